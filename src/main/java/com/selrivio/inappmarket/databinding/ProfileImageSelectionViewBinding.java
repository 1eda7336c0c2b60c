/*
 * Binds the views of the profile_image_selection_view layout to typed final fields. The inflate
 * overloads build the tree and pass its root to bind. bind finds six child ids in a fixed order,
 * casts the root to ConstraintLayout and builds the binding. If any required view is missing, bind
 * throws with that view's resource name instead of returning a partial binding.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileImageSelectionViewBinding {
  /**
   * This is the same object as clImageSelectionRoot, since bind fills both from its single
   * rootView argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout clImageSelectionRoot;

  @NonNull
  public final FrameLayout flIAMStorePopupView;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvChooseProfileImage;

  @NonNull
  public final TextView tvImgCancel;

  @NonNull
  public final TextView tvImgSubmit;

  private ProfileImageSelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ConstraintLayout clImageSelectionRoot,
      @NonNull FrameLayout flIAMStorePopupView, @NonNull RecyclerView rvImage,
      @NonNull TextView tvChooseProfileImage, @NonNull TextView tvImgCancel,
      @NonNull TextView tvImgSubmit) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clImageSelectionRoot = clImageSelectionRoot;
    this.flIAMStorePopupView = flIAMStorePopupView;
    this.rvImage = rvImage;
    this.tvChooseProfileImage = tvChooseProfileImage;
    this.tvImgCancel = tvImgCancel;
    this.tvImgSubmit = tvImgSubmit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileImageSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout parameters taken from one, so the caller must attach
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileImageSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately in addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_image_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileImageSelectionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are searched in this order, and the first miss ends the search, so later views are
    // never looked up.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The root cast sits after the bottomSpace lookup and does not change id. A tree that lacks
      // bottomSpace reports that missing id even when its root is not a ConstraintLayout.
      ConstraintLayout clImageSelectionRoot = (ConstraintLayout) rootView;

      id = R.id.flIAMStorePopupView;
      FrameLayout flIAMStorePopupView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIAMStorePopupView == null) {
        break missingId;
      }

      // Ids in this layout are in underscore form, while the fields use camel case, so the two
      // names differ.
      id = R.id.rv_image;
      RecyclerView rvImage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_choose_profile_image;
      TextView tvChooseProfileImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseProfileImage == null) {
        break missingId;
      }

      id = R.id.tv_img_cancel;
      TextView tvImgCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImgCancel == null) {
        break missingId;
      }

      id = R.id.tv_img_submit;
      TextView tvImgSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImgSubmit == null) {
        break missingId;
      }

      return new ProfileImageSelectionViewBinding((ConstraintLayout) rootView, bottomSpace,
          clImageSelectionRoot, flIAMStorePopupView, rvImage, tvChooseProfileImage, tvImgCancel,
          tvImgSubmit);
    }
    // The message carries the full resource name of the id held at the break, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
