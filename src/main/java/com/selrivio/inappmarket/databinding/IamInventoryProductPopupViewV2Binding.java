/*
 * Binds the inventory-product popup layout, R.layout.iam_inventory_product_popup_view_v2, to typed
 * fields: 29 children looked up by id, plus the root. inflate builds the tree and passes its root
 * to bind. bind resolves the children in field order, converts the loader and store-header
 * children into their own bindings, casts the root to IAMInventoryProductPopupViewV2, and gives
 * everything to the private constructor. Besides the product panel clInventoryProductPopup, the
 * layout has a second panel clWatchAdPopup, its own close icon ivWatchAdPopupClose and a purchased
 * group. All of them are required.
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
import com.selrivio.inappmarket.ui.store.IAMInventoryProductPopupViewV2;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the private constructor, so a built binding never
 * holds a null or stale reference of its own.
 */
public final class IamInventoryProductPopupViewV2Binding {
  @NonNull
  private final IAMInventoryProductPopupViewV2 rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ConstraintLayout clActions;

  /**
   * Looked up as an ordinary child; binding fails if this panel is absent, even though
   * clWatchAdPopup sits in the same tree.
   */
  @NonNull
  public final ConstraintLayout clInventoryProductPopup;

  /**
   * Not a child lookup: bind fills it by casting rootView, so it always equals getRoot().
   */
  @NonNull
  public final IAMInventoryProductPopupViewV2 clInventoryProductRoot;

  /**
   * Second required panel, resolved by id like clInventoryProductPopup; both panels are bound at
   * once, whatever the popup later shows.
   */
  @NonNull
  public final ConstraintLayout clWatchAdPopup;

  @NonNull
  public final IamLoaderViewBinding inventoryPopupLoaderView;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final ImageView ivGemsCurrency;

  @NonNull
  public final ImageView ivInventoryProduct;

  @NonNull
  public final ImageView ivInventoryProductClose;

  /**
   * Must be an ImageView with this id in the layout; the purchased group's icon, text and
   * container are all required fields.
   */
  @NonNull
  public final ImageView ivInventoryProductPurchased;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final ImageView ivWatchAdGems;

  @NonNull
  public final ImageView ivWatchAdPopupClose;

  @NonNull
  public final LinearLayout llGems;

  @NonNull
  public final LinearLayout llGemsCurrency;

  @NonNull
  public final LinearLayout llInventoryProductPurchased;

  @NonNull
  public final LinearLayout llWatchAd;

  @NonNull
  public final View midSpaceView1;

  @NonNull
  public final View space;

  @NonNull
  public final IamStoreHeaderViewBinding storeHeaderView;

  @NonNull
  public final TextView tvGemsCurrency;

  @NonNull
  public final TextView tvInventoryProduct;

  @NonNull
  public final TextView tvInventoryProductPurchased;

  @NonNull
  public final TextView tvWatchAd;

  @NonNull
  public final TextView tvWatchAdCTA;

  @NonNull
  public final TextView tvWatchAdEarnGems;

  @NonNull
  public final TextView tvWatchAdGemsQuantity;

  @NonNull
  public final TextView tvWatchAdMessage;

  @NonNull
  public final TextView tvWatchAdMessage2;

