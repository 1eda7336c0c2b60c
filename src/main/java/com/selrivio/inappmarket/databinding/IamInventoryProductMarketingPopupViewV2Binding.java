/*
 * Binds the inventory-product marketing popup layout to typed fields. inflate builds the view tree
 * from R.layout.iam_inventory_product_marketing_popup_view_v2 and hands its root to bind. bind
 * looks up each required child by id, wraps the loader and store-header children in their own
 * bindings, and passes everything to the private constructor. The root must be an
 * IAMInventoryProductMarketingPopupViewV2. A missing child stops binding with a
 * NullPointerException naming its id, so an instance exists only when every field is set.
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
import com.selrivio.inappmarket.ui.store.IAMInventoryProductMarketingPopupViewV2;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, which within this class only bind
 * calls.
 */
public final class IamInventoryProductMarketingPopupViewV2Binding {
  @NonNull
  private final IAMInventoryProductMarketingPopupViewV2 rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final IAMInventoryProductMarketingPopupViewV2 clInventoryProductRoot;

  @NonNull
  public final IamLoaderViewBinding inventoryPopupLoaderView;

  @NonNull
  public final ImageView ivGemsCurrency;

  @NonNull
  public final ImageView ivInventoryProduct;

  @NonNull
  public final ImageView ivInventoryProductClose;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final LinearLayout llGemsCurrency;

  @NonNull
  public final LinearLayout llWatchAd;

  @NonNull
  public final View midSpaceView1;

  @NonNull
  public final View midSpaceView2;

  @NonNull
  public final IamStoreHeaderViewBinding storeHeaderView;

  @NonNull
  public final TextView tvGemsCurrency;

  @NonNull
  public final TextView tvInventoryProduct;

  @NonNull
  public final TextView tvInventoryProductDescription;

  @NonNull
  public final TextView tvWatchAd;

  @NonNull
  public final TextView tvWatchAdMessage;

  /**
   * Only stores references and does no lookups or checks, so code outside this class must go
   * through bind or inflate.
   */
  private IamInventoryProductMarketingPopupViewV2Binding(
      @NonNull IAMInventoryProductMarketingPopupViewV2 rootView, @NonNull View bottomSpaceView,
      @NonNull ConstraintLayout clActions,
      @NonNull IAMInventoryProductMarketingPopupViewV2 clInventoryProductRoot,
      @NonNull IamLoaderViewBinding inventoryPopupLoaderView, @NonNull ImageView ivGemsCurrency,
      @NonNull ImageView ivInventoryProduct, @NonNull ImageView ivInventoryProductClose,
      @NonNull ImageView ivWatchAd, @NonNull LinearLayout llGemsCurrency,
      @NonNull LinearLayout llWatchAd, @NonNull View midSpaceView1, @NonNull View midSpaceView2,
      @NonNull IamStoreHeaderViewBinding storeHeaderView, @NonNull TextView tvGemsCurrency,
      @NonNull TextView tvInventoryProduct, @NonNull TextView tvInventoryProductDescription,
      @NonNull TextView tvWatchAd, @NonNull TextView tvWatchAdMessage) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.clActions = clActions;
    this.clInventoryProductRoot = clInventoryProductRoot;
    this.inventoryPopupLoaderView = inventoryPopupLoaderView;
    this.ivGemsCurrency = ivGemsCurrency;
    this.ivInventoryProduct = ivInventoryProduct;
    this.ivInventoryProductClose = ivInventoryProductClose;
    this.ivWatchAd = ivWatchAd;
    this.llGemsCurrency = llGemsCurrency;
    this.llWatchAd = llWatchAd;
    this.midSpaceView1 = midSpaceView1;
    this.midSpaceView2 = midSpaceView2;
    this.storeHeaderView = storeHeaderView;
    this.tvGemsCurrency = tvGemsCurrency;
    this.tvInventoryProduct = tvInventoryProduct;
    this.tvInventoryProductDescription = tvInventoryProductDescription;
    this.tvWatchAd = tvWatchAd;
    this.tvWatchAdMessage = tvWatchAdMessage;
  }

  @NonNull
  public IAMInventoryProductMarketingPopupViewV2 getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root has no parent until the caller adds
   * it somewhere.
   */
  @NonNull
  public static IamInventoryProductMarketingPopupViewV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IamInventoryProductMarketingPopupViewV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand keeps the returned view the layout root,
    // because inflating with attach set to true would return the parent instead and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.iam_inventory_product_marketing_popup_view_v2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout. Children are checked in field order, so if both
   * llWatchAd and tvWatchAd are absent, the error names llWatchAd.
   */
  @NonNull
  public static IamInventoryProductMarketingPopupViewV2Binding bind(@NonNull View rootView) {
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

      // The root is the view this field stands for, so it is cast instead of looked up. A root of
      // another class throws ClassCastException here, once bottomSpaceView and clActions have been
      // found.
      IAMInventoryProductMarketingPopupViewV2 clInventoryProductRoot = (IAMInventoryProductMarketingPopupViewV2) rootView;

      id = R.id.inventoryPopupLoaderView;
      View inventoryPopupLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (inventoryPopupLoaderView == null) {
        break missingId;
      }
      // Runs only after the loader child is found and turns it into the nested binding stored in
      // inventoryPopupLoaderView.
      IamLoaderViewBinding inventoryPopupLoaderViewBinding = IamLoaderViewBinding.bind(inventoryPopupLoaderView);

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

      id = R.id.ivWatchAd;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.llGemsCurrency;
      LinearLayout llGemsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llGemsCurrency == null) {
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

      id = R.id.midSpaceView2;
      View midSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (midSpaceView2 == null) {
        break missingId;
      }

      id = R.id.storeHeaderView;
      View storeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderView == null) {
        break missingId;
      }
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

      id = R.id.tvInventoryProductDescription;
      TextView tvInventoryProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryProductDescription == null) {
        break missingId;
      }

      id = R.id.tvWatchAd;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = R.id.tvWatchAdMessage;
      TextView tvWatchAdMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdMessage == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; repeating the cast makes rootView and
      // clInventoryProductRoot the same object.
      return new IamInventoryProductMarketingPopupViewV2Binding((IAMInventoryProductMarketingPopupViewV2) rootView, bottomSpaceView, clActions,
          clInventoryProductRoot, inventoryPopupLoaderViewBinding, ivGemsCurrency, ivInventoryProduct,
          ivInventoryProductClose, ivWatchAd, llGemsCurrency, llWatchAd, midSpaceView1, midSpaceView2,
          storeHeaderViewBinding, tvGemsCurrency, tvInventoryProduct, tvInventoryProductDescription,
          tvWatchAd, tvWatchAdMessage);
    }
    // Turns the numeric id left by the break into a package:type/entry name ending in something
    // like id/ivWatchAd, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate also calls bind, a layout lacking any required child fails at inflation
    // rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
