/*
 * Holds direct, typed references to the views of the invitation_inbox_view layout, so callers can
 * skip repeated ID lookups. Callers either call inflate, which inflates the layout and then hands
 * its root to bind, or call bind on a root they already have. bind looks up each view by ID and
 * throws as soon as a required view is absent. Only after every required view is found does it
 * build an instance through the private constructor. The header guideline is the one optional
 * child and may be null; the root view is exposed both through getRoot and as
 * mlInvitationInboxRoot.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class InvitationInboxViewBinding {
  /**
   * Root of the inflated layout, kept as a plain View because bind accepts any root type; it is
   * the same object as mlInvitationInboxRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final View bgToolbar;

  /**
   * Optional: bind stores null here instead of failing when the layout has no view with this ID,
   * so callers must null-check before use.
   */
  @Nullable
  public final Guideline guidelineHeaderView;

  @NonNull
  public final View invitationsContainerBG;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameVariant;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final LinearLayout llInvitations;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this and getRoot() return the
   * same instance.
   */
  @NonNull
  public final View mlInvitationInboxRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View playerSpace;

  @NonNull
  public final TextView tvGameVariant;

  @NonNull
  public final TextView tvNoInvitations;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerNameHint;

  @NonNull
  public final TextView tvToolbar;

  /**
   * Private, so instances come only from bind, and only once each required reference has been
   * checked as non-null.
   */
  private InvitationInboxViewBinding(@NonNull View rootView, @NonNull LinearLayout adView,
      @NonNull View bgToolbar, @Nullable Guideline guidelineHeaderView,
      @NonNull View invitationsContainerBG, @NonNull ImageView ivClose,
      @NonNull ImageView ivGameVariant, @NonNull AppCompatImageView ivPlayer,
      @NonNull LinearLayout llInvitations, @NonNull LinearLayout llLoading,
      @NonNull View mlInvitationInboxRoot, @NonNull ProgressBar pbLoading,
      @NonNull View playerSpace, @NonNull TextView tvGameVariant, @NonNull TextView tvNoInvitations,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPlayerNameHint,
      @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.bgToolbar = bgToolbar;
    this.guidelineHeaderView = guidelineHeaderView;
    this.invitationsContainerBG = invitationsContainerBG;
    this.ivClose = ivClose;
    this.ivGameVariant = ivGameVariant;
    this.ivPlayer = ivPlayer;
    this.llInvitations = llInvitations;
    this.llLoading = llLoading;
    this.mlInvitationInboxRoot = mlInvitationInboxRoot;
    this.pbLoading = pbLoading;
    this.playerSpace = playerSpace;
    this.tvGameVariant = tvGameVariant;
    this.tvNoInvitations = tvNoInvitations;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerNameHint = tvPlayerNameHint;
    this.tvToolbar = tvToolbar;
  }

  /**
   * Returns the view passed to bind, which is the one to add to a window or container.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached.
   */
  @NonNull
  public static InvitationInboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationInboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using attachToRoot false lets the inflater build LayoutParams
    // from the parent without attaching the view yet. That keeps the returned root equal to the
    // inflated layout and not to the parent.
    View root = inflater.inflate(R.layout.invitation_inbox_view, parent, false);
    // Attaching happens here by hand, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationInboxViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    int id;
    // Each required lookup first stores its ID in id, so at any break id names the view that was
    // missing. Lookups stop at the first missing view; for example, a missing ivClose leaves id as
    // R.id.ivClose and the later checks never run.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgToolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      // No id assignment and no null check: a missing guideline yields null, and id keeps the
      // value from the previous lookup.
      Guideline guidelineHeaderView = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineHeaderView);

      id = R.id.invitationsContainerBG;
      View invitationsContainerBG = ViewBindings.findChildViewById(rootView, id);
      if (invitationsContainerBG == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_game_variant;
      ImageView ivGameVariant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameVariant == null) {
        break missingId;
      }

      id = R.id.ivPlayer;
      AppCompatImageView ivPlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_invitations;
      LinearLayout llInvitations = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInvitations == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // Skips the lookup because this reference is the root itself, which cannot be missing.
      View mlInvitationInboxRoot = rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.playerSpace;
      View playerSpace = ViewBindings.findChildViewById(rootView, id);
      if (playerSpace == null) {
        break missingId;
      }

      id = R.id.tv_game_variant;
      TextView tvGameVariant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameVariant == null) {
        break missingId;
      }

      id = R.id.tv_no_invitations;
      TextView tvNoInvitations = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoInvitations == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      TextView tvPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tvPlayerNameHint;
      TextView tvPlayerNameHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNameHint == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null.
      return new InvitationInboxViewBinding(rootView, adView, bgToolbar, guidelineHeaderView,
          invitationsContainerBG, ivClose, ivGameVariant, ivPlayer, llInvitations, llLoading,
          mlInvitationInboxRoot, pbLoading, playerSpace, tvGameVariant, tvNoInvitations,
          tvPlayerName, tvPlayerNameHint, tvToolbar);
    }
    // getResourceName gives the full resource name in the form package:type/entry. The exception
    // therefore names the ID, such as an id/ivClose entry, and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
