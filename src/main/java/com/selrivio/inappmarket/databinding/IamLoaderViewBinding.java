/*
 * Inflates or wraps the loader overlay layout, whose only bound view is its root. bind does no
 * lookup by id and just casts the given view to FrameLayout, so a root of any other type throws
 * ClassCastException.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.inappmarket.R;

/**
 * Binding for R.layout.iam_loader_view, the market's loading overlay: its root only.
 */
public final class IamLoaderViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IamLoaderViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IamLoaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the layout root
    // instead of the parent; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.iam_loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IamLoaderViewBinding bind(@NonNull View rootView) {
    return new IamLoaderViewBinding((FrameLayout) rootView);
  }
}
