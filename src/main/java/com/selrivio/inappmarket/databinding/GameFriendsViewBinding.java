/*
 * Binds the game friends layout, R.layout.game_friends_view, to typed fields for its hints, icons,
 * loading bar, list and text actions. inflate creates the tree and optionally adds it to a parent,
 * then passes it to bind. bind runs ten id lookups in a fixed order before building the instance.
 * The root ConstraintLayout is held both as the private root and as clGameFriends. A missing child
 * stops binding with a NullPointerException that names the id of the first gap.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class GameFriendsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object as clGameFriends, so layout changes made through
   * either name act on one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeDeviceHint;

  @NonNull
  public final ConstraintLayout clGameFriends;

  @NonNull
  public final TextView diamondHint;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivUndoPoints;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final ProgressBar pbGameFriendsLoading;

  @NonNull
  public final RecyclerView rvGameFriends;

  @NonNull
  public final TextView tvGoogleLogin;

  @NonNull
  public final TextView tvNoGameFriends;

  @NonNull
  public final TextView tvSearch;

  /**
   * Reachable only through bind. It copies each reference into its final field with no checks,
   * because bind calls it only after every lookup has returned non-null.
   */
  private GameFriendsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeDeviceHint, @NonNull ConstraintLayout clGameFriends,
      @NonNull TextView diamondHint, @NonNull ImageView ivChangeDevice,
      @NonNull ImageView ivUndoPoints, @NonNull TextView loginHint,
      @NonNull ProgressBar pbGameFriendsLoading, @NonNull RecyclerView rvGameFriends,
      @NonNull TextView tvGoogleLogin, @NonNull TextView tvNoGameFriends,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.changeDeviceHint = changeDeviceHint;
    this.clGameFriends = clGameFriends;
    this.diamondHint = diamondHint;
    this.ivChangeDevice = ivChangeDevice;
    this.ivUndoPoints = ivUndoPoints;
    this.loginHint = loginHint;
    this.pbGameFriendsLoading = pbGameFriendsLoading;
    this.rvGameFriends = rvGameFriends;
    this.tvGoogleLogin = tvGoogleLogin;
    this.tvNoGameFriends = tvNoGameFriends;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFriendsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without container
    // layout params and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFriendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately
    // below, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_friends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFriendsViewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure. If both diamondHint and loginHint were missing, the
      // error would name only diamondHint, because its check runs first.
      id = R.id.changeDeviceHint;
      TextView changeDeviceHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceHint == null) {
        break missingId;
      }

      // The root doubles as clGameFriends, so this step needs no lookup and keeps the id from the
      // previous step. A root of another type throws ClassCastException here.
      ConstraintLayout clGameFriends = (ConstraintLayout) rootView;

      id = R.id.diamondHint;
      TextView diamondHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diamondHint == null) {
        break missingId;
      }

      id = R.id.ivChangeDevice;
      ImageView ivChangeDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDevice == null) {
        break missingId;
      }

      id = R.id.ivUndoPoints;
      ImageView ivUndoPoints = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUndoPoints == null) {
        break missingId;
      }

      id = R.id.loginHint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.pb_game_friends_loading;
      ProgressBar pbGameFriendsLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbGameFriendsLoading == null) {
        break missingId;
      }

      id = R.id.rv_game_friends;
      RecyclerView rvGameFriends = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGameFriends == null) {
        break missingId;
      }

      id = R.id.tvGoogleLogin;
      TextView tvGoogleLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_game_friends;
      TextView tvNoGameFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoGameFriends == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. rootView is passed twice: once as the root
      // and once as clGameFriends.
      return new GameFriendsViewBinding((ConstraintLayout) rootView, changeDeviceHint,
          clGameFriends, diamondHint, ivChangeDevice, ivUndoPoints, loginHint,
          pbGameFriendsLoading, rvGameFriends, tvGoogleLogin, tvNoGameFriends, tvSearch);
    }
    // Resolves the id recorded just before the break into its package-qualified resource name,
    // which forms the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
