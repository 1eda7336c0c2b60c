/*
 * Watches a content URI and, on every change notification, rebuilds the owning monitor's output
 * capabilities from its context, attributes and device, then passes them to the monitor's update.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final CapabilitiesMonitor owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public SettingsObserver(CapabilitiesMonitor owner, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);
        this.owner = owner;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CapabilitiesMonitor monitor = this.owner;
        monitor.update(OutputCapabilities.fromContext((Context) monitor.context, (OutputAttributes) monitor.attributes, (OutputDevice) monitor.device));
    }
}
