/*
 * Inflates or wraps the badge list screen layout and exposes its views as typed final fields, so
 * callers avoid repeated lookups. Callers get an instance through an inflate method or through
 * bind on an already inflated view. Both routes end in bind, which resolves every view once and
 * hands them to the private constructor. Nine child views are required and make bind throw when
 * absent, while guidelineBadges is optional and may be null. The root ConstraintLayout is kept
 * privately and is also published as clRoot.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBadgeDataListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view; bind builds it by passing the found child view
   * to AdLoaderViewBinding.bind.
   */
  @NonNull
  public final AdLoaderViewBinding adLoaderViewRoot;

  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * Same object as the private rootView; bind assigns it from a cast of the root rather than from
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clUnlockedBadges;

  /**
   * Nullable because bind looks it up without a presence check, so callers must test it for null
   * before use.
   */
  @Nullable
  public final Guideline guidelineBadges;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final RecyclerView rvBadgeCategories;

  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final RecyclerView rvUnlockedBadges;

  @NonNull
  public final TextView tvNoUnlockedBadges;

  @NonNull
  public final TextView tvUnlockedBadges;

  private ActivityBadgeDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdLoaderViewBinding adLoaderViewRoot, @NonNull FrameLayout bannerAdContainer,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clUnlockedBadges,
      @Nullable Guideline guidelineBadges, @NonNull FrameLayout popupView,
      @NonNull RecyclerView rvBadgeCategories, @NonNull RecyclerView rvBadges,
      @NonNull RecyclerView rvUnlockedBadges, @NonNull TextView tvNoUnlockedBadges,
      @NonNull TextView tvUnlockedBadges) {
    this.rootView = rootView;
    this.adLoaderViewRoot = adLoaderViewRoot;
    this.bannerAdContainer = bannerAdContainer;
    this.clRoot = clRoot;
    this.clUnlockedBadges = clUnlockedBadges;
    this.guidelineBadges = guidelineBadges;
    this.popupView = popupView;
    this.rvBadgeCategories = rvBadgeCategories;
    this.rvBadges = rvBadges;
    this.rvUnlockedBadges = rvUnlockedBadges;
    this.tvNoUnlockedBadges = tvNoUnlockedBadges;
    this.tvUnlockedBadges = tvUnlockedBadges;
  }

  @NonNull
  public View getRoot() {
    // Delegates so that getRoot and getRootLayout always return the same instance.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters resolve against it. Attaching is left
    // to the next step, so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_badge_data_list, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeDataListBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first writes its resource id into id and breaks out of this labeled
    // block on null. After the block, id therefore names the first missing view, and reaching the
    // return means all nine were found.
    missingId: {
      id = R.id.adLoaderViewRoot;
      View adLoaderViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (adLoaderViewRoot == null) {
        break missingId;
      }
      AdLoaderViewBinding binding_adLoaderViewRoot = AdLoaderViewBinding.bind(adLoaderViewRoot);

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // The root is not searched for by id but cast directly, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clUnlockedBadges;
      ConstraintLayout clUnlockedBadges = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUnlockedBadges == null) {
        break missingId;
      }

      // Uses the resource id inline and leaves id untouched because this view never triggers the
      // break; a null result is stored as is.
      Guideline guidelineBadges = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineBadges);

      id = R.id.popupView;
      FrameLayout popupView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.rvBadgeCategories;
      RecyclerView rvBadgeCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBadgeCategories == null) {
        break missingId;
      }

      id = R.id.rvBadges;
      RecyclerView rvBadges = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBadges == null) {
        break missingId;
      }

      id = R.id.rvUnlockedBadges;
      RecyclerView rvUnlockedBadges = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUnlockedBadges == null) {
        break missingId;
      }

      id = R.id.tvNoUnlockedBadges;
      TextView tvNoUnlockedBadges = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoUnlockedBadges == null) {
        break missingId;
      }

      id = R.id.tvUnlockedBadges;
      TextView tvUnlockedBadges = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedBadges == null) {
        break missingId;
      }

      return new ActivityBadgeDataListBinding((ConstraintLayout) rootView, binding_adLoaderViewRoot,
          bannerAdContainer, clRoot, clUnlockedBadges, guidelineBadges, popupView,
          rvBadgeCategories, rvBadges, rvUnlockedBadges, tvNoUnlockedBadges, tvUnlockedBadges);
    }
    // getResourceName returns the package:type/entry form, so a layout lacking popupView gives the
    // message "Missing required view with ID: <package>:id/popupView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
