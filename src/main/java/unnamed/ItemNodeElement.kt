/*
 * Builds an ItemNode by running update on a fresh node, so creating and reusing a node both just
 * copy the source. Equality and hash depend only on the source.
 */
package unnamed

internal class ItemNodeElement(
    val source: ItemSource
) : AbstractStateProperty<ItemNode>() {
    override fun create(): ItemNode {
        val node = ItemNode()
        update(node)
        return node
    }

    override fun update(node: ItemNode) {
        node.source = source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun equals(other: Any?): Boolean {
        val element = other as? ItemNodeElement ?: return false
        if (source != element.source) return false
        return true
    }
}
