/*
 * Describes a LayoutNode by a key, column and row. Create sets these directly, with both cached
 * heights at -1. Update skips values that are unchanged and otherwise restyles the node and asks
 * for it to be measured again.
 */
package unnamed

internal class LayoutNodeElement(
    val key: LayoutDirection2,
    private val column: Int,
    private val row: Int
) : AbstractStateProperty<LayoutNode>() {
    override fun create(): LayoutNode {
        val node = LayoutNode()
        node.key = key
        node.column = column
        node.row = row
        node.lastMinHeight = -1
        node.lastMaxHeight = -1
        return node
    }

    override fun update(node: LayoutNode) {
        val current = node.key

        // Returning early here means an unchanged element neither restyles the node nor triggers a
        // new measurement.
        if (current == key && node.column == column && node.row == row) {
            return
        }
        node.key = key
        node.column = column
        node.row = row
        // The style is resolved from both the key and the node's layout direction, so it is
        // recomputed whenever any of the three fields changes.
        node.resolvedStyle = TextStyleSpan.resolveDefaults(key, MathUtils.requireLayoutNode(node).layoutDirection)
        node.dirty = true
        AppContextHolder.invalidateMeasurement(node)
    }

    /**
     * Example: key hash 1, column 2 and row 3 give 31 * (31 + 2) + 3 = 1026.
     */
    override fun hashCode(): Int = 31 * (31 * key.hashCode() + column) + row

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutNodeElement) return false
        if (key != other.key) return false
        if (column != other.column) return false
        if (row != other.row) return false
        return true
    }
}
