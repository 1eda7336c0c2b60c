/*
 * Binds the invite_waiting_room layout to typed fields for the waiting-room screen, which has two
 * player panels, share controls, a close button and an ad container. Callers go through inflate or
 * bind. bind looks up each child by ID and breaks out of a labeled block at the first required one
 * that is missing, then throws with that ID's resource name. The root must be a ConstraintLayout;
 * it fills both the private root and clWaitingRoom. Two children, guidelinePlayerView and
 * spacePlayerOne, are optional and may be null.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.selrivio.inappmarket.R;
import com.selrivio.sdk.utils.MatchMakingLoaderView;

import androidx.viewbinding.ViewBindings;

public final class InviteWaitingRoomBinding {
  /**
   * Holds the same ConstraintLayout as clWaitingRoom; it is returned by getRoot and getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ConstraintLayout clPlayerOne;

  @NonNull
  public final ConstraintLayout clPlayerTwo;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWaitingRoom;

  @NonNull
  public final CardView cvPlayer;

  @NonNull
  public final CardView cvPlayerTwo;

  /**
   * Optional: bind leaves this null when the layout has no such guideline, so it must be
   * null-checked before use.
   */
  @Nullable
  public final Guideline guidelinePlayerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameVariant;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final MatchMakingLoaderView ivPlayerTwo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * Optional like guidelinePlayerView; may be null, unlike spacePlayerTwo, whose absence makes
   * bind throw.
   */
  @Nullable
  public final Space spacePlayerOne;

  @NonNull
  public final Space spacePlayerTwo;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvGameVariant;

  @NonNull
  public final TextView tvIdTwo;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvPlayerTwo;

  @NonNull
  public final TextView tvShareRoom;

  @NonNull
  public final TextView tvStatusTwo;

  @NonNull
  public final TextView tvVs;

  @NonNull
  public final View vsBg;

  /**
   * Private; bind passes the root twice, once as rootView and once as clWaitingRoom, so both
   * fields refer to one object.
   */
  private InviteWaitingRoomBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView,
      @NonNull ConstraintLayout clPlayerOne, @NonNull ConstraintLayout clPlayerTwo,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clWaitingRoom, @NonNull CardView cvPlayer,
      @NonNull CardView cvPlayerTwo, @Nullable Guideline guidelinePlayerView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGameVariant, @NonNull ImageView ivPlayer,
      @NonNull MatchMakingLoaderView ivPlayerTwo, @NonNull ImageView ivShare,
      @NonNull ImageView ivWhatsapp, @Nullable Space spacePlayerOne,
      @NonNull Space spacePlayerTwo, @NonNull TextView tvConnecting,
      @NonNull TextView tvGameVariant, @NonNull TextView tvIdTwo, @NonNull TextView tvPlayer,
      @NonNull TextView tvPlayerTwo, @NonNull TextView tvShareRoom, @NonNull TextView tvStatusTwo,
      @NonNull TextView tvVs, @NonNull View vsBg) {
    this.rootView = rootView;
    this.adView = adView;
    this.clPlayerOne = clPlayerOne;
    this.clPlayerTwo = clPlayerTwo;
    this.clShare = clShare;
    this.clTop = clTop;
    this.clWaitingRoom = clWaitingRoom;
    this.cvPlayer = cvPlayer;
    this.cvPlayerTwo = cvPlayerTwo;
    this.guidelinePlayerView = guidelinePlayerView;
    this.ivClose = ivClose;
    this.ivGameVariant = ivGameVariant;
    this.ivPlayer = ivPlayer;
    this.ivPlayerTwo = ivPlayerTwo;
    this.ivShare = ivShare;
    this.ivWhatsapp = ivWhatsapp;
    this.spacePlayerOne = spacePlayerOne;
    this.spacePlayerTwo = spacePlayerTwo;
    this.tvConnecting = tvConnecting;
    this.tvGameVariant = tvGameVariant;
    this.tvIdTwo = tvIdTwo;
    this.tvPlayer = tvPlayer;
    this.tvPlayerTwo = tvPlayerTwo;
    this.tvShareRoom = tvShareRoom;
    this.tvStatusTwo = tvStatusTwo;
    this.tvVs = tvVs;
    this.vsBg = vsBg;
  }

  /**
   * Returns the root ConstraintLayout typed as View, by going through getRootLayout.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static InviteWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToRoot is always false, so inflate returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.invite_waiting_room, parent, false);
    // parent must be non-null here, since the view is attached by calling addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteWaitingRoomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    // Before each required lookup its ID is stored in id. A break at the first null therefore
    // leaves id naming that view, and the lookups after it never run.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.clPlayerOne;
      ConstraintLayout clPlayerOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayerOne == null) {
        break missingId;
      }

      id = R.id.clPlayerTwo;
      ConstraintLayout clPlayerTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayerTwo == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // This cast sits after the first five lookups. A root that is not a ConstraintLayout still
      // fails on a missing earlier child first, and otherwise fails here with ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout clWaitingRoom = (ConstraintLayout) rootView;

      id = R.id.cv_player;
      CardView cvPlayer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPlayer == null) {
        break missingId;
      }

      id = R.id.cv_player_two;
      CardView cvPlayerTwo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPlayerTwo == null) {
        break missingId;
      }

      // Looked up without setting id or checking for null, so its absence neither stops binding
      // nor changes the ID reported for a later failure.
      Guideline guidelinePlayerView = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelinePlayerView);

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

      id = R.id.iv_player;
      ImageView ivPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.iv_player_two;
      MatchMakingLoaderView ivPlayerTwo = (MatchMakingLoaderView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerTwo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      // Optional lookup handled the same way as the guideline: a null result is stored and binding
      // continues.
      Space spacePlayerOne = (Space) ViewBindings.findChildViewById(rootView, R.id.space_player_one);

      id = R.id.space_player_two;
      Space spacePlayerTwo = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacePlayerTwo == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView tvConnecting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tv_game_variant;
      TextView tvGameVariant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameVariant == null) {
        break missingId;
      }

      id = R.id.tv_id_two;
      TextView tvIdTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdTwo == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_player_two;
      TextView tvPlayerTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTwo == null) {
        break missingId;
      }

      id = R.id.tv_share_room;
      TextView tvShareRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareRoom == null) {
        break missingId;
      }

      id = R.id.tv_status_two;
      TextView tvStatusTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTwo == null) {
        break missingId;
      }

      id = R.id.tv_vs;
      TextView tvVs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      // The last required lookup; a layout lacking only this view still fails with a message
      // naming it.
      id = R.id.vs_bg;
      View vsBg = ViewBindings.findChildViewById(rootView, id);
      if (vsBg == null) {
        break missingId;
      }

      // Reached only after every required lookup returned non-null; optional fields may still be
      // null.
      return new InviteWaitingRoomBinding(clWaitingRoom, adView, clPlayerOne, clPlayerTwo, clShare,
          clTop, clWaitingRoom, cvPlayer, cvPlayerTwo, guidelinePlayerView, ivClose, ivGameVariant,
          ivPlayer, ivPlayerTwo, ivShare, ivWhatsapp, spacePlayerOne, spacePlayerTwo, tvConnecting,
          tvGameVariant, tvIdTwo, tvPlayer, tvPlayerTwo, tvShareRoom, tvStatusTwo, tvVs, vsBg);
    }
    // Converts the failing integer ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
