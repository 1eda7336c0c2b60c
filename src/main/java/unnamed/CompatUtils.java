/*
 * Static wrappers around single Android and java.nio calls. They cover an instant-app check,
 * symbolic link creation, receiver registration with an explicit export flag, and a zero Duration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.mbridge.msdk.out.LoadingActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Duration;

/**
 * Compatibility utilities
 */
public abstract class CompatUtils {

    /**
     * The answer comes straight from PackageManager.isInstantApp for the named package.
     */
    public static boolean isInstantApp(String packageName, PackageManager packageManager) {
        return packageManager.isInstantApp(packageName);
    }

    /**
     * Creates dir as a link pointing at target; Files throws if dir already exists or links aren't
     * supported, and an IOException propagates.
     */
    public static void createSymlink(Path dir, Path target,
                                     FileAttribute<?>[] attrs) throws IOException {
        Files.createSymbolicLink(dir, target, attrs);
    }

    public static void registerLoadingReceiver(LoadingActivity loadingActivity, BroadcastReceiver mSkipMsgReceiver, IntentFilter filter) {
        // Not exported: only broadcasts from this app or the system reach the receiver.
        loadingActivity.registerReceiver(mSkipMsgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Duration zeroDuration() {
        return Duration.ofSeconds(0);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver accountsUpdateBroadcastReceiver, IntentFilter intentFilter) {
        // Exported: broadcasts from other apps can reach this receiver; the returned Intent is the
        // current sticky broadcast matching the filter, or null.
        return context.registerReceiver(accountsUpdateBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
