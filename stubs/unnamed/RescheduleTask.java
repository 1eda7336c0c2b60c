package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for an internal of the Firebase data transport runtime (served, but not under this
 * name): a task that sends again the events of one transport context.
 */
public final class RescheduleTask {
    public final ContextHolder contextHolder;

    public RescheduleTask(TransportContext payload) {
        this.contextHolder = new ContextHolder(payload);
    }

    /** The transport context whose events are sent. */
    public static final class ContextHolder {
        public final TransportContext payload;

        public ContextHolder(TransportContext payload) {
            this.payload = payload;
        }
    }
}
