/*
 * Binds settings_popup to typed fields: the close and sound buttons, two background views and five
 * text views. bind looks up the child views in a fixed order and builds the object only when each
 * one exists. The first missing id ends bind with a NullPointerException that names that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBindings;

/**
 * Views of settings_popup, the hub's settings: sound switch, privacy link and close button on a
 * themed background. The root is clSettingsPopupRoot.
 */
public final class SettingsPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSettingClose;

  @NonNull
  public final ImageView btnSound;

  /**
   * The same object as rootView, and so as the result of getRoot; bind sets it from the root
   * without a lookup.
   */
  @NonNull
  public final ConstraintLayout clSettingsPopupRoot;

  /**
   * Kept as a plain View, so bind makes no cast for it.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final View popupBackground;

  @NonNull
  public final TextView privacyOptionsView;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSettingsHeading;

  private SettingsPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSettingClose, @NonNull ImageView btnSound,
      @NonNull ConstraintLayout clSettingsPopupRoot, @NonNull View headerBackground,
      @NonNull View popupBackground, @NonNull TextView privacyOptionsView, @NonNull TextView tvMusic, @NonNull TextView tvPrivacy, @NonNull TextView tvRate,
      @NonNull TextView tvSettingsHeading) {
    this.rootView = rootView;
    this.btnSettingClose = btnSettingClose;
    this.btnSound = btnSound;
    this.clSettingsPopupRoot = clSettingsPopupRoot;
    this.headerBackground = headerBackground;
    this.popupBackground = popupBackground;
    this.privacyOptionsView = privacyOptionsView;
    this.tvMusic = tvMusic;
    this.tvPrivacy = tvPrivacy;
    this.tvRate = tvRate;
    this.tvSettingsHeading = tvSettingsHeading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so the inflated
    // root is returned and not the parent.
    View root = inflater.inflate(R.layout.settings_popup, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPopupBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.btnSettingClose;
      // findChildViewById searches below rootView, not rootView itself.
      ImageView btnSettingClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSettingClose == null) {
        break missingId;
      }

      id = R.id.btnSound;
      ImageView btnSound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      // Taken from rootView itself, with no lookup or null check. A rootView that is not a
      // ConstraintLayout fails this cast after the two button lookups but before the later lookups
      // run.
      ConstraintLayout clSettingsPopupRoot = (ConstraintLayout) rootView;

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.popupBackground;
      View popupBackground = ViewBindings.findChildViewById(rootView, id);
      if (popupBackground == null) {
        break missingId;
      }

      id = R.id.privacyOptionsView;
      TextView privacyOptionsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyOptionsView == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSettingsHeading;
      TextView tvSettingsHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsHeading == null) {
        break missingId;
      }

      // Reached only when every child lookup succeeded; rootView and clSettingsPopupRoot are
      // passed as the same view.
      return new SettingsPopupBinding((ConstraintLayout) rootView, btnSettingClose, btnSound,
          clSettingsPopupRoot, headerBackground, popupBackground, privacyOptionsView, tvMusic, tvPrivacy, tvRate,
          tvSettingsHeading);
    }
    // For example, if tvRate is absent, the views looked up before it were found and id holds
    // R.id.tvRate, which is reported by its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
