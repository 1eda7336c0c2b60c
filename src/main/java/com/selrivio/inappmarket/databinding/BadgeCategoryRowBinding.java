/*
 * Wraps the badge category row layout and holds its six required child views and its
 * ConstraintLayout root as final fields. bind is the single construction path, reached directly or
 * through either inflate overload. It maps snake_case resource ids such as R.id.iv_category onto
 * camelCase fields and throws on the first absent one, so a renamed id in the layout must be
 * renamed in bind too.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class BadgeCategoryRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * badgeCategoryBg and the two space views are plain View fields taken without a cast, so any
   * view class with the matching id is accepted.
   */
  @NonNull
  public final View badgeCategoryBg;

  /**
   * Alias of rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clBadgeCategory;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivSelectedCategory;

  @NonNull
  public final View leftSpaceView;

  @NonNull
  public final View rightSpaceView;

  @NonNull
  public final TextView tvCategory;

  private BadgeCategoryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeCategoryBg, @NonNull ConstraintLayout clBadgeCategory,
      @NonNull ImageView ivCategory, @NonNull ImageView ivSelectedCategory,
      @NonNull View leftSpaceView, @NonNull View rightSpaceView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.badgeCategoryBg = badgeCategoryBg;
    this.clBadgeCategory = clBadgeCategory;
    this.ivCategory = ivCategory;
    this.ivSelectedCategory = ivSelectedCategory;
    this.leftSpaceView = leftSpaceView;
    this.rightSpaceView = rightSpaceView;
    this.tvCategory = tvCategory;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BadgeCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens below, so the method always
    // returns the row's own root.
    View root = inflater.inflate(R.layout.badge_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeCategoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Searches for each id among the views under rootView in a fixed order. The first null leaves
    // that id in id and jumps to the exception code after the block.
    missingId: {
      id = R.id.badge_category_bg;
      View badgeCategoryBg = ViewBindings.findChildViewById(rootView, id);
      if (badgeCategoryBg == null) {
        break missingId;
      }

      // Cast without a lookup, so it cannot trigger the missing-view path; a root that is not a
      // ConstraintLayout throws a ClassCastException instead.
      ConstraintLayout clBadgeCategory = (ConstraintLayout) rootView;

      id = R.id.iv_category;
      ImageView ivCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_selected_category;
      ImageView ivSelectedCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedCategory == null) {
        break missingId;
      }

      id = R.id.left_space_view;
      View leftSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (leftSpaceView == null) {
        break missingId;
      }

      id = R.id.right_space_view;
      View rightSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (rightSpaceView == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new BadgeCategoryRowBinding((ConstraintLayout) rootView, badgeCategoryBg,
          clBadgeCategory, ivCategory, ivSelectedCategory, leftSpaceView, rightSpaceView, tvCategory);
    }
    // For example, if right_space_view is absent, the chain of checks stops there with id set to
    // R.id.right_space_view, and tv_category is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
