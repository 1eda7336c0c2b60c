package unnamed;

import java.io.Closeable;

public final class ReleasableHandle implements Closeable {
    public boolean closed;
    public final EntryPool owner;
    public final PoolEntry entry;

    public ReleasableHandle(EntryPool pool, PoolEntry entry) {
        this.owner = pool;
        this.entry = entry;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }

        // Set before releasing, so a repeated close never decrements the count twice.
        closed = true;

        // Drop this handle's hold on the entry; remove the entry once unused and marked for removal
        synchronized (owner) {
            if (--entry.openHandleCount == 0 && entry.pendingRemoval) {
                owner.removeEntry(entry);
            }
        }
    }
}
