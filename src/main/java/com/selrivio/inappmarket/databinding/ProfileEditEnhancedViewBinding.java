/*
 * Binds the views of the profile_edit_enhanced_view layout to typed final fields, so callers reach
 * each view without their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds sixteen child ids in a fixed order, casts each one to its declared type
 * and hands them all to the private constructor. bind can also be called on a tree inflated
 * elsewhere. The object keeps only these references and sets each field once, so a returned
 * binding never holds a null view.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;
import com.selrivio.sdk.client.profile.NoScrollSpinner;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditEnhancedViewBinding {
  /**
   * This is the same object as clProfileEditEnhancedRoot, because both are set from the one
   * rootView argument of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarSelectionView;

  @NonNull
  public final View bgProfileEditEnhanced;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final ConstraintLayout clProfileEditEnhanced;

  @NonNull
  public final ConstraintLayout clProfileEditEnhancedRoot;

  @NonNull
  public final AppCompatEditText etPlayerName;

  @NonNull
  public final FrameLayout flIAMStorePopupView;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final AppCompatImageView ivUserEdit;

  @NonNull
  public final View spaceView;

  @NonNull
  public final NoScrollSpinner spinnerCountry;

  @NonNull
  public final TextInputLayout tilPlayerName;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final TextView tvEditProfileTitle;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvNameLength;

  /**
   * The constructor is private and only bind calls it, so every instance has passed all sixteen
   * null checks.
   */
  private ProfileEditEnhancedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarSelectionView, @NonNull View bgProfileEditEnhanced,
      @NonNull TextView btnCancel, @NonNull TextView btnProceed,
      @NonNull ConstraintLayout clProfileEditEnhanced,
      @NonNull ConstraintLayout clProfileEditEnhancedRoot, @NonNull AppCompatEditText etPlayerName,
      @NonNull FrameLayout flIAMStorePopupView, @NonNull ImageView ivPlayer,
      @NonNull AppCompatImageView ivUserEdit, @NonNull View spaceView,
      @NonNull NoScrollSpinner spinnerCountry, @NonNull TextInputLayout tilPlayerName,
      @NonNull TextView tvCountryLabel, @NonNull TextView tvEditProfileTitle,
      @NonNull TextView tvNameError, @NonNull TextView tvNameLength) {
    this.rootView = rootView;
    this.avatarSelectionView = avatarSelectionView;
    this.bgProfileEditEnhanced = bgProfileEditEnhanced;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.clProfileEditEnhanced = clProfileEditEnhanced;
    this.clProfileEditEnhancedRoot = clProfileEditEnhancedRoot;
    this.etPlayerName = etPlayerName;
    this.flIAMStorePopupView = flIAMStorePopupView;
    this.ivPlayer = ivPlayer;
    this.ivUserEdit = ivUserEdit;
    this.spaceView = spaceView;
    this.spinnerCountry = spinnerCountry;
    this.tilPlayerName = tilPlayerName;
    this.tvCountryLabel = tvCountryLabel;
    this.tvEditProfileTitle = tvEditProfileTitle;
    this.tvNameError = tvNameError;
    this.tvNameLength = tvNameLength;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditEnhancedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from.
    // The returned root is detached, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditEnhancedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent, while the parent still supplies the layout parameters. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.profile_edit_enhanced_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditEnhancedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported when several views are absent. For example, if
    // btnCancel and tvNameLength are both missing, the break at btnCancel leaves id equal to
    // R.id.btnCancel, and tvNameLength is never searched.
    missingId: {
      id = R.id.avatarSelectionView;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // instead of the NullPointerException at the end.
      FrameLayout avatarSelectionView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectionView == null) {
        break missingId;
      }

      id = R.id.bgProfileEditEnhanced;
      View bgProfileEditEnhanced = ViewBindings.findChildViewById(rootView, id);
      if (bgProfileEditEnhanced == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      TextView btnProceed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.clProfileEditEnhanced;
      ConstraintLayout clProfileEditEnhanced = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileEditEnhanced == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView. A root that is not a ConstraintLayout fails here with ClassCastException,
      // after the five lookups before it have succeeded.
      ConstraintLayout clProfileEditEnhancedRoot = (ConstraintLayout) rootView;

      id = R.id.etPlayerName;
      AppCompatEditText etPlayerName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPlayerName == null) {
        break missingId;
      }

      id = R.id.flIAMStorePopupView;
      FrameLayout flIAMStorePopupView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIAMStorePopupView == null) {
        break missingId;
      }

      id = R.id.ivPlayer;
      ImageView ivPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // The id constant is spelled iv_user_edit while the field is ivUserEdit, so renaming the id
      // in the layout means changing this constant and not the field.
      id = R.id.iv_user_edit;
      AppCompatImageView ivUserEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserEdit == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      NoScrollSpinner spinnerCountry = (NoScrollSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.tilPlayerName;
      TextInputLayout tilPlayerName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_country_label;
      TextView tvCountryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tvEditProfileTitle;
      TextView tvEditProfileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileTitle == null) {
        break missingId;
      }

      id = R.id.tvNameError;
      TextView tvNameError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tvNameLength;
      TextView tvNameLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLength == null) {
        break missingId;
      }

      // All sixteen lookups found a view. The root is cast once more for the rootView field, which
      // leaves rootView and clProfileEditEnhancedRoot pointing at one view.
      return new ProfileEditEnhancedViewBinding((ConstraintLayout) rootView, avatarSelectionView,
          bgProfileEditEnhanced, btnCancel, btnProceed, clProfileEditEnhanced,
          clProfileEditEnhancedRoot, etPlayerName, flIAMStorePopupView, ivPlayer, ivUserEdit,
          spaceView, spinnerCountry, tilPlayerName, tvCountryLabel, tvEditProfileTitle,
          tvNameError, tvNameLength);
    }
    // getResourceName returns a name in the form package:type/entry, so a miss at etPlayerName
    // gives a message ending in id/etPlayerName. This call throws Resources.NotFoundException
    // instead if id names no known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
