/*
 * Holds an owner, a root and two empty NodeSets. invalidate() queues one function reference to
 * this object's invalidateNodes into the root's pending callbacks. The invalidated flag limits
 * this to the first call: later calls do nothing, and within this class the flag is only ever set,
 * never cleared.
 */
package unnamed;

public final class NodeInvalidator {
    public final NodeOwner owner;
    public final NodeRoot root;
    public boolean invalidated = false;
    public final NodeSet pendingNodes;
    public final NodeSet pendingRemovals;

    public NodeInvalidator(NodeOwner nodeOwner, NodeRoot nodeRoot) {
        this.owner = nodeOwner;
        this.root = nodeRoot;
        // loads the shared set holder before the node sets are created
        NodeSet sharedSet = NodeSetHolder.shared;
        this.pendingNodes = new NodeSet();
        this.pendingRemovals = new NodeSet();
    }

    public final void invalidate() {
        if (!this.invalidated) {
            // A fresh reference is created on each first-time call. The indexOf check keeps an
            // equal reference that is already queued from being added twice.
            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 5);
            CallbackVector callbacks = this.root.pendingCallbacks;
            if (callbacks.indexOf(reference) < 0) {
                callbacks.add(reference);
            }
            // The flag is set even when an equal reference was already present.
            this.invalidated = true;
        }
    }
}
