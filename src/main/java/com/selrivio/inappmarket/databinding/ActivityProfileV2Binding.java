/*
 * Gives typed access to the twelve child views of the profile layout, either inflating the layout
 * first (inflate) or taking a root that is already inflated (bind). bind looks up every id in turn
 * and stops with a NullPointerException naming the first id the layout lacks. It then casts each
 * view by its position in the id array and passes the root as a FrameLayout. The fields are final
 * and set once in the private constructor, so a binding that exists holds every view.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_profile_v2: the player's picture and name, the online and
 * offline stats, the unlocked badges by the Badges button, and the frame the edit popup opens in.
 */
public final class ActivityProfileV2Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llUnlockedBadges;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final TextView tvBadges;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvOfflineStatsValue;

  @NonNull
  public final TextView tvOnlineBestMonthlyRankValue;

  @NonNull
  public final TextView tvOnlineBestWeeklyRankValue;

  @NonNull
  public final TextView tvOnlineLifetimeRankValue;

  @NonNull
  public final TextView tvOnlineLifetimeScoreValue;

  @NonNull
  public final TextView tvPlayerName;

  private ActivityProfileV2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPlayer, @NonNull LinearLayout llUnlockedBadges, @NonNull FrameLayout popupView, @NonNull TextView tvBadges,
      @NonNull TextView tvEditProfile, @NonNull TextView tvOfflineStatsValue,
      @NonNull TextView tvOnlineBestMonthlyRankValue, @NonNull TextView tvOnlineBestWeeklyRankValue,
      @NonNull TextView tvOnlineLifetimeRankValue, @NonNull TextView tvOnlineLifetimeScoreValue,
      @NonNull TextView tvPlayerName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlayer = ivPlayer;
    this.llUnlockedBadges = llUnlockedBadges;
    this.popupView = popupView;
    this.tvBadges = tvBadges;
    this.tvEditProfile = tvEditProfile;
    this.tvOfflineStatsValue = tvOfflineStatsValue;
    this.tvOnlineBestMonthlyRankValue = tvOnlineBestMonthlyRankValue;
    this.tvOnlineBestWeeklyRankValue = tvOnlineBestWeeklyRankValue;
    this.tvOnlineLifetimeRankValue = tvOnlineLifetimeRankValue;
    this.tvOnlineLifetimeScoreValue = tvOnlineLifetimeScoreValue;
    this.tvPlayerName = tvPlayerName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the layout's own root is returned rather than the
    // parent; the root is added below only when asked.
    View root = inflater.inflate(R.layout.activity_profile_v2, parent, false);
    if (attachToParent) {
      // A caller that passes true here must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileV2Binding bind(@NonNull View rootView) {
    // This order fixes the indices of the casts below: iv_close is views[0], ivPlayer views[1] and
    // so on up to tvPlayerName at views[11]. Reordering one list without the other puts a view
    // into the wrong field or throws ClassCastException.
    int[] ids = {R.id.iv_close, R.id.ivPlayer, R.id.llUnlockedBadges, R.id.popupView, R.id.tvBadges, R.id.tvEditProfile,
        R.id.tvOfflineStatsValue, R.id.tvOnlineBestMonthlyRankValue, R.id.tvOnlineBestWeeklyRankValue,
        R.id.tvOnlineLifetimeRankValue, R.id.tvOnlineLifetimeScoreValue, R.id.tvPlayerName};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the full name in the form package:id/name, so the message says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a FrameLayout. The views follow the id order, so views[3] (popupView) is
    // cast to FrameLayout and views[4] onward to TextView.
    return new ActivityProfileV2Binding((FrameLayout) rootView, (ImageView) views[0],
        (ImageView) views[1], (LinearLayout) views[2], (FrameLayout) views[3], (TextView) views[4],
        (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8],
        (TextView) views[9], (TextView) views[10], (TextView) views[11]);
  }
}
