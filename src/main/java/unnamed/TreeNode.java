package unnamed;

import java.util.Comparator;

/**
 * A node of an immutable sorted tree: inserting and removing return the new node and leave this
 * one unchanged. An empty node holds no key and has empty children.
 */
public interface TreeNode {
    Object getKey();

    Object getValue();

    TreeNode getLeftNode();

    TreeNode getRightNode();

    boolean isEmpty();

    int size();

    /** Whether the tree holds key with exactly this value. */
    boolean containsPair(Object key, Object value);

    TreeNode insertNode(Object key, Object value, Comparator comparator);

    TreeNode removeNode(Object key, Comparator comparator);
}
