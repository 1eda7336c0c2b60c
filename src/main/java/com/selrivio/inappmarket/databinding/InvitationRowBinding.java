/*
 * Gives typed access to the views of one invitation_row layout. inflate builds the layout and
 * passes its root to bind, or a caller binds an existing root directly. bind requires the root to
 * be a ConstraintLayout and requires every listed child to be present. If any child is missing,
 * bind throws an exception that names that child's ID; otherwise it builds the binding through the
 * private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class InvitationRowBinding {
  /**
   * Root layout of the row, the same object as clInvitationRoot; the type is ConstraintLayout
   * because bind casts the root before any child lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout clInvitationRoot;

  @NonNull
  public final ImageView ivGameVariant;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final LinearLayout llGameVariant;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvGameVariant;

  @NonNull
  public final TextView tvPlayer;

  /**
   * Private, so only bind creates instances, after all child lookups have succeeded.
   */
  private InvitationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationRoot, @NonNull ImageView ivGameVariant,
      @NonNull AppCompatImageView ivPlayer, @NonNull LinearLayout llGameVariant,
      @NonNull Space topSpace, @NonNull TextView tvAccept, @NonNull TextView tvDecline,
      @NonNull TextView tvGameVariant, @NonNull TextView tvPlayer) {
    this.rootView = rootView;
    this.clInvitationRoot = clInvitationRoot;
    this.ivGameVariant = ivGameVariant;
    this.ivPlayer = ivPlayer;
    this.llGameVariant = llGameVariant;
    this.topSpace = topSpace;
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
    this.tvGameVariant = tvGameVariant;
    this.tvPlayer = tvPlayer;
  }

  /**
   * Delegates to getRootLayout, so both return the one ConstraintLayout root, one typed as View
   * and one as ConstraintLayout.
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
  public static InvitationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but never attaches here, so the returned root
    // is always the row itself.
    View root = inflater.inflate(R.layout.invitation_row, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup and is outside the id-reporting path. A root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view exception.
      ConstraintLayout clInvitationRoot = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it still identifies the first missing
      // child.
      id = R.id.iv_game_variant;
      ImageView ivGameVariant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameVariant == null) {
        break missingId;
      }

      id = R.id.iv_player;
      AppCompatImageView ivPlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_game_variant;
      LinearLayout llGameVariant = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGameVariant == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_decline;
      TextView tvDecline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tv_game_variant;
      TextView tvGameVariant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameVariant == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      // Reached only when all children were found; the root cast is repeated only to match the
      // constructor's parameter type.
      return new InvitationRowBinding((ConstraintLayout) rootView, clInvitationRoot, ivGameVariant,
          ivPlayer, llGameVariant, topSpace, tvAccept, tvDecline, tvGameVariant, tvPlayer);
    }
    // Turns the failing integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
