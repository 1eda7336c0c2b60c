/*
 * Walks the sequence generated from a node to its final element, in one linear pass over every
 * item.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceLastKt {
    public static NodeElement last(LinkedNode node) {
        node.getClass();
        Iterator<NodeElement> it = SequenceUtils.generate(node, new NodeFunction(29)).iterator();
        // An empty sequence goes to Errors.noSuchElement; if that call returns, null is returned.
        if (!it.hasNext()) {
            Errors.noSuchElement("Sequence is empty.");
            return null;
        }
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return (NodeElement) next;
    }
}
