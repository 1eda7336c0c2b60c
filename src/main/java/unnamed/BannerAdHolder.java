package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivio.inappmarket.ui.network.NetworkManager;

import java.lang.ref.WeakReference;

/**
 * The banner ad: shows a banner in the screen's container and keeps the counts its reports give
 * (countA requests, countB loads, countC failures, countD shows). No ad service is reached: a
 * loaded banner is a plain placeholder strip; with no network the load fails.
 */
public final class BannerAdHolder {
    /** A banner on screen: the banner view the SDK gave. */
    public static final class Banner {
        public final View bannerAd;

        Banner(View bannerAd) {
            this.bannerAd = bannerAd;
        }
    }

    public int requestId;
    public boolean enabled = true;
    public boolean preload;
    public int countA;
    public int countB;
    public int countC;
    public int countD;
    public Banner currentAd;
    public int failedCount;
    public int refreshFailedCount;
    public long loadStartedAt;
    private WeakReference<Activity> activity;
    private WeakReference<ViewGroup> container;

    /** Names the source of a banner for the reports. */
    public static String describeAd(View bannerAd) {
        return bannerAd == null ? "None" : "Placeholder";
    }

    public void enablePreload() {
        preload = true;
    }

    /** Loads a banner into bannerContainer, replacing what it showed. */
    public void show(Activity activity, ViewGroup bannerContainer) {
        this.activity = new WeakReference<>(activity);
        this.container = new WeakReference<>(bannerContainer);
        requestId++;
        countA++;
        loadStartedAt = SystemClock.elapsedRealtime();
        if (!NetworkManager.INSTANCE.isConnected()) {
            countC++;
            updateFailedCount(++failedCount);
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        bannerContainer.removeAllViews();
        bannerContainer.addView(banner);
        countB++;
        updateFailedCount(0);
        countD++;
        currentAd = new Banner(banner);
    }

    /** Loads the banner again in the same container; reason names what asked. */
    public void requestRetry(String reason) {
        Activity shownActivity = activity == null ? null : activity.get();
        ViewGroup shownContainer = container == null ? null : container.get();
        if (shownActivity != null && shownContainer != null) show(shownActivity, shownContainer);
    }

    /** The banner size setting changed: the banner is loaded again at the new size. */
    public void onBannerSizeChanged() {
        requestRetry("SizeChanged");
    }

    /** Whole seconds as the reports write them. */
    public String formatElapsed(long seconds) {
        return String.valueOf(seconds);
    }

    /** Records the number of failed banner loads in a row. */
    public void updateFailedCount(int count) {
        failedCount = count;
    }
}
