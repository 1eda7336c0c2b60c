/*
 * Handles the store view's events for the settings container: only closing does anything, emptying
 * and then hiding the shared container, while reward-ad and non-permanent-user events are ignored.
 */
package unnamed;

import android.view.View;

import com.selrivio.inappmarket.data.entity.IAMProduct;
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback;

/** The remove-ads popup's callback in the settings container: closing it empties and hides the container. */
public final class RemoveAdsCloseCallback implements IAMStoreViewCallback {
    public final RemoveAdsPurchaser purchaser;
    public final CallbackContext ctx;

    public RemoveAdsCloseCallback(RemoveAdsPurchaser purchaser, CallbackContext ctx) {
        this.purchaser = purchaser;
        this.ctx = ctx;
    }

    @Override
    public void iamClose() {
        // Clears the popup's views as well as hiding them, so the container starts empty the next
        // time something is shown in it.
        ctx.container.removeAllViews();
        ctx.container.setVisibility(View.GONE);
    }

    @Override
    public void iamLoadRewardAd() {
    }

    @Override
    public void notPermanentUser(IAMProduct product) {
    }
}
