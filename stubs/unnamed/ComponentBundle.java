package unnamed;

import java.util.ArrayList;

/** Stand-in for a library's bundle of parts (not served under this name): a request's source, action and host, or a user's queued batches. */
public final class ComponentBundle {
    public final Object source;
    public final Object action;
    public final Object host;
    public final ArrayList<Object> entries = new ArrayList<>();

    public ComponentBundle(Object source, Object action, Object host) {
        this.source = source;
        this.action = action;
        this.host = host;
    }

    public ArrayList<Object> allEntries() {
        return entries;
    }
}
