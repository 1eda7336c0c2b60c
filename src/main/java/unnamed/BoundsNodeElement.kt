/*
 * Builds and refreshes a BoundsNode that holds the source and always has enabled set to true.
 * Equality depends only on the source.
 */
package unnamed

class BoundsNodeElement(
    private val source: BoundsSource
) : AbstractStateProperty<BoundsNode>() {
    override fun create() = BoundsNode().apply {
        this.source = this@BoundsNodeElement.source
        this.enabled = true
    }

    override fun update(node: BoundsNode) {
        node.source = source
        node.enabled = true
    }

    /**
     * The enabled flag is always true, so folding true into the hash leaves hashCode consistent
     * with the source-only equals.
     */
    override fun hashCode(): Int {
        val result = HashUtils.hashWith(source.hashCode() * 31, 31, false)
        return true.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BoundsNodeElement) return false
        return source == other.source
    }
}
