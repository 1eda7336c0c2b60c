/*
 * Binds the UnblockIt play layout to typed fields in one pass. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up each required id in a fixed order and stops
 * at the first one that is absent. Only when all are found does it call the private constructor,
 * so a built binding never holds a null view. A missing id ends in a NullPointerException naming
 * that id, and the object keeps nothing beyond the view references and the root returned by
 * getRoot.
 */
package com.selrivio.tictactoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.selrivio.tictactoe.R;

/**
 * Views of unblockit_activity_game_play, the UnblockIt play screen: the top, side and bottom control rows (home, move count, sound, settings, levels, restart, undo with its price, hint with its price), the board container and the board layout inside it, the win animation, the popup container and the ad loader.
 */
public final class UnblockitActivityGamePlayBinding {
  /**
   * Kept private and read through getRoot; it is the same view bind received, cast to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLoaderContainer;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final FrameLayout boardLayout;

  @NonNull
  public final LinearLayout bottomControls;

  @NonNull
  public final LottieAnimationView celebrationView;

  @NonNull
  public final LinearLayout hintControls;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivHintCoin;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLevels;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivUndoCoin;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final LinearLayout sideControls;

  @NonNull
  public final LinearLayout topControls;

  @NonNull
  public final TextView tvHintPrice;

  @NonNull
  public final TextView tvMoveCount;

  @NonNull
  public final TextView tvUndo;

  @NonNull
  public final TextView tvUndoPrice;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned a view.
   */
  private UnblockitActivityGamePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLoaderContainer,
      @NonNull FrameLayout boardContainer,
      @NonNull FrameLayout boardLayout,
      @NonNull LinearLayout bottomControls,
      @NonNull LottieAnimationView celebrationView,
      @NonNull LinearLayout hintControls,
      @NonNull ImageView ivHint,
      @NonNull ImageView ivHintCoin,
      @NonNull ImageView ivHome,
      @NonNull ImageView ivLevels,
      @NonNull ImageView ivRestart,
      @NonNull ImageView ivSettings,
      @NonNull ImageView ivSound,
      @NonNull ImageView ivUndo,
      @NonNull ImageView ivUndoCoin,
      @NonNull FrameLayout popupContainer,
      @NonNull LinearLayout sideControls,
      @NonNull LinearLayout topControls,
      @NonNull TextView tvHintPrice,
      @NonNull TextView tvMoveCount,
      @NonNull TextView tvUndo,
      @NonNull TextView tvUndoPrice) {
    this.rootView = rootView;
    this.adLoaderContainer = adLoaderContainer;
    this.boardContainer = boardContainer;
    this.boardLayout = boardLayout;
    this.bottomControls = bottomControls;
    this.celebrationView = celebrationView;
    this.hintControls = hintControls;
    this.ivHint = ivHint;
    this.ivHintCoin = ivHintCoin;
    this.ivHome = ivHome;
    this.ivLevels = ivLevels;
    this.ivRestart = ivRestart;
    this.ivSettings = ivSettings;
    this.ivSound = ivSound;
    this.ivUndo = ivUndo;
    this.ivUndoCoin = ivUndoCoin;
    this.popupContainer = popupContainer;
    this.sideControls = sideControls;
    this.topControls = topControls;
    this.tvHintPrice = tvHintPrice;
    this.tvMoveCount = tvMoveCount;
    this.tvUndo = tvUndo;
    this.tvUndoPrice = tvUndoPrice;
  }

  /**
   * Returns the top view of the inflated layout; every bound field is a descendant of it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller must add the returned root to a
   * window or container itself.
   */
  @NonNull
  public static UnblockitActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnblockitActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when the caller asked to attach. The parent still
    // supplies layout params, but inflate then returns the layout's own root rather than the
    // parent, and that root is the view bind must search.
    View root = inflater.inflate(R.layout.unblockit_activity_game_play, parent, false);
    // Attaching needs a non-null parent; a null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, so it can also wrap a view created elsewhere,
   * provided the root is a ConstraintLayout holding all 22 ids.
   */
  @NonNull
  public static UnblockitActivityGamePlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below.
    missingId: {
      id = R.id.adLoaderContainer;
      // findChildViewById searches the root's descendants by id; the cast throws
      // ClassCastException if that id belongs to a view of another type.
      FrameLayout adLoaderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLoaderContainer == null) {
        break missingId;
      }

      id = R.id.boardContainer;
      FrameLayout boardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.boardLayout;
      // Typed as FrameLayout here, so the layout must declare boardLayout as a FrameLayout or a
      // subclass for this cast to pass.
      FrameLayout boardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.bottomControls;
      LinearLayout bottomControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.celebrationView;
      // Must be a LottieAnimationView, so the layout needs the Lottie class under this id, not a
      // plain ImageView.
      LottieAnimationView celebrationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (celebrationView == null) {
        break missingId;
      }

      id = R.id.hintControls;
      LinearLayout hintControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintControls == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ivHintCoin;
      ImageView ivHintCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHintCoin == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivLevels;
      ImageView ivLevels = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevels == null) {
        break missingId;
      }

      id = R.id.ivRestart;
      ImageView ivRestart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ivUndoCoin;
      ImageView ivUndoCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUndoCoin == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      FrameLayout popupContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.sideControls;
      LinearLayout sideControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sideControls == null) {
        break missingId;
      }

      id = R.id.topControls;
      LinearLayout topControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      id = R.id.tvHintPrice;
      TextView tvHintPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintPrice == null) {
        break missingId;
      }

      id = R.id.tvMoveCount;
      TextView tvMoveCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoveCount == null) {
        break missingId;
      }

      id = R.id.tvUndo;
      TextView tvUndo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.tvUndoPrice;
      TextView tvUndoPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUndoPrice == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view; the root's cast to ConstraintLayout is the
      // last check.
      return new UnblockitActivityGamePlayBinding((ConstraintLayout) rootView, adLoaderContainer, boardContainer, boardLayout, bottomControls, celebrationView, hintControls, ivHint, ivHintCoin, ivHome, ivLevels, ivRestart, ivSettings, ivSound, ivUndo, ivUndoCoin, popupContainer, sideControls, topControls, tvHintPrice, tvMoveCount, tvUndo, tvUndoPrice);
    }
    // getResourceName gives the id's full name in package:type/entry form. Lookups run in field
    // order, so with both ivHint and tvUndo absent the message names ivHint, and tvUndo's absence
    // shows only once ivHint is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, never in a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
