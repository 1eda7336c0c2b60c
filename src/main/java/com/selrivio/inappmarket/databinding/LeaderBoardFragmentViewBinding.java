/*
 * Binds the loading ProgressBar and the leaders RecyclerView under a FrameLayout root, inflating
 * the layout first when inflate is used. bind looks up each view by id in turn. At the first one
 * that is absent it throws a NullPointerException with that id's resource name; otherwise it
 * builds the binding, so both fields are always set.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.leader_board_fragment_view: the list of leaders and its loader.
 */
public final class LeaderBoardFragmentViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvLeaders;

  private LeaderBoardFragmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvLeaders) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvLeaders = rvLeaders;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leader_board_fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardFragmentViewBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view; for example, it
    // is rv_leaders when pb_loading was found but the list was not.
    int id;
    // The labeled block lets each failed lookup jump to the single throw after it; reaching the
    // return means both views were found.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_leaders;
      RecyclerView rvLeaders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLeaders == null) {
        break missingId;
      }

      return new LeaderBoardFragmentViewBinding((FrameLayout) rootView, pbLoading, rvLeaders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
