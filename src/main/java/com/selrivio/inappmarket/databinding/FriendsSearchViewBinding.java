/*
 * Wraps the friends search layout as a set of typed view references. inflate builds the tree from
 * R.layout.friends_search_view, may attach it to a parent, and then passes it to bind. bind looks
 * up each required child by id, checks it is present, and stores it in a final public field. The
 * root ConstraintLayout is returned by getRoot() and is also stored as clSearchView. If any child
 * is missing, bind throws a NullPointerException naming that id, so every binding it returns has
 * all fields set.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FriendsSearchViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind passes the same object here and as clSearchView, so both names
   * refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchTop;

  @NonNull
  public final ConstraintLayout clSearchView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final View searchContainerBG;

  @NonNull
  public final TextView tvSearchAction;

  @NonNull
  public final TextView tvSearchHeading;

  /**
   * Private, so bind is the only way to create an instance. It assigns the references as given and
   * checks nothing itself; bind has already rejected any null before calling it.
   */
  private FriendsSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchTop, @NonNull ConstraintLayout clSearchView,
      @NonNull EditText etSearch, @NonNull ImageView ivCloseSearch,
      @NonNull ProgressBar pbSearchLoading, @NonNull RecyclerView rvSearchResult,
      @NonNull View searchContainerBG, @NonNull TextView tvSearchAction,
      @NonNull TextView tvSearchHeading) {
    this.rootView = rootView;
    this.clSearchTop = clSearchTop;
    this.clSearchView = clSearchView;
    this.etSearch = etSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.pbSearchLoading = pbSearchLoading;
    this.rvSearchResult = rvSearchResult;
    this.searchContainerBG = searchContainerBG;
    this.tvSearchAction = tvSearchAction;
    this.tvSearchHeading = tvSearchHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent. The inflated root gets no layout params from a container and is not
   * attached, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FriendsSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here. The actual attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.friends_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_search_top;
      // Each lookup searches under rootView by id and then casts. A view found with a different
      // type throws ClassCastException instead of being reported as missing.
      ConstraintLayout clSearchTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearchTop == null) {
        break missingId;
      }

      // The root itself is clSearchView, so no lookup is done and id is left unchanged. This cast
      // throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout clSearchView = (ConstraintLayout) rootView;

      id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      ImageView ivCloseSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.pb_search_loading;
      ProgressBar pbSearchLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.searchContainerBG;
      View searchContainerBG = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerBG == null) {
        break missingId;
      }

      id = R.id.tv_search_action;
      TextView tvSearchAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAction == null) {
        break missingId;
      }

      id = R.id.tv_search_heading;
      TextView tvSearchHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHeading == null) {
        break missingId;
      }

      return new FriendsSearchViewBinding((ConstraintLayout) rootView, clSearchTop, clSearchView,
          etSearch, ivCloseSearch, pbSearchLoading, rvSearchResult, searchContainerBG,
          tvSearchAction, tvSearchHeading);
    }
    // Turns the id left by the failed step into its full resource name. For example, a missing
    // et_search gives a message ending in the package name followed by ":id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
