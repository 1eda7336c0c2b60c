/*
 * Wraps the single ad loading FrameLayout found by id under a root the caller already has, since
 * there is no inflate here. bind throws a NullPointerException naming the id when the view is
 * absent, so a binding that exists always holds it.
 */
package com.selrivio.inappmarket.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the included R.layout.ad_loader_view: the container in which the ad loading view is
 * shown.
 */
public final class AdLoaderViewBinding {
  @NonNull
  public final FrameLayout adLoadingView;

  private AdLoaderViewBinding(@NonNull FrameLayout adLoadingView) {
    this.adLoadingView = adLoadingView;
  }

  @NonNull
  public static AdLoaderViewBinding bind(@NonNull View rootView) {
    int id = R.id.adLoadingView;
    // findChildViewById is generic, so its result is typed as FrameLayout without an explicit
    // cast.
    FrameLayout adLoadingView = ViewBindings.findChildViewById(rootView, id);
    if (adLoadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdLoaderViewBinding(adLoadingView);
  }
}
