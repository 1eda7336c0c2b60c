/*
 * Keeps direct references to the popup's views so callers reach them without lookups. The
 * constructor stores only what it is given and checks nothing, so the caller must pass views from
 * one inflated layout, in parameter order. The private rootView is reached only through getRoot,
 * while clRoot is a separate public handle to the card inside it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.sortit_game_play_action_popup_with_ad, the SortIt leave popup with
 * its native ad: a card (clRoot) with the message, the ad's asset views and the quit button.
 */
public final class SortItActionPopupBinding implements ViewBinding {
  /**
   * The outermost view of the layout, which getRoot returns for attaching the popup; it is a
   * different field from clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Area where the native ad's image or video content is shown.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Native ad container; the ad* fields are the asset views it presents.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvActionMsg;

  @NonNull
  public final TextView tvQuitCta;

  /**
   * Arguments are positional and seven share the TextView type, so swapping two of them still
   * compiles but binds the wrong view.
   */
  public SortItActionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon,
      @NonNull TextView adBody,
      @NonNull Button adCallToAction,
      @NonNull TextView adHeadline,
      @NonNull MediaView adMedia,
      @NonNull TextView adPrice,
      @NonNull RatingBar adStars,
      @NonNull TextView adStore,
      @NonNull ConstraintLayout clRoot,
      @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvActionMsg,
      @NonNull TextView tvQuitCta) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.clRoot = clRoot;
    this.nativeAdView = nativeAdView;
    this.tvActionMsg = tvActionMsg;
    this.tvQuitCta = tvQuitCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
