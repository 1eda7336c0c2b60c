/*
 * Holds the views of the friend_row layout: a background, an inner container, the player image, a
 * remove icon and two text views. Inflating goes through bind, which resolves all six children
 * under the root by id, in declaration order. It then either wraps them with the root or throws
 * naming the first id that is absent.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class FriendRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgFriendsRow;

  /**
   * Despite its name, this is a child found by lookup, not the root. The root is kept in rootView
   * and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clFriendsRowRoot;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayer;

  private FriendRowBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFriendsRow,
      @NonNull ConstraintLayout clFriendsRowRoot, @NonNull AppCompatImageView ivPlayer,
      @NonNull ImageView ivRemove, @NonNull TextView tvPlay, @NonNull TextView tvPlayer) {
    this.rootView = rootView;
    this.bgFriendsRow = bgFriendsRow;
    this.clFriendsRowRoot = clFriendsRowRoot;
    this.ivPlayer = ivPlayer;
    this.ivRemove = ivRemove;
    this.tvPlay = tvPlay;
    this.tvPlayer = tvPlayer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, the root is added to parent
    // afterwards, so a null parent then fails.
    View root = inflater.inflate(R.layout.friend_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgFriendsRow;
      View bgFriendsRow = ViewBindings.findChildViewById(rootView, id);
      if (bgFriendsRow == null) {
        break missingId;
      }

      id = R.id.clFriendsRowRoot;
      ConstraintLayout clFriendsRowRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFriendsRowRoot == null) {
        break missingId;
      }

      id = R.id.iv_player;
      AppCompatImageView ivPlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // ivRemove is cast to ImageView while ivPlayer is cast to AppCompatImageView. Each cast
      // throws ClassCastException if the inflated view is of another type.
      id = R.id.iv_remove;
      ImageView ivRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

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

      // Only reached when all six lookups succeeded, so the finished holder never contains a null
      // field.
      return new FriendRowBinding((ConstraintLayout) rootView, bgFriendsRow, clFriendsRowRoot,
          ivPlayer, ivRemove, tvPlay, tvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
