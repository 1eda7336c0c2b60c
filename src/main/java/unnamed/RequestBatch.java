/*
 * Collects request items for one index of an owner; enqueue adds nothing while the owner has no
 * runner.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestBatch {

    public final Holder owner;

    public final int index;

    public final ArrayList items;

    public RequestBatch(Holder owner, int index) {
        this.owner = owner;
        this.index = index;
        this.items = new ArrayList<>();
    }

    public final void enqueue(int window) {
        RequestRunner processor = owner.runner;
        if (processor == null) return;
        BatchSource source = owner.source;

        // Each item captures the runner, window and source as they are at enqueue time.
        RequestItem item =
                new RequestItem(processor, window, source, null);

        items.add(item);
    }
}
