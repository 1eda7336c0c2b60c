/*
 * Wraps the badge row layout, exposing its eleven required child views and its ConstraintLayout
 * root as final fields. Callers go through inflate or bind; bind resolves the views once, in
 * declaration order, and passes them to the private constructor, which only stores them. Resource
 * ids mix naming styles: R.id.badge_progress feeds badgeProgress, while R.id.badgeCountBG keeps
 * its name, so a renamed id must be matched in bind. Any absent view makes bind throw a
 * NullPointerException naming that id, so no field of a built binding is null.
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

public final class BadgeRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four plain View fields (badgeCountBG, badgeProgress, badgeProgressBg and bgLocked) are found
   * without a cast and accept any view class.
   */
  @NonNull
  public final View badgeCountBG;

  @NonNull
  public final View badgeProgress;

  @NonNull
  public final View badgeProgressBg;

  @NonNull
  public final View bgLocked;

  /**
   * Same instance as rootView; the two nested ConstraintLayout fields below are separate children
   * found by id.
   */
  @NonNull
  public final ConstraintLayout clBadge;

  @NonNull
  public final ConstraintLayout clBadgeContent;

  @NonNull
  public final ConstraintLayout clBadgeProgress;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivBadgeLock;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvBadgeDesc;

  @NonNull
  public final TextView tvBadgeTitle;

  private BadgeRowBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeCountBG,
      @NonNull View badgeProgress, @NonNull View badgeProgressBg, @NonNull View bgLocked,
      @NonNull ConstraintLayout clBadge, @NonNull ConstraintLayout clBadgeContent,
      @NonNull ConstraintLayout clBadgeProgress, @NonNull ImageView ivBadge,
      @NonNull ImageView ivBadgeLock, @NonNull TextView tvBadgeCount, @NonNull TextView tvBadgeDesc,
      @NonNull TextView tvBadgeTitle) {
    this.rootView = rootView;
    this.badgeCountBG = badgeCountBG;
    this.badgeProgress = badgeProgress;
    this.badgeProgressBg = badgeProgressBg;
    this.bgLocked = bgLocked;
    this.clBadge = clBadge;
    this.clBadgeContent = clBadgeContent;
    this.clBadgeProgress = clBadgeProgress;
    this.ivBadge = ivBadge;
    this.ivBadgeLock = ivBadgeLock;
    this.tvBadgeCount = tvBadgeCount;
    this.tvBadgeDesc = tvBadgeDesc;
    this.tvBadgeTitle = tvBadgeTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BadgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below means the method returns the row root even when
    // it attaches it.
    View root = inflater.inflate(R.layout.badge_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches under rootView and breaks on null, so every failure shares the
    // single throw after this labeled block.
    missingId: {
      id = R.id.badgeCountBG;
      View badgeCountBG = ViewBindings.findChildViewById(rootView, id);
      if (badgeCountBG == null) {
        break missingId;
      }

      id = R.id.badge_progress;
      View badgeProgress = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgress == null) {
        break missingId;
      }

      id = R.id.badge_progress_bg;
      View badgeProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgressBg == null) {
        break missingId;
      }

      id = R.id.bgLocked;
      View bgLocked = ViewBindings.findChildViewById(rootView, id);
      if (bgLocked == null) {
        break missingId;
      }

      // Not looked up; the cast assumes the inflated root is a ConstraintLayout.
      ConstraintLayout clBadge = (ConstraintLayout) rootView;

      id = R.id.cl_badge_content;
      // Nested layouts are searched like leaf views, and a view with this id but another class
      // throws a ClassCastException at the cast.
      ConstraintLayout clBadgeContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBadgeContent == null) {
        break missingId;
      }

      id = R.id.cl_badge_progress;
      ConstraintLayout clBadgeProgress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBadgeProgress == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivBadgeLock;
      ImageView ivBadgeLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeLock == null) {
        break missingId;
      }

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_badge_desc;
      TextView tvBadgeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDesc == null) {
        break missingId;
      }

      id = R.id.tv_badge_title;
      TextView tvBadgeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      return new BadgeRowBinding((ConstraintLayout) rootView, badgeCountBG, badgeProgress,
          badgeProgressBg, bgLocked, clBadge, clBadgeContent, clBadgeProgress, ivBadge, ivBadgeLock,
          tvBadgeCount, tvBadgeDesc, tvBadgeTitle);
    }
    // For example, a layout without ivBadgeLock stops the chain right after ivBadge with id equal
    // to R.id.ivBadgeLock, and the message ends with "id/ivBadgeLock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
