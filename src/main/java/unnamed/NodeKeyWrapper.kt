/*
 * Wraps a possibly null NodeKey as a state property that creates KeyedNodes carrying that key. On
 * update, it moves a node from its old key's node collection into this key's.
 */
package unnamed

private class NodeKeyWrapper(
    val key: NodeKey?
) : AbstractStateProperty() {
    override fun getState(): ElementNode {
        val node = KeyedNode()
        node.key = key
        return node
    }

    override fun setState(node: ElementNode) {
        val keyedNode = node as KeyedNode
        val prev = keyedNode.key
        if (prev != null) prev.nodes.remove(keyedNode)
        val key = this.key
        if (key != null) key.nodes.add(keyedNode)
        keyedNode.key = key
    }

    override fun equals(other: Any?): Boolean =
        other is NodeKeyWrapper && this.key == other.key

    override fun hashCode(): Int = key?.hashCode() ?: 0
}
