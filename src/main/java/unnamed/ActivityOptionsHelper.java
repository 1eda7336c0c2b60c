package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
	/**
	 * Returns ActivityOptions with nothing customised.
	 */
	public static ActivityOptions makeBasicOptions() {
		return ActivityOptions.makeBasic();
	}

	/**
	 * Lets the sender of a pending intent start its activity from the background (API 34+).
	 */
	public static ActivityOptions allowBackgroundStart(ActivityOptions options) {
		return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
	}
}
