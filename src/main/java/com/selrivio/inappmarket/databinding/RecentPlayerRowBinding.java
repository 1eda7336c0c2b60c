/*
 * Binds the recent_player_row layout's views to typed final fields. The inflate overloads create
 * the tree and pass its root to bind. bind looks up eight child ids in a fixed order and casts
 * each one to its field type. It casts the root to ConstraintLayout only after every lookup
 * succeeds. A missing view makes bind throw, naming the first id it could not find.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class RecentPlayerRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgRecentPlayerRow;

  /**
   * Unlike the root fields in the other bindings, this field comes from a child lookup by id, so
   * it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clRecentPlayerRow;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView tvAddToFriends;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayer;

  private RecentPlayerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRecentPlayerRow, @NonNull ConstraintLayout clRecentPlayerRow,
      @NonNull AppCompatImageView ivPlayer, @NonNull Space leftSpace, @NonNull Space rightSpace,
      @NonNull TextView tvAddToFriends, @NonNull TextView tvPlay, @NonNull TextView tvPlayer) {
    this.rootView = rootView;
    this.bgRecentPlayerRow = bgRecentPlayerRow;
    this.clRecentPlayerRow = clRecentPlayerRow;
    this.ivPlayer = ivPlayer;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.tvAddToFriends = tvAddToFriends;
    this.tvPlay = tvPlay;
    this.tvPlayer = tvPlayer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned row is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row, and addView attaches it only on
    // request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recent_player_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentPlayerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The search order is fixed: if leftSpace and tv_play are both missing, the break at leftSpace
    // leaves id equal to R.id.leftSpace.
    missingId: {
      id = R.id.bgRecentPlayerRow;
      View bgRecentPlayerRow = ViewBindings.findChildViewById(rootView, id);
      if (bgRecentPlayerRow == null) {
        break missingId;
      }

      id = R.id.clRecentPlayerRow;
      // findChildViewById searches below rootView, so this id must belong to a descendant and not
      // to the root itself.
      ConstraintLayout clRecentPlayerRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecentPlayerRow == null) {
        break missingId;
      }

      // This row uses the id iv_player, which is a different constant from the R.id.ivPlayer that
      // the profile edit binding looks up.
      id = R.id.iv_player;
      AppCompatImageView ivPlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.leftSpace;
      // The view must really be a Space, or the cast throws ClassCastException rather than the
      // missing-view exception.
      Space leftSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.rightSpace;
      Space rightSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.tv_add_to_friends;
      TextView tvAddToFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFriends == null) {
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

      // The root cast comes last, so a root of the wrong type is reported only when all eight
      // child views are present.
      return new RecentPlayerRowBinding((ConstraintLayout) rootView, bgRecentPlayerRow,
          clRecentPlayerRow, ivPlayer, leftSpace, rightSpace, tvAddToFriends, tvPlay, tvPlayer);
    }
    // The resource name for the last id tried goes into the message of the NullPointerException
    // that bind throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
