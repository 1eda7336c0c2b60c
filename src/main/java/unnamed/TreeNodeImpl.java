/*
 * Node of a persistent binary search tree. Insert and remove rebuild only the nodes on the path
 * down to the changed key and share every untouched subtree with the old tree. Children are never
 * null: each branch ends in a TreeNode whose isEmpty is true.
 */
package unnamed;

import java.util.Comparator;

/**
 * A tree node that holds one entry. Keys smaller by the comparator go left, larger ones right;
 * the tree is not rebalanced.
 */
public final class TreeNodeImpl implements TreeNode {
    public final Object key;
    public final Object value;
    public final TreeNode left;
    public final TreeNode right;

    public TreeNodeImpl(Object key, Object value, TreeNode left, TreeNode right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public TreeNode getLeftNode() {
        return left;
    }

    @Override
    public TreeNode getRightNode() {
        return right;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        // Walks both whole subtrees on every call, so the cost grows with the tree's size.
        return left.size() + 1 + right.size();
    }

    @Override
    public boolean containsPair(Object key, Object value) {
        // Searches both subtrees whatever the key is, because no comparator is given here. A match
        // needs both the key and the value to be equal.
        return Intrinsics.areEqual(this.key, key) && Intrinsics.areEqual(this.value, value)
                || left.containsPair(key, value) || right.containsPair(key, value);
    }

    /** An equal key gets the new value. */
    @Override
    public TreeNode insertNode(Object key, Object value, Comparator comparator) {
        // Only the sign of the comparison matters, and a result of zero counts as the same key.
        int order = comparator.compare(key, this.key);
        if (order < 0) {
            return new TreeNodeImpl(this.key, this.value, left.insertNode(key, value, comparator), right);
        }
        if (order > 0) {
            return new TreeNodeImpl(this.key, this.value, left, right.insertNode(key, value, comparator));
        }
        // The node is rebuilt with the new key and value, and both children are shared unchanged.
        return new TreeNodeImpl(key, value, left, right);
    }

    /** A removed node with two children is replaced by the smallest entry on its right. */
    @Override
    public TreeNode removeNode(Object key, Comparator comparator) {
        int order = comparator.compare(key, this.key);
        if (order < 0) {
            return new TreeNodeImpl(this.key, this.value, left.removeNode(key, comparator), right);
        }
        if (order > 0) {
            return new TreeNodeImpl(this.key, this.value, left, right.removeNode(key, comparator));
        }
        // With at most one non-empty child, that child takes this node's place.
        if (left.isEmpty()) {
            return right;
        }
        if (right.isEmpty()) {
            return left;
        }
        // Walks left from the right child to reach the smallest key greater than this one.
        TreeNode smallest = right;
        while (!smallest.getLeftNode().isEmpty()) {
            smallest = smallest.getLeftNode();
        }
        // For example, removing 5 with left child 3 and right child 8, where 8 has left child 6,
        // gives a new node 6 with left child 3 and right child 8 without 6. That inner removal
        // ends in the one-child case, because the smallest node has no left child.
        return new TreeNodeImpl(smallest.getKey(), smallest.getValue(), left, right.removeNode(smallest.getKey(), comparator));
    }
}
