/*
 * Sends Custom Tabs requests to a bound service and always identifies the session by the stored
 * callback. Each request gets a fresh Bundle from copyBundle. Warm-up and callback registration
 * turn a SecurityException from the service into UnsupportedOperationException. sendMessage
 * serialises its calls on a private lock and drops RemoteException.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * A wrapper around a given session to Custom Tabs.
 */
public final class CustomTabsSessionWrapper {

    public final TabsService service;
    public final TabsCallback callback;
    public final ComponentName componentName;
    /**
     * Only sendMessage synchronizes on this, so concurrent messages reach the service one at a
     * time.
     */
    public final Object lock = new Object();

    public CustomTabsSessionWrapper(TabsService service, TabsCallback callback, ComponentName component) {
        this.service = service;
        this.callback = callback;
        componentName = component;
    }

    /**
     * Returns a new Bundle holding a shallow copy of the entries, or an empty one for null, so the
     * service never receives the caller's own Bundle.
     */
    public final Bundle copyBundle(Bundle originalBundle) {
        Bundle extras = new Bundle();
        if (originalBundle != null) {
            extras.putAll(originalBundle);
        }
        return extras;
    }

    public final boolean warmUp() throws RemoteException {
        Bundle emptyBundle = copyBundle(Bundle.EMPTY);
        try {
            return service.warmUp(callback, emptyBundle);
        } catch (SecurityException e) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
        }
    }

    public final void sendMessage(String message) {
        Bundle extras = copyBundle(null);
        synchronized (lock) {
            try {
                // The service's result isn't returned and RemoteException is swallowed, so this
                // call never reports failure to its caller.
                service.sendMessage(callback, message, extras);
            } catch (RemoteException ignored) {
            }
        }
    }

    public final void registerCallback(com.inmobi.media.bj callback1) throws RemoteException {
        Bundle emptyBundle = copyBundle(Bundle.EMPTY);
        InMobiTabCallback inMobiCallback = new InMobiTabCallback(callback1);
        try {
            service.registerCallback(callback, inMobiCallback, emptyBundle);
        } catch (SecurityException e) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
        }
    }
}
