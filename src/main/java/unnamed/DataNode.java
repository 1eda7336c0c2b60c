/*
 * Interface for a tree node that holds a value and named children. Children are reached by a
 * single name or a path. withChild, putChild and merge each return a DataNode, and EMPTY is a
 * shared sentinel node.
 */
package unnamed;

import java.util.Iterator;

/**
 * A node in a data tree. Contains a value and may contain children.
 */
public interface DataNode extends Comparable, Iterable {
    SentinelNode EMPTY = new SentinelNode();

    Object getValue();

    DataNode getChild(NodePath path);

    DataNode getParent();

    boolean isEmpty();

    boolean isLeaf();

    int size();

    String keyAt(int index);

    ChildName lookup(ChildName key);

    Iterator childIterator();

    DataNode withChild(NodePath path, DataNode newRegion);

    boolean containsKey(ChildName requestId);

    Object asValue(boolean exportFormat);

    DataNode getChild(ChildName segmentString);

    DataNode putChild(ChildName segment, DataNode newRegion);

    String toText();

    DataNode merge(DataNode data);
}
