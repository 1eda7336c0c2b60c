package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivio.SelriVioSDK;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.AppUpdateSection;
import com.selrivio.tictactoe.remoteconfig.RemoteConfigHelper;

import java.util.Map;

/**
 * Sections of the app that an app version may be too old to use. Remote config
 * "min_supported_app_version_map" maps a section id (AppUpdateSection) to the lowest app version
 * that may use it; the id of APP covers every section. An empty map blocks nothing.
 */
public final class RangeChecks {
    private RangeChecks() {
    }

    /**
     * True when this app version is below the section's minimum: the update-required popup is then
     * shown in popupLayout and the caller stops.
     */
    public static boolean handleUpdateRequired(AppUpdateSection section, Activity activity, ViewGroup popupLayout) {
        Map<Integer, Integer> versions = RemoteConfigHelper.INSTANCE.getMinSupportedAppVersionMap();
        int minVersion = versions == null ? 0
                : Math.max(minVersion(versions, AppUpdateSection.APP.id()), minVersion(versions, section.id()));
        if (minVersion == 0 || SelriVioSDK.getInstance().getClientCallback().appVersion() >= minVersion) {
            return false;
        }
        GameAnalytics.instance.logCategoryEvent("UpdateRequired", "UpdateRequired", "UpdateRequired_" + section.name(), "UpdateRequired_" + section.name());
        View popup = LayoutInflater.from(activity).inflate(R.layout.update_required_popup, popupLayout, false);
        popup.findViewById(R.id.tvUpdateRequiredClose).setOnClickListener(v -> {
            popupLayout.removeView(popup);
            popupLayout.setVisibility(View.INVISIBLE);
        });
        popupLayout.removeAllViews();
        popupLayout.addView(popup);
        popupLayout.setVisibility(View.VISIBLE);
        return true;
    }

    /** The section's minimum version in the map; 0 when it names none (or a null one). */
    private static int minVersion(Map<Integer, Integer> versions, int sectionId) {
        Integer version = versions.get(sectionId);
        return version == null ? 0 : version;
    }
}
