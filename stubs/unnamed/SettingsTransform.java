// Stand-in for a Firebase Crashlytics internal (its settings JSON transform, package-private in the
// served library): builds the served Settings from a settings JSON.
package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {

    Settings buildFromJson(CurrentTimeProvider time, JSONObject json) throws JSONException;
}
