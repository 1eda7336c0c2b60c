/*
 * Binds the hub layout activity_dashboard to typed fields, so screen code reaches its views
 * without its own id lookups. Callers get an instance from inflate, which builds the view tree, or
 * from bind, which takes a tree that is already inflated; inflate ends by calling bind. bind finds
 * each required view in a fixed order and builds the object only when all of them are present, so
 * no public field is ever null. The first absent id ends bind with a NullPointerException that
 * names that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;
import com.selrivio.inappmarket.databinding.AdLoaderViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Views of the hub screen, activity_dashboard: the game entries, the toolbar actions, the banner
 * and the popup container with its dim overlay.
 */
public final class ActivityDashboardBinding {
  /**
   * The inflated top view, reached through getRoot rather than as a field; bind casts it, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view but the binding of an included layout, built by AdLoaderViewBinding.bind on
   * the view found under the adLoader id.
   */
  @NonNull
  public final AdLoaderViewBinding adLoader;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout clDiamondAndCoins;

  @NonNull
  public final ConstraintLayout clSortItCTA;

  @NonNull
  public final ConstraintLayout clSudokuCTA;

  @NonNull
  public final ConstraintLayout clTicTacToeCTA;

  @NonNull
  public final ConstraintLayout clUnblockItCTA;

  @NonNull
  public final ConstraintLayout clWaterSortCTA;

  /**
   * Kept as a plain View, so bind makes no cast for it.
   */
  @NonNull
  public final View dimOverlay;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvBalance;

  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdLoaderViewBinding adLoader, @NonNull FrameLayout bannerAdContainer,
      @NonNull ConstraintLayout clDiamondAndCoins, @NonNull ConstraintLayout clSortItCTA,
      @NonNull ConstraintLayout clSudokuCTA, @NonNull ConstraintLayout clTicTacToeCTA,
      @NonNull ConstraintLayout clUnblockItCTA, @NonNull ConstraintLayout clWaterSortCTA,
      @NonNull View dimOverlay, @NonNull ImageView ivSettings, @NonNull FrameLayout popupView,
      @NonNull ImageView rate, @NonNull ImageView share, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.adLoader = adLoader;
    this.bannerAdContainer = bannerAdContainer;
    this.clDiamondAndCoins = clDiamondAndCoins;
    this.clSortItCTA = clSortItCTA;
    this.clSudokuCTA = clSudokuCTA;
    this.clTicTacToeCTA = clTicTacToeCTA;
    this.clUnblockItCTA = clUnblockItCTA;
    this.clWaterSortCTA = clWaterSortCTA;
    this.dimOverlay = dimOverlay;
    this.ivSettings = ivSettings;
    this.popupView = popupView;
    this.rate = rate;
    this.share = share;
    this.tvBalance = tvBalance;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that bind was given, the one a screen shows or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become layout params. Attaching
    // is always false here, so inflate returns the root itself and not the parent, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block at the first missing view, and only a full run
    // reaches the return. The order of the lookups decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.adLoader;
      // findChildViewById searches the views below rootView, not rootView itself.
      View adLoader = ViewBindings.findChildViewById(rootView, id);
      if (adLoader == null) {
        break missingId;
      }
      AdLoaderViewBinding binding_adLoader = AdLoaderViewBinding.bind(adLoader);

      id = R.id.bannerAdContainer;
      // A view of this id with another type fails the cast with a ClassCastException, not the
      // missing-id error; null passes the cast and is caught by the check below.
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.clDiamondAndCoins;
      ConstraintLayout clDiamondAndCoins = (
          ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDiamondAndCoins == null) {
        break missingId;
      }

      id = R.id.clSortItCTA;
      ConstraintLayout clSortItCTA = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (clSortItCTA == null) {
        break missingId;
      }

      id = R.id.clSudokuCTA;
      ConstraintLayout clSudokuCTA = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (clSudokuCTA == null) {
        break missingId;
      }

      id = R.id.clTicTacToeCTA;
      ConstraintLayout clTicTacToeCTA = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (clTicTacToeCTA == null) {
        break missingId;
      }

      id = R.id.clUnblockItCTA;
      ConstraintLayout clUnblockItCTA = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (clUnblockItCTA == null) {
        break missingId;
      }

      id = R.id.clWaterSortCTA;
      ConstraintLayout clWaterSortCTA = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (clWaterSortCTA == null) {
        break missingId;
      }

      id = R.id.dimOverlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.popupView;
      FrameLayout popupView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, binding_adLoader,
          bannerAdContainer, clDiamondAndCoins, clSortItCTA, clSudokuCTA, clTicTacToeCTA,
          clUnblockItCTA, clWaterSortCTA, dimOverlay, ivSettings, popupView, rate, share,
          tvBalance);
    }
    // getResourceName gives the full package:type/entry name of the id the block stopped on. For
    // example, if rate is found but share is absent, id still holds R.id.share, and that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
