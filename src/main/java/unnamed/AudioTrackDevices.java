/*
 * Routes an AudioTrack to the device held in a wrapper, or clears any preference when the wrapper
 * is null.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

import androidx.annotation.Nullable;

public abstract class AudioTrackDevices {
    public static void setPreferredDevice(AudioTrack audioTrack, @Nullable AudioDeviceWrapper device) {
        AudioDeviceInfo info;
        if (device == null) {
            info = null;
        } else {
            info = device.deviceInfo;
        }
        // A null info asks the platform to drop the preferred device.
        audioTrack.setPreferredDevice(info);
    }
}
