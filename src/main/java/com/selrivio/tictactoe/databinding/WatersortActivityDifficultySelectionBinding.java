/*
 * Binds the WaterSort level selection layout to typed fields. inflate inflates the layout and
 * passes its root to bind, which fetches each of the eight required views by id. bind throws a
 * NullPointerException naming the first id it cannot find, and on success builds the binding
 * through the private constructor. The fields are fixed once set, and getRoot returns the inflated
 * root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.tictactoe.R;

import androidx.viewbinding.ViewBindings;

/**
 * Views of watersort_activity_difficulty_selection: the back button, the four level tabs, the
 * puzzle grid (recyclerView, id rvPuzzles), the banner container and the ad loader.
 */
public final class WatersortActivityDifficultySelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLoaderViewRoot;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final ImageView ivBackWaterSort;

  /**
   * Holds the view found under id rvPuzzles; the field name does not follow that id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvExpert;

  @NonNull
  public final TextView tvHard;

  @NonNull
  public final TextView tvMedium;

  /**
   * Only bind calls this, and only after all eight lookups succeeded.
   */
  private WatersortActivityDifficultySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLoaderViewRoot, @NonNull LinearLayout bannerAdContainer,
      @NonNull ImageView ivBackWaterSort, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEasy, @NonNull TextView tvExpert, @NonNull TextView tvHard,
      @NonNull TextView tvMedium) {
    this.rootView = rootView;
    this.adLoaderViewRoot = adLoaderViewRoot;
    this.bannerAdContainer = bannerAdContainer;
    this.ivBackWaterSort = ivBackWaterSort;
    this.recyclerView = recyclerView;
    this.tvEasy = tvEasy;
    this.tvExpert = tvExpert;
    this.tvHard = tvHard;
    this.tvMedium = tvMedium;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatersortActivityDifficultySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatersortActivityDifficultySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches here; attaching, if
    // asked, happens on the next line, so root is always the layout's own root.
    View root = inflater.inflate(R.layout.watersort_activity_difficulty_selection, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatersortActivityDifficultySelectionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call; id then still names the view that was
    // not found.
    missingId: {
      id = R.id.adLoaderViewRoot;
      FrameLayout adLoaderViewRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLoaderViewRoot == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      LinearLayout bannerAdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.ivBackWaterSort;
      ImageView ivBackWaterSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackWaterSort == null) {
        break missingId;
      }

      // A missing puzzle grid is reported as rvPuzzles, not recyclerView; it is looked up where
      // its field stands, between ivBackWaterSort and tvEasy.
      id = R.id.rvPuzzles;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEasy;
      TextView tvEasy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEasy == null) {
        break missingId;
      }

      id = R.id.tvExpert;
      TextView tvExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpert == null) {
        break missingId;
      }

      id = R.id.tvHard;
      TextView tvHard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHard == null) {
        break missingId;
      }

      id = R.id.tvMedium;
      TextView tvMedium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      // Reached only with every view found; the root itself must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new WatersortActivityDifficultySelectionBinding((ConstraintLayout) rootView,
          adLoaderViewRoot, bannerAdContainer, ivBackWaterSort, recyclerView, tvEasy, tvExpert,
          tvHard, tvMedium);
    }
    // Example: if tvHard and tvMedium are both absent, tvHard is checked first and is the one
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
