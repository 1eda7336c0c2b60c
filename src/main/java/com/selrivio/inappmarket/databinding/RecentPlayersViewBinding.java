/*
 * Binds the recent_players_view layout, whose ConstraintLayout root holds a list view and a text
 * view. inflate builds the tree and calls bind. bind first casts the root, then finds the two
 * children by id, throwing with the missing id's resource name if either is absent.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class RecentPlayersViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout clRecentPlayers;

  @NonNull
  public final RecyclerView rvRecentPlayers;

  @NonNull
  public final TextView tvNoRecentPlayers;

  private RecentPlayersViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecentPlayers, @NonNull RecyclerView rvRecentPlayers,
      @NonNull TextView tvNoRecentPlayers) {
    this.rootView = rootView;
    this.clRecentPlayers = clRecentPlayers;
    this.rvRecentPlayers = rvRecentPlayers;
    this.tvNoRecentPlayers = tvNoRecentPlayers;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentPlayersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentPlayersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The root is added to it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_players_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentPlayersViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup and leaves id unset, but no break comes before the first
      // assignment to id, so id is always set when the block is left. A root that is not a
      // ConstraintLayout fails here first.
      ConstraintLayout clRecentPlayers = (ConstraintLayout) rootView;

      id = R.id.rv_recent_players;
      RecyclerView rvRecentPlayers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecentPlayers == null) {
        break missingId;
      }

      // Reached only after rv_recent_players was found, so a message naming this id means the list
      // view exists.
      id = R.id.tv_no_recent_players;
      TextView tvNoRecentPlayers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecentPlayers == null) {
        break missingId;
      }

      return new RecentPlayersViewBinding((ConstraintLayout) rootView, clRecentPlayers, rvRecentPlayers,
          tvNoRecentPlayers);
    }
    // getResourceName turns the id into its package:id/name form for the message, and the
    // NullPointerException then stops bind from returning anything.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
