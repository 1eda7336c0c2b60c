/*
 * Tree node of kind 2 that carries a ChildTree of values to merge at a path. mergeWith narrows it
 * to one child name: it takes one step down the remaining path, or, once the path is empty,
 * descends into that child's subtree.
 */
package unnamed;

public final class MergeNode extends TreeNode {
    public final ChildTree children;

    public MergeNode(NodeSource source, NodePath path, ChildTree children) {
        super(2, source, path);
        this.children = children;
    }

    @Override
    public final TreeNode mergeWith(ChildName childName) {
        TreeNode result = null;
        NodeSource source = (NodeSource) this.source;
        NodePath path = (NodePath) this.path;
        // With no path left, the named child's subtree is taken, and an empty subtree yields null.
        if (path.isEmpty()) {
            ChildTree childTree = this.children.subtree(new NodePath(childName));
            ValueTree tree = childTree.tree;
            if (!tree.isEmpty()) {
                // A child holding a single value becomes a plain result, otherwise the merge continues below it
                Object value = tree.value;
                if ((DataNode) value != null) {
                    result = new MergeResult(source, NodePath.EMPTY, (DataNode) value);
                } else {
                    result = new MergeNode(source, NodePath.EMPTY, childTree);
                }
            }
        } else if (path.getFront().equals(childName)) {
            // A path whose first element matches the name keeps the same children with that
            // element popped; a name that does not match yields null.
            result = new MergeNode(source, path.popFront(), this.children);
        }

        return result;
    }

    @Override
    public final String toString() {
        NodePath path = (NodePath) this.path;
        NodeSource source = (NodeSource) this.source;
        return "Merge { path=" + path + ", source=" + source + ", children=" + this.children + " }";
    }
}
