/*
 * Inflates or wraps the store header layout and exposes only its root, cast to FrameLayout by bind
 * without any id lookup. A view of another type passed to bind throws ClassCastException at once.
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
 * Binding for R.layout.iam_store_header_view, the market's store header: its root only.
 */
public final class IamStoreHeaderViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IamStoreHeaderViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IamStoreHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is not attached during inflation, so root is the header itself. It joins the
    // parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.iam_store_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IamStoreHeaderViewBinding bind(@NonNull View rootView) {
    return new IamStoreHeaderViewBinding((FrameLayout) rootView);
  }
}
