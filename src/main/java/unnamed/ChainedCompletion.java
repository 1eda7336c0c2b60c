/*
 * Computes once, at construction, whether this completion should count as complete by walking a
 * chain of parent nodes. The constructor registers the parent through initParent and reads this
 * object's value slot. It then follows each node's job to that job's own value slot until some
 * ancestor reports isComplete, or until a slot holds no FutureNodeHolder. The result is stored in
 * the final field complete, which isComplete returns unchanged afterwards.
 */
package unnamed;

public class ChainedCompletion extends AbstractFutureBase implements Blocker {

    public final boolean complete;

    public ChainedCompletion(ParentJob parent) {
        super(true);
        boolean result;
        initParent(parent);
        // Reads this object's own slot only after initParent has run, so these two steps must stay
        // in this order.
        Object parentHandle = UnsafeHolder.unsafe.getObjectVolatile(this, AbstractFutureBase.valueOffset);
        FutureNodeHolder parentNode = parentHandle instanceof FutureNodeHolder ? (FutureNodeHolder) parentHandle : null;
        if (parentNode != null) {
            FutureNodeHolder currentNode = parentNode;
            result = true;
            // walk up the parent chain until one ancestor reports completion
            while (true) {
                AbstractFutureBase ancestor = currentNode.job();
                if (ancestor.isComplete()) {
                    break;
                }
                Object ancestorHandle = UnsafeHolder.unsafe.getObjectVolatile(ancestor, AbstractFutureBase.valueOffset);
                FutureNodeHolder nextNode = ancestorHandle instanceof FutureNodeHolder ? (FutureNodeHolder) ancestorHandle : null;
                // The chain ends at a job whose slot holds anything other than a FutureNodeHolder,
                // so no complete ancestor was found and the result is false.
                if (nextNode == null) {
                    result = false;
                    break;
                }
                currentNode = nextNode;
            }
        } else {
            result = false;
        }
        this.complete = result;
    }

    public final boolean cancelWithDefault() {
        return completeWith(DefaultCancelOption.DEFAULT);
    }

    @Override // unnamed.AbstractFutureBase
    public final boolean isComplete() {
        return this.complete;
    }

    @Override // unnamed.AbstractFutureBase
    public final boolean isRecursive() {
        return true;
    }
}
