/*
 * Binds the guest login popup layout, whose views include a Google SignInButton, a guest login
 * button, hint texts and icons, a close icon, and background and spacer views. inflate creates
 * R.layout.guest_login_option_popup, may attach it to a parent, and passes it to bind. bind checks
 * thirteen children by id in a fixed order and casts the root ConstraintLayout, which it stores
 * both as the private root and as clGuestLoginPopupRoot. The first child that cannot be found ends
 * binding with a NullPointerException naming its id.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrivio.inappmarket.R;
import com.google.android.gms.common.SignInButton;

import androidx.viewbinding.ViewBindings;

public final class GuestLoginOptionPopupBinding implements ViewBinding {
  /**
   * Same object as clGuestLoginPopupRoot, and the value returned by getRoot(). clGuestLogin, by
   * contrast, is looked up separately by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGuestLoginView;

  @NonNull
  public final SignInButton btnGoogleLogin;

  @NonNull
  public final TextView btnGuestLogin;

  @NonNull
  public final TextView changeDeviceHint;

  @NonNull
  public final ConstraintLayout clGuestLogin;

  @NonNull
  public final ConstraintLayout clGuestLoginPopupRoot;

  @NonNull
  public final TextView diamondHint;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivGuestLoginClose;

  @NonNull
  public final ImageView ivUndoPoints;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvVs;

  @NonNull
  public final View vsBg;

  /**
   * Private, so instances come only from bind. The constructor assigns all fifteen references as
   * passed and checks none of them.
   */
  private GuestLoginOptionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGuestLoginView, @NonNull SignInButton btnGoogleLogin,
      @NonNull TextView btnGuestLogin, @NonNull TextView changeDeviceHint,
      @NonNull ConstraintLayout clGuestLogin, @NonNull ConstraintLayout clGuestLoginPopupRoot,
      @NonNull TextView diamondHint, @NonNull ImageView ivChangeDevice,
      @NonNull ImageView ivGuestLoginClose, @NonNull ImageView ivUndoPoints,
      @NonNull TextView loginHint, @NonNull View spaceView, @NonNull TextView tvVs,
      @NonNull View vsBg) {
    this.rootView = rootView;
    this.bgGuestLoginView = bgGuestLoginView;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnGuestLogin = btnGuestLogin;
    this.changeDeviceHint = changeDeviceHint;
    this.clGuestLogin = clGuestLogin;
    this.clGuestLoginPopupRoot = clGuestLoginPopupRoot;
    this.diamondHint = diamondHint;
    this.ivChangeDevice = ivChangeDevice;
    this.ivGuestLoginClose = ivGuestLoginClose;
    this.ivUndoPoints = ivUndoPoints;
    this.loginHint = loginHint;
    this.spaceView = spaceView;
    this.tvVs = tvVs;
    this.vsBg = vsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestLoginOptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it gets no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestLoginOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step. addView below attaches the root only
    // when requested, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.guest_login_option_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestLoginOptionPopupBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bgGuestLoginView;
      // Plain View fields take no cast, so a view of any type with this id passes the check; only
      // its presence matters. The same applies to spaceView and vsBg.
      View bgGuestLoginView = ViewBindings.findChildViewById(rootView, id);
      if (bgGuestLoginView == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      // The cast requires the view with this id to be a SignInButton from Google Play services. A
      // different view type throws ClassCastException.
      SignInButton btnGoogleLogin = (SignInButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnGuestLogin;
      TextView btnGuestLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGuestLogin == null) {
        break missingId;
      }

      id = R.id.changeDeviceHint;
      TextView changeDeviceHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceHint == null) {
        break missingId;
      }

      id = R.id.clGuestLogin;
      ConstraintLayout clGuestLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGuestLogin == null) {
        break missingId;
      }

      // The root is used directly as clGuestLoginPopupRoot, with no lookup and no change to id. A
      // root of another type throws ClassCastException here.
      ConstraintLayout clGuestLoginPopupRoot = (ConstraintLayout) rootView;

      id = R.id.diamondHint;
      TextView diamondHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diamondHint == null) {
        break missingId;
      }

      id = R.id.ivChangeDevice;
      ImageView ivChangeDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDevice == null) {
        break missingId;
      }

      id = R.id.ivGuestLoginClose;
      ImageView ivGuestLoginClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuestLoginClose == null) {
        break missingId;
      }

      id = R.id.ivUndoPoints;
      ImageView ivUndoPoints = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUndoPoints == null) {
        break missingId;
      }

      id = R.id.loginHint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      // Checks continue in a fixed order, so a missing spaceView is reported only if every earlier
      // view, up to loginHint, was found.
      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_vs;
      TextView tvVs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      id = R.id.vs_bg;
      View vsBg = ViewBindings.findChildViewById(rootView, id);
      if (vsBg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. rootView is passed twice, as the root
      // and as clGuestLoginPopupRoot.
      return new GuestLoginOptionPopupBinding((ConstraintLayout) rootView, bgGuestLoginView,
          btnGoogleLogin, btnGuestLogin, changeDeviceHint, clGuestLogin, clGuestLoginPopupRoot,
          diamondHint, ivChangeDevice, ivGuestLoginClose, ivUndoPoints, loginHint, spaceView, tvVs,
          vsBg);
    }
    // Converts the id from the failed step into its full resource name. A missing vs_bg, for
    // example, gives a message ending in ":id/vs_bg" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
