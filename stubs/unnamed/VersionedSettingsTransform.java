// Stand-in for a Firebase Crashlytics internal (package-private in the served library): reads the
// settings of version 3, with the defaults for the keys it lacks.
package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionedSettingsTransform implements SettingsTransform {

    /** flags: the default-argument mask of the merged call site; it changes nothing here. */
    public VersionedSettingsTransform(int flags) {
    }

    @Override
    public Settings buildFromJson(CurrentTimeProvider time, JSONObject json) throws JSONException {
        int version = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject session = json.has("session") ? json.getJSONObject("session") : new JSONObject();
        JSONObject features = json.getJSONObject("features");
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : time.getCurrentTimeMillis() + cacheDuration * 1000L;
        return new Settings(expiresAt,
                new Settings.SessionData(session.optInt("max_custom_exception_events", 8),
                        session.optInt("max_complete_sessions_count", 4)),
                new Settings.FeatureFlagData(features.optBoolean("collect_reports", true),
                        features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false)),
                version, cacheDuration, json.optDouble("on_demand_upload_rate_per_minute", 10.0),
                json.optDouble("on_demand_backoff_base", 1.2), json.optInt("on_demand_backoff_step_duration_seconds", 60));
    }
}
