package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
	/**
	 * Returns ActivityOptions with nothing customised.
	 */
	public static ActivityOptions makeBasicOptions() {
		return ActivityOptions.makeBasic();
	}
}
