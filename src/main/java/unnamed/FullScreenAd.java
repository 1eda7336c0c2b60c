/*
 * Adds event callback registration and showing on an activity to a loaded ad.
 */
package unnamed;

import android.app.Activity;

public interface FullScreenAd extends LoadedAd
{
  void setAdEventCallback(AdEventCallback paramAdEventCallback);

  void show(Activity paramActivity);
}
