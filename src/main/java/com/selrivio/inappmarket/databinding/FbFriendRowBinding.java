/*
 * Binds the fb_friend_row layout and holds five child views of its ConstraintLayout root: a
 * background view, an inner container, the player image and two text views. Either inflate
 * overload inflates the layout and then calls bind. bind checks each child by id in the order
 * listed and returns a filled holder only when all five exist.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class FbFriendRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no cast is done and any view type with this id is accepted.
   */
  @NonNull
  public final View bgFriendsRow;

  @NonNull
  public final ConstraintLayout clFriendsRow;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayer;

  private FbFriendRowBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFriendsRow,
      @NonNull ConstraintLayout clFriendsRow, @NonNull AppCompatImageView ivPlayer,
      @NonNull TextView tvPlay, @NonNull TextView tvPlayer) {
    this.rootView = rootView;
    this.bgFriendsRow = bgFriendsRow;
    this.clFriendsRow = clFriendsRow;
    this.ivPlayer = ivPlayer;
    this.tvPlay = tvPlay;
    this.tvPlayer = tvPlayer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbFriendRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FbFriendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fb_friend_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FbFriendRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A break leaves id at the failing view, which the error path turns
    // into a resource name.
    missingId: {
      id = R.id.bgFriendsRow;
      View bgFriendsRow = ViewBindings.findChildViewById(rootView, id);
      if (bgFriendsRow == null) {
        break missingId;
      }

      id = R.id.clFriendsRow;
      ConstraintLayout clFriendsRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFriendsRow == null) {
        break missingId;
      }

      id = R.id.iv_player;
      AppCompatImageView ivPlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // tvPlay and tvPlayer have similar names but separate ids, tv_play and tv_player, and both
      // are required.
      id = R.id.tv_play;
      TextView tvPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      // tvPlay and tvPlayer share a type, so their order here is checked only against the
      // constructor's parameter order, not by the compiler.
      return new FbFriendRowBinding((ConstraintLayout) rootView, bgFriendsRow, clFriendsRow,
          ivPlayer, tvPlay, tvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
