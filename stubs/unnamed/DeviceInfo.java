package unnamed;

import android.os.Build;

/** Stand-in for a media player internal: the device's SDK level. */
public final class DeviceInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
