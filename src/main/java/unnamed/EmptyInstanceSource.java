package unnamed;

/**
 * What an empty tree node answers: itself as the empty instance, as the node built from it and as
 * its parent; clearing it clears the given target.
 */
public interface EmptyInstanceSource {
    TreeNode getEmptyInstance();

    TreeNode buildNode(int i, NodeRef left, NodeRef right);

    TreeNode getParentNode();

    void clearInto(Clearable clearable);
}
