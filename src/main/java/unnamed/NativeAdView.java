/*
 * A FrameLayout that wraps a full-size inner content frame and a jt1 container, which the setters
 * and getters call with fixed string keys. The add, remove and bring-to-front overrides keep that
 * inner frame attached and in front of every other child. Touch interception passes events, under
 * two feature flags, to the loaded ad's touch handler and a gesture detector, and always returns
 * false.
 */
package unnamed;

import ads_mobile_sdk.do_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.lang.ref.WeakReference;

public abstract class NativeAdView extends FrameLayout {
    
    public final ads_mobile_sdk.jt1 adViewContainer;

    
    /**
     * Inner frame created in each constructor, which the overrides below keep as a child and in
     * front.
     */
    public final FrameLayout contentLayout;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frameLayout = new FrameLayout(context);
        // -1 by -1 is MATCH_PARENT in both directions, so the frame fills this view.
        frameLayout.setLayoutParams(new LayoutParams(-1, -1));
        addView(frameLayout);
        this.contentLayout = frameLayout;
        // The container receives both this view and the inner frame.
        adViewContainer = new ads_mobile_sdk.jt1(this, contentLayout);
    }

    
    public NativeAdView(Context context) {
        super(context);
        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setLayoutParams(new LayoutParams(-1, -1));
        addView(frameLayout2);
        this.contentLayout = frameLayout2;
        adViewContainer = new ads_mobile_sdk.jt1(this, contentLayout);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's add methods funnel into this one, so after any new child the inner frame is
        // moved back to the end of the child order. For example, an asset view added at index 0
        // still sits behind it.
        super.addView(child, index, params);
        super.bringChildToFront(this.contentLayout);
    }

    @Override
    public final void bringChildToFront(View child) {
        super.bringChildToFront(child);
        FrameLayout contentLayout = this.contentLayout;
        // Bringing any other child forward is followed at once by putting the inner frame back
        // above it.
        if (!Intrinsics.areEqual(contentLayout, child)) {
            super.bringChildToFront(contentLayout);
        }
    }

    
    
    public final AdChoicesView getAdChoicesView() {
        // Each getter uses the same key as its setter, such as 3011 with setAdChoicesView. This
        // getter returns null when the stored view is not an AdChoicesView.
        View view = adViewContainer.b("3011");
        if (view instanceof AdChoicesView) {
            return (AdChoicesView) view;
        }
        return null;
    }

    
    public final View getCallToActionView() {
        return adViewContainer.b("3002");
    }

    
    public final View getHeadlineView() {
        return adViewContainer.b("3001");
    }

    
    public final View getIconView() {
        return adViewContainer.b("3003");
    }

    
    public final ads_mobile_sdk.jt1 getNativeAdViewContainer() {
        return adViewContainer;
    }

    
    public final View getStarRatingView() {
        return adViewContainer.b("3009");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        ads_mobile_sdk.jt1 container = this.adViewContainer;
        // The container's ad and handler are read under its lock, so these reads do not interleave
        // with other code that synchronizes on the same container.
        synchronized (container) {
            if (!container.d.get()) {
                InternalNativeAd internalNativeAd = container.i;
                if (internalNativeAd != null) {
                    ads_mobile_sdk.fr1 touchHandler = internalNativeAd.q;
                    if (touchHandler != null) {
                        do_ flags = internalNativeAd.t;
                        ads_mobile_sdk.nn flagSource = do_.b;
                        // This flag lookup supplies FALSE as the default, so forwarding the raw
                        // event to the handler stays off unless the flag turns it on.
                        if ((Boolean) flags.a("gads:report_touch_event_on_intercept_touch:enabled", Boolean.FALSE, flagSource)) {
                            touchHandler.a(container.b, event);
                        }
                        // The ad is read again from the container before the second flag check.
                        InternalNativeAd currentAd = container.i;
                        if (currentAd != null) {
                            do_ currentFlags = currentAd.t;
                            // This flag defaults to TRUE. When it holds and e() is non-zero, the
                            // handler gets a weak reference to this view, which does not keep the
                            // view alive, and the gesture detector, if present, sees the event.
                            if ((Boolean) currentFlags.a("gads:native_ad_view:on_intercept_touch_event:enabled", Boolean.TRUE, flagSource)
                                    && touchHandler.e() != 0) {
                                touchHandler.f = new WeakReference<>(this);
                                GestureDetector gestureDetector = container.g;
                                if (gestureDetector != null) {
                                    gestureDetector.onTouchEvent(event);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returning false means this view never intercepts, so children still receive the touch
        // stream.
        return false;
    }

    @Override
    public final void removeAllViews() {
        // The inner frame is added back right after clearing, so it survives removeAllViews.
        super.removeAllViews();
        super.addView(this.contentLayout);
    }

    @Override
    public final void removeView(View view) {
        // Requests to remove the inner frame itself are ignored.
        if (!Intrinsics.areEqual(this.contentLayout, view)) {
            super.removeView(view);
        }
    }

    
    public final void setAdChoicesView(AdChoicesView x) {
        adViewContainer.a(x, "3011");
    }

    
    public final void setCallToActionView(View view) {
        adViewContainer.a(view, "3002");
    }

    
    public final void setHeadlineView(View view) {
        adViewContainer.a(view, "3001");
    }

    
    public final void setIconView(View view) {
        adViewContainer.a(view, "3003");
    }

    
    public final void setStarRatingView(View view) {
        adViewContainer.a(view, "3009");
    }
}
