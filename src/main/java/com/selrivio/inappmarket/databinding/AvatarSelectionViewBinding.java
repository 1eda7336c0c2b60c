/*
 * Wraps the avatar selection layout, whose root is a ConstraintLayout, and exposes its eight child
 * views plus the root as final typed fields. Both inflate overloads end in bind, which looks up
 * each child once and fails with a NullPointerException naming the first absent id. No field is
 * nullable, so a binding that is successfully built has every reference set. Each bind call
 * performs fresh lookups and returns a new object whose fields never change.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class AvatarSelectionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * avatarSelectedView and bottomSpaceView are declared as plain View, so bind takes them without
   * a cast and accepts any view class with the matching id.
   */
  @NonNull
  public final View avatarSelectedView;

  @NonNull
  public final View bottomSpaceView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clAvatarRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarPrice;

  @NonNull
  public final LinearLayout llAvatarPrice;

  @NonNull
  public final LinearLayout llAvatarPurchased;

  @NonNull
  public final TextView tvAvatarPrice;

  @NonNull
  public final TextView tvAvatarPurchased;

  private AvatarSelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarSelectedView, @NonNull View bottomSpaceView,
      @NonNull ConstraintLayout clAvatarRoot, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarPrice, @NonNull LinearLayout llAvatarPrice,
      @NonNull LinearLayout llAvatarPurchased, @NonNull TextView tvAvatarPrice,
      @NonNull TextView tvAvatarPurchased) {
    this.rootView = rootView;
    this.avatarSelectedView = avatarSelectedView;
    this.bottomSpaceView = bottomSpaceView;
    this.clAvatarRoot = clAvatarRoot;
    this.ivAvatar = ivAvatar;
    this.ivAvatarPrice = ivAvatarPrice;
    this.llAvatarPrice = llAvatarPrice;
    this.llAvatarPurchased = llAvatarPurchased;
    this.tvAvatarPrice = tvAvatarPrice;
    this.tvAvatarPurchased = tvAvatarPurchased;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AvatarSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-based layout parameters for the root, and the
    // view stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_selection_view, parent, false);
    if (attachToParent) {
      // Adds the view only after inflation; a null parent combined with attachToParent true throws
      // here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order, except for the root. id is updated before
    // each search so that the exception below reports the exact view that was not found.
    missingId: {
      id = R.id.avatarSelectedView;
      View avatarSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectedView == null) {
        break missingId;
      }

      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      ConstraintLayout clAvatarRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      // A view carrying this id but of another class throws a ClassCastException at this cast
      // rather than reaching the missing-view path.
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarPrice;
      ImageView ivAvatarPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPrice == null) {
        break missingId;
      }

      id = R.id.llAvatarPrice;
      LinearLayout llAvatarPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvatarPrice == null) {
        break missingId;
      }

      id = R.id.llAvatarPurchased;
      LinearLayout llAvatarPurchased = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvatarPurchased == null) {
        break missingId;
      }

      id = R.id.tvAvatarPrice;
      TextView tvAvatarPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarPrice == null) {
        break missingId;
      }

      id = R.id.tvAvatarPurchased;
      TextView tvAvatarPurchased = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarPurchased == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clAvatarRoot.
      return new AvatarSelectionViewBinding((ConstraintLayout) rootView, avatarSelectedView,
          bottomSpaceView, clAvatarRoot, ivAvatar, ivAvatarPrice, llAvatarPrice, llAvatarPurchased,
          tvAvatarPrice, tvAvatarPurchased);
    }
    // Reached only through a break. For example, a layout lacking tvAvatarPrice leaves id equal to
    // R.id.tvAvatarPrice, so the message ends with "<package>:id/tvAvatarPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
