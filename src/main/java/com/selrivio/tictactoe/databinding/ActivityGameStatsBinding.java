/*
 * Turns the inflated game stats layout into eight final view fields. inflate builds the tree, with
 * the parent only lending layout params, adds it if asked, then hands the root to bind. bind looks
 * up each id in field order and nests a StatsContentBinding for the included tab. It constructs
 * the binding only after all eight lookups succeed. Instances hold no other state, and getRoot
 * returns the view bind was given.
 */
package com.selrivio.tictactoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.activity_game_stats, the game stats screen; tabStatsContent is the
 * included stats_content. bind fills every field or throws.
 */
public final class ActivityGameStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final LinearLayout cvTabs;

  /**
   * Built by StatsContentBinding.bind, so a view missing inside the included layout throws from
   * there under its own id, before the later lookups run.
   */
  @NonNull
  public final StatsContentBinding tabStatsContent;

  @NonNull
  public final FrameLayout cvOnlineResults;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final FrameLayout adLoaderViewRoot;

  private ActivityGameStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvToolbarTitle,
      @NonNull LinearLayout cvTabs,
      @NonNull StatsContentBinding tabStatsContent,
      @NonNull FrameLayout cvOnlineResults,
      @NonNull FrameLayout bannerAdContainer,
      @NonNull FrameLayout popupView,
      @NonNull FrameLayout adLoaderViewRoot) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvToolbarTitle = tvToolbarTitle;
    this.cvTabs = cvTabs;
    this.tabStatsContent = tabStatsContent;
    this.cvOnlineResults = cvOnlineResults;
    this.bannerAdContainer = bannerAdContainer;
    this.popupView = popupView;
    this.adLoaderViewRoot = adLoaderViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the result the layout root, not the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException here rather than with the missing-view message.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.cvTabs;
      LinearLayout cvTabs = ViewBindings.findChildViewById(rootView, id);
      if (cvTabs == null) {
        break missingId;
      }

      id = R.id.tabStatsContent;
      View tabStatsContentView = ViewBindings.findChildViewById(rootView, id);
      if (tabStatsContentView == null) {
        break missingId;
      }
      StatsContentBinding tabStatsContent = StatsContentBinding.bind(tabStatsContentView);

      id = R.id.cvOnlineResults;
      FrameLayout cvOnlineResults = ViewBindings.findChildViewById(rootView, id);
      if (cvOnlineResults == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.popupView;
      FrameLayout popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.adLoaderViewRoot;
      FrameLayout adLoaderViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (adLoaderViewRoot == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout; any other root class throws
      // ClassCastException only after every lookup has passed.
      return new ActivityGameStatsBinding((ConstraintLayout) rootView, ivBack, tvToolbarTitle, cvTabs, tabStatsContent, cvOnlineResults, bannerAdContainer, popupView, adLoaderViewRoot);
    }
    // getResourceName gives a name like <package>:id/popupView; if both popupView and
    // adLoaderViewRoot are missing, only popupView is reported, as it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
