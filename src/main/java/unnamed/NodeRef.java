package unnamed;

/**
 * A reference to a tree node, handed to EmptyInstanceSource.buildNode.
 */
public interface NodeRef {
}
