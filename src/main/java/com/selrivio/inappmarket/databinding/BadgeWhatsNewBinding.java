/*
 * Wraps the badge reveal layout, whose root is a ConstraintLayout, exposing nine required child
 * views and the root as final fields. Inflate and bind follow the same path: inflate creates the
 * view tree, and bind resolves each child once. bind either returns a fully populated binding or
 * throws a NullPointerException naming the first absent id. R.id constants are shared across
 * layouts, so tv_badge_desc and tv_badge_title resolve to the same ids the badge row layout uses,
 * but every lookup here is limited to this root's tree.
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

public final class BadgeWhatsNewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Typed as TextView, so the cast in bind succeeds for a TextView or any subclass such as Button.
   */
  @NonNull
  public final TextView btnBadgeUnlocked;

  /**
   * Alias of rootView, assigned in bind from the root cast.
   */
  @NonNull
  public final ConstraintLayout clBadgeReveal;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final ImageView ivRevealBadge;

  @NonNull
  public final ImageView ivtube;

  @NonNull
  public final ImageView ivtubeGradiant;

  @NonNull
  public final TextView tvBadgeDesc;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvUnlockedBadges;

  private BadgeWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView btnBadgeUnlocked, @NonNull ConstraintLayout clBadgeReveal,
      @NonNull ImageView ivPopupClose, @NonNull ImageView ivRevealBadge, @NonNull ImageView ivtube,
      @NonNull ImageView ivtubeGradiant, @NonNull TextView tvBadgeDesc,
      @NonNull TextView tvBadgeTitle, @NonNull TextView tvUnlockedBadges) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnBadgeUnlocked = btnBadgeUnlocked;
    this.clBadgeReveal = clBadgeReveal;
    this.ivPopupClose = ivPopupClose;
    this.ivRevealBadge = ivRevealBadge;
    this.ivtube = ivtube;
    this.ivtubeGradiant = ivtubeGradiant;
    this.tvBadgeDesc = tvBadgeDesc;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvUnlockedBadges = tvUnlockedBadges;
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
  public static BadgeWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_whats_new, parent, false);
    // Requires a non-null parent; with a null parent and true, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are absent: only the first
    // missing one in this sequence is named.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_badge_unlocked;
      TextView btnBadgeUnlocked = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBadgeUnlocked == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it needs no id and cannot reach the missing-view
      // path.
      ConstraintLayout clBadgeReveal = (ConstraintLayout) rootView;

      id = R.id.ivPopupClose;
      ImageView ivPopupClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPopupClose == null) {
        break missingId;
      }

      id = R.id.ivRevealBadge;
      ImageView ivRevealBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRevealBadge == null) {
        break missingId;
      }

      id = R.id.ivtube;
      // ivtube and ivtubeGradiant are separate ImageView lookups, and both must exist for the
      // binding to be built.
      ImageView ivtube = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivtube == null) {
        break missingId;
      }

      id = R.id.ivtubeGradiant;
      ImageView ivtubeGradiant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivtubeGradiant == null) {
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

      id = R.id.tvUnlockedBadges;
      TextView tvUnlockedBadges = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedBadges == null) {
        break missingId;
      }

      return new BadgeWhatsNewBinding((ConstraintLayout) rootView, bgView, btnBadgeUnlocked,
          clBadgeReveal, ivPopupClose, ivRevealBadge, ivtube, ivtubeGradiant, tvBadgeDesc,
          tvBadgeTitle, tvUnlockedBadges);
    }
    // If both ivPopupClose and tvUnlockedBadges were absent, the break happens at ivPopupClose,
    // and the message names only "<package>:id/ivPopupClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
