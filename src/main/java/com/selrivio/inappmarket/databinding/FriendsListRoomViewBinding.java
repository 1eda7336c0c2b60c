/*
 * Binds the friends_list_room_view layout, giving typed fields for twenty-one required children of
 * its ConstraintLayout root, one optional Guideline, and the root itself. The root is exposed both
 * through getRoot and as clFriendsView. inflate builds the view tree and passes it to bind. bind
 * looks each child up by id in a fixed order and breaks to a shared error path at the first
 * required one that is absent. After a successful bind, every field except guidelineHeaderView is
 * non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class FriendsListRoomViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or bind fails on the
   * cast.
   */
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView bgGameFriendsTab;

  @NonNull
  public final ImageView bgRecentPlayersTab;

  @NonNull
  public final ConstraintLayout clFriendsContainer;

  @NonNull
  public final ConstraintLayout clFriendsToolbar;

  @NonNull
  public final ConstraintLayout clFriendsView;

  @NonNull
  public final ConstraintLayout clGameFriendsTab;

  @NonNull
  public final ConstraintLayout clRecentPlayersTab;

  @NonNull
  public final FrameLayout flFriendsContainer;

  @NonNull
  public final View friendsContainerBG;

  /**
   * The only field that may be null: bind stores whatever the lookup returns without a check, so
   * callers must test it before use.
   */
  @Nullable
  public final Guideline guidelineHeaderView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameVariant;

  @NonNull
  public final AppCompatImageView ivPlayer;

  /**
   * A constraint Barrier is a layout helper rather than visible content, but bind still treats it
   * as required.
   */
  @NonNull
  public final Barrier tabBarrier;

  @NonNull
  public final View tabSpaceView;

  @NonNull
  public final TextView tvCreateRoomAction;

  @NonNull
  public final TextView tvGameFriendsTab;

  @NonNull
  public final TextView tvGameVariant;

  @NonNull
  public final TextView tvJoinRoomAction;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvPlayerHint;

  @NonNull
  public final TextView tvRecentPlayersTab;

  /**
   * Parameters are positional and many share a type, so the call in bind must list them in exactly
   * this order. The compiler cannot catch two swapped TextViews.
   */
  private FriendsListRoomViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView,
      @NonNull ImageView bgGameFriendsTab, @NonNull ImageView bgRecentPlayersTab,
      @NonNull ConstraintLayout clFriendsContainer, @NonNull ConstraintLayout clFriendsToolbar,
      @NonNull ConstraintLayout clFriendsView, @NonNull ConstraintLayout clGameFriendsTab,
      @NonNull ConstraintLayout clRecentPlayersTab, @NonNull FrameLayout flFriendsContainer,
      @NonNull View friendsContainerBG, @Nullable Guideline guidelineHeaderView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGameVariant,
      @NonNull AppCompatImageView ivPlayer, @NonNull Barrier tabBarrier, @NonNull View tabSpaceView,
      @NonNull TextView tvCreateRoomAction, @NonNull TextView tvGameFriendsTab,
      @NonNull TextView tvGameVariant, @NonNull TextView tvJoinRoomAction, @NonNull TextView tvPlayer,
      @NonNull TextView tvPlayerHint, @NonNull TextView tvRecentPlayersTab) {
    this.rootView = rootView;
    this.adView = adView;
    this.bgGameFriendsTab = bgGameFriendsTab;
    this.bgRecentPlayersTab = bgRecentPlayersTab;
    this.clFriendsContainer = clFriendsContainer;
    this.clFriendsToolbar = clFriendsToolbar;
    this.clFriendsView = clFriendsView;
    this.clGameFriendsTab = clGameFriendsTab;
    this.clRecentPlayersTab = clRecentPlayersTab;
    this.flFriendsContainer = flFriendsContainer;
    this.friendsContainerBG = friendsContainerBG;
    this.guidelineHeaderView = guidelineHeaderView;
    this.ivClose = ivClose;
    this.ivGameVariant = ivGameVariant;
    this.ivPlayer = ivPlayer;
    this.tabBarrier = tabBarrier;
    this.tabSpaceView = tabSpaceView;
    this.tvCreateRoomAction = tvCreateRoomAction;
    this.tvGameFriendsTab = tvGameFriendsTab;
    this.tvGameVariant = tvGameVariant;
    this.tvJoinRoomAction = tvJoinRoomAction;
    this.tvPlayer = tvPlayer;
    this.tvPlayerHint = tvPlayerHint;
    this.tvRecentPlayersTab = tvRecentPlayersTab;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.friends_list_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListRoomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves id naming the view that was
    // missing, and the code after the block reports it.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgGameFriendsTab;
      ImageView bgGameFriendsTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgGameFriendsTab == null) {
        break missingId;
      }

      id = R.id.bgRecentPlayersTab;
      ImageView bgRecentPlayersTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgRecentPlayersTab == null) {
        break missingId;
      }

      id = R.id.clFriendsContainer;
      ConstraintLayout clFriendsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFriendsContainer == null) {
        break missingId;
      }

      id = R.id.clFriendsToolbar;
      ConstraintLayout clFriendsToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFriendsToolbar == null) {
        break missingId;
      }

      // The root is reused as clFriendsView without a lookup, so this entry can never trigger the
      // missing-id path.
      ConstraintLayout clFriendsView = (ConstraintLayout) rootView;

      id = R.id.clGameFriendsTab;
      ConstraintLayout clGameFriendsTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGameFriendsTab == null) {
        break missingId;
      }

      id = R.id.clRecentPlayersTab;
      ConstraintLayout clRecentPlayersTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecentPlayersTab == null) {
        break missingId;
      }

      // Ids mix styles, as fl_friends_container next to clFriendsContainer. Each field's id must
      // match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.fl_friends_container;
      FrameLayout flFriendsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFriendsContainer == null) {
        break missingId;
      }

      id = R.id.friendsContainerBG;
      View friendsContainerBG = ViewBindings.findChildViewById(rootView, id);
      if (friendsContainerBG == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      Guideline guidelineHeaderView = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineHeaderView);

      // The optional guideline above has no break, so a missing one leaves id at
      // friendsContainerBG's value. That is harmless because id is only read after a failed
      // required lookup, and every required lookup below reassigns it first.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_game_variant;
      ImageView ivGameVariant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameVariant == null) {
        break missingId;
      }

      // iv_player is cast to AppCompatImageView, unlike the plain ImageView casts around it. The
      // inflated view must be an AppCompatImageView or this cast throws ClassCastException.
      id = R.id.iv_player;
      AppCompatImageView ivPlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.tabBarrier;
      Barrier tabBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (tabBarrier == null) {
        break missingId;
      }

      id = R.id.tabSpaceView;
      View tabSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (tabSpaceView == null) {
        break missingId;
      }

      id = R.id.tv_create_room_action;
      TextView tvCreateRoomAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoomAction == null) {
        break missingId;
      }

      id = R.id.tvGameFriendsTab;
      TextView tvGameFriendsTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameFriendsTab == null) {
        break missingId;
      }

      id = R.id.tv_game_variant;
      TextView tvGameVariant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameVariant == null) {
        break missingId;
      }

      id = R.id.tv_join_room_action;
      TextView tvJoinRoomAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoomAction == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_player_hint;
      TextView tvPlayerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerHint == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-one required
      // children were found.
      id = R.id.tvRecentPlayersTab;
      TextView tvRecentPlayersTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecentPlayersTab == null) {
        break missingId;
      }

      // Argument order follows the constructor exactly. guidelineHeaderView may be null here and
      // is stored as is.
      return new FriendsListRoomViewBinding((ConstraintLayout) rootView, adView, bgGameFriendsTab,
          bgRecentPlayersTab, clFriendsContainer, clFriendsToolbar, clFriendsView,
          clGameFriendsTab, clRecentPlayersTab, flFriendsContainer, friendsContainerBG,
          guidelineHeaderView, ivClose, ivGameVariant, ivPlayer, tabBarrier, tabSpaceView,
          tvCreateRoomAction, tvGameFriendsTab, tvGameVariant, tvJoinRoomAction, tvPlayer,
          tvPlayerHint, tvRecentPlayersTab);
    }
    // getResourceName turns the numeric id into a readable name for the message. It is reached
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partial binding, so callers get
    // either a complete holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
