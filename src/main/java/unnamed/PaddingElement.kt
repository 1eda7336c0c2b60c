/*
 * Holds the four edge paddings and a direction flag for a layout node, and copies them into a
 * PaddingNode. getState builds a fresh node, while setState overwrites one made earlier. equals
 * and hashCode cover the same five fields, and each edge defaults to Float.NaN when the caller
 * leaves it out.
 */
package unnamed

internal class PaddingElement(
    @JvmField val start: Float = Float.NaN,
    @JvmField val top: Float = Float.NaN,
    @JvmField val end: Float = Float.NaN,
    @JvmField val bottom: Float = Float.NaN,
    @JvmField val rtlAware: Boolean = true
) : AbstractStateProperty() {

    /**
     * Every field copied here must also be copied in setState, or a reused node would keep stale
     * values that a new node would not have.
     */
    override fun getState(): ElementNode {
        val node = PaddingNode()
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = rtlAware
        return node
    }

    /**
     * The cast expects a node built by getState; any other ElementNode subtype throws
     * ClassCastException.
     */
    override fun setState(state: ElementNode) {
        val node = state as PaddingNode
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = rtlAware
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaddingElement) return false
        if (!ChartAlignItem.areEqual(this.start, other.start)) return false
        if (!ChartAlignItem.areEqual(this.top, other.top)) return false
        if (!ChartAlignItem.areEqual(this.end, other.end)) return false
        if (!ChartAlignItem.areEqual(this.bottom, other.bottom)) return false
        if (this.rtlAware != other.rtlAware) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from start times 31, then folds in top, end and bottom with multiplier
        // 31, and finally adds the hash of rtlAware.
        var result = start.hashCode() * 31
        result = FloatHashing.hash(top, result, 31)
        result = FloatHashing.hash(end, result, 31)
        result = FloatHashing.hash(bottom, result, 31)
        return rtlAware.hashCode() + result
    }
}