  /**
   * Pure assignment with no validation. The argument order must match the call in bind exactly,
   * since many parameters share a type and a swap would still compile.
   */
  private IamInventoryProductPopupViewV2Binding(@NonNull IAMInventoryProductPopupViewV2 rootView,
      @NonNull View bottomSpaceView, @NonNull ConstraintLayout clActions,
      @NonNull ConstraintLayout clInventoryProductPopup,
      @NonNull IAMInventoryProductPopupViewV2 clInventoryProductRoot,
      @NonNull ConstraintLayout clWatchAdPopup,
      @NonNull IamLoaderViewBinding inventoryPopupLoaderView, @NonNull ImageView ivGems,
      @NonNull ImageView ivGemsCurrency, @NonNull ImageView ivInventoryProduct,
      @NonNull ImageView ivInventoryProductClose, @NonNull ImageView ivInventoryProductPurchased,
      @NonNull ImageView ivWatchAd, @NonNull ImageView ivWatchAdGems,
      @NonNull ImageView ivWatchAdPopupClose, @NonNull LinearLayout llGems,
      @NonNull LinearLayout llGemsCurrency, @NonNull LinearLayout llInventoryProductPurchased,
      @NonNull LinearLayout llWatchAd, @NonNull View midSpaceView1, @NonNull View space,
      @NonNull IamStoreHeaderViewBinding storeHeaderView, @NonNull TextView tvGemsCurrency,
      @NonNull TextView tvInventoryProduct, @NonNull TextView tvInventoryProductPurchased,
      @NonNull TextView tvWatchAd, @NonNull TextView tvWatchAdCTA,
      @NonNull TextView tvWatchAdEarnGems, @NonNull TextView tvWatchAdGemsQuantity,
      @NonNull TextView tvWatchAdMessage, @NonNull TextView tvWatchAdMessage2) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.clActions = clActions;
    this.clInventoryProductPopup = clInventoryProductPopup;
    this.clInventoryProductRoot = clInventoryProductRoot;
    this.clWatchAdPopup = clWatchAdPopup;
    this.inventoryPopupLoaderView = inventoryPopupLoaderView;
    this.ivGems = ivGems;
    this.ivGemsCurrency = ivGemsCurrency;
    this.ivInventoryProduct = ivInventoryProduct;
    this.ivInventoryProductClose = ivInventoryProductClose;
    this.ivInventoryProductPurchased = ivInventoryProductPurchased;
    this.ivWatchAd = ivWatchAd;
    this.ivWatchAdGems = ivWatchAdGems;
    this.ivWatchAdPopupClose = ivWatchAdPopupClose;
    this.llGems = llGems;
    this.llGemsCurrency = llGemsCurrency;
    this.llInventoryProductPurchased = llInventoryProductPurchased;
    this.llWatchAd = llWatchAd;
    this.midSpaceView1 = midSpaceView1;
    this.space = space;
    this.storeHeaderView = storeHeaderView;
    this.tvGemsCurrency = tvGemsCurrency;
    this.tvInventoryProduct = tvInventoryProduct;
    this.tvInventoryProductPurchased = tvInventoryProductPurchased;
    this.tvWatchAd = tvWatchAd;
    this.tvWatchAdCTA = tvWatchAdCTA;
    this.tvWatchAdEarnGems = tvWatchAdEarnGems;
    this.tvWatchAdGemsQuantity = tvWatchAdGemsQuantity;
    this.tvWatchAdMessage = tvWatchAdMessage;
    this.tvWatchAdMessage2 = tvWatchAdMessage2;
  }

  @NonNull
  public IAMInventoryProductPopupViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static IamInventoryProductPopupViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IamInventoryProductPopupViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root. Adding it below
    // gives the same attach effect while bind still gets the root, not the parent.
    View root = inflater.inflate(R.layout.iam_inventory_product_popup_view_v2, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IamInventoryProductPopupViewV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.clActions;
      ConstraintLayout clActions = ViewBindings.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.clInventoryProductPopup;
      ConstraintLayout clInventoryProductPopup = ViewBindings.findChildViewById(rootView, id);
      if (clInventoryProductPopup == null) {
        break missingId;
      }

      // The root is cast here, after bottomSpaceView, clActions and clInventoryProductPopup are
      // found. A root that is not an IAMInventoryProductPopupViewV2 throws ClassCastException
      // instead of the missing-view error.
      IAMInventoryProductPopupViewV2 clInventoryProductRoot = (IAMInventoryProductPopupViewV2) rootView;

      id = R.id.clWatchAdPopup;
      ConstraintLayout clWatchAdPopup = ViewBindings.findChildViewById(rootView, id);
      if (clWatchAdPopup == null) {
        break missingId;
      }

      id = R.id.inventoryPopupLoaderView;
      View inventoryPopupLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (inventoryPopupLoaderView == null) {
        break missingId;
      }
      // Converts the found loader view into its nested binding straight away; this runs before any
      // of the later lookups.
      IamLoaderViewBinding inventoryPopupLoaderViewBinding = IamLoaderViewBinding.bind(inventoryPopupLoaderView);

      id = R.id.ivGems;
      // If the view under this id is not an ImageView, the assignment throws ClassCastException
      // rather than breaking out of the block.
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.ivGemsCurrency;
      ImageView ivGemsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivGemsCurrency == null) {
        break missingId;
      }

      id = R.id.ivInventoryProduct;
      ImageView ivInventoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivInventoryProduct == null) {
        break missingId;
      }

      id = R.id.ivInventoryProductClose;
      ImageView ivInventoryProductClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInventoryProductClose == null) {
        break missingId;
      }

      id = R.id.ivInventoryProductPurchased;
      ImageView ivInventoryProductPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivInventoryProductPurchased == null) {
        break missingId;
      }

      id = R.id.ivWatchAd;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.ivWatchAdGems;
      ImageView ivWatchAdGems = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAdGems == null) {
        break missingId;
      }

      id = R.id.ivWatchAdPopupClose;
      ImageView ivWatchAdPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAdPopupClose == null) {
        break missingId;
      }

      id = R.id.llGems;
      LinearLayout llGems = ViewBindings.findChildViewById(rootView, id);
      if (llGems == null) {
        break missingId;
      }

      id = R.id.llGemsCurrency;
      LinearLayout llGemsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llGemsCurrency == null) {
        break missingId;
      }

      id = R.id.llInventoryProductPurchased;
      LinearLayout llInventoryProductPurchased = ViewBindings.findChildViewById(rootView, id);
      if (llInventoryProductPurchased == null) {
        break missingId;
      }

      id = R.id.llWatchAd;
      LinearLayout llWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAd == null) {
        break missingId;
      }

      id = R.id.midSpaceView1;
      View midSpaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (midSpaceView1 == null) {
        break missingId;
      }

      id = R.id.space;
      // A View target accepts any widget type, so only absence can fail this lookup.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.storeHeaderView;
      View storeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderView == null) {
        break missingId;
      }
      // Builds the header's nested binding; the tv lookups that follow run only after it returns.
      IamStoreHeaderViewBinding storeHeaderViewBinding = IamStoreHeaderViewBinding.bind(storeHeaderView);

      id = R.id.tvGemsCurrency;
      TextView tvGemsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsCurrency == null) {
        break missingId;
      }

      id = R.id.tvInventoryProduct;
      TextView tvInventoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryProduct == null) {
        break missingId;
      }

      id = R.id.tvInventoryProductPurchased;
      TextView tvInventoryProductPurchased = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryProductPurchased == null) {
        break missingId;
      }

      id = R.id.tvWatchAd;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = R.id.tvWatchAdCTA;
      TextView tvWatchAdCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdCTA == null) {
        break missingId;
      }

      id = R.id.tvWatchAdEarnGems;
      TextView tvWatchAdEarnGems = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdEarnGems == null) {
        break missingId;
      }

      id = R.id.tvWatchAdGemsQuantity;
      TextView tvWatchAdGemsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdGemsQuantity == null) {
        break missingId;
      }

      id = R.id.tvWatchAdMessage;
      TextView tvWatchAdMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdMessage == null) {
        break missingId;
      }

      id = R.id.tvWatchAdMessage2;
      // Last check in the block; passing it means every required child was found.
      TextView tvWatchAdMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdMessage2 == null) {
        break missingId;
      }

      // The cast is repeated for the private rootView field, so it and clInventoryProductRoot
      // refer to one object.
      return new IamInventoryProductPopupViewV2Binding((IAMInventoryProductPopupViewV2) rootView,
          bottomSpaceView, clActions, clInventoryProductPopup, clInventoryProductRoot,
          clWatchAdPopup, inventoryPopupLoaderViewBinding, ivGems, ivGemsCurrency,
          ivInventoryProduct, ivInventoryProductClose, ivInventoryProductPurchased, ivWatchAd,
          ivWatchAdGems, ivWatchAdPopupClose, llGems, llGemsCurrency, llInventoryProductPurchased,
          llWatchAd, midSpaceView1, space, storeHeaderViewBinding, tvGemsCurrency,
          tvInventoryProduct, tvInventoryProductPurchased, tvWatchAd, tvWatchAdCTA,
          tvWatchAdEarnGems, tvWatchAdGemsQuantity, tvWatchAdMessage, tvWatchAdMessage2);
    }
    // Resolves the numeric id into its resource name in package:type/entry form, for example
    // ending in id/clWatchAdPopup, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception also propagates out of both inflate methods, so
    // a layout missing a required child fails where it is inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
