// Stand-in for a Firebase Crashlytics internal (package-private in the served library): the
// default settings, for a settings version it does not know.
package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONObject;

public class FallbackSettingsTransform implements SettingsTransform {

    /** flags: the default-argument mask of the merged call site; it changes nothing here. */
    public FallbackSettingsTransform(int flags) {
    }

    @Override
    public Settings buildFromJson(CurrentTimeProvider time, JSONObject json) {
        return new Settings(time.getCurrentTimeMillis() + 3600 * 1000L, new Settings.SessionData(8, 4),
                new Settings.FeatureFlagData(true, false, false), 0, 3600, 10.0, 1.2, 60);
    }
}
