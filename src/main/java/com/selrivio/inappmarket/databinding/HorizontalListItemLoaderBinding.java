/*
 * Binds the single-view loader layout, R.layout.horizontal_list_item_loader. inflate builds the
 * layout and may attach it, then bind checks for the progress bar and keeps it in loadProgress
 * beside the ConstraintLayout root. If the progress bar is missing, bind throws a
 * NullPointerException naming its id.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class HorizontalListItemLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadProgress;

  /**
   * Private, so bind is the only way to create an instance; the progress bar reference is stored
   * unchecked.
   */
  private HorizontalListItemLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadProgress) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalListItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalListItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_list_item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalListItemLoaderBinding bind(@NonNull View rootView) {
    // With only one lookup, id can hold nothing but R.id.load_progress when the labelled block is
    // left, so the error message always names that view.
    int id;
    missingId: {
      id = R.id.load_progress;
      ProgressBar loadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      // The root cast happens only after the progress bar is found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new HorizontalListItemLoaderBinding((ConstraintLayout) rootView, loadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
