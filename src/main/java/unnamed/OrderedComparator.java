/*
 * An abstract Comparator that also checks which DataNode values it accepts, gives a default
 * KeyedNode, a name, and builds KeyedNodes from a child name and a node.
 */
package unnamed;

import java.util.Comparator;

public abstract class OrderedComparator implements Comparator {
    public abstract boolean accepts(DataNode dataNode);

    public abstract KeyedNode getDefault();

    public abstract String getName();

    public abstract KeyedNode build(ChildName childName, DataNode dataNode);
}
