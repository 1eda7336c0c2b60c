/*
 * Describes a PairNode holding two optional functions that create and update copy unchanged.
 * Equality compares each function by reference.
 */
package unnamed

internal class PairNodeElement(
    private val first: OneArgFunction?,
    private val second: OneArgFunction?
) : AbstractStateProperty<PairNode>() {
    override fun create(): PairNode {
        val node = PairNode()
        update(node)
        return node
    }

    override fun update(node: PairNode) {
        node.first = first
        node.second = second
    }

    /**
     * A null function hashes as 0. For example, a first hash of 2 with a null second gives 62.
     */
    override fun hashCode(): Int =
        31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairNodeElement) return false
        // Identity comparison means that separately created but identical lambdas count as
        // different.
        if (first !== other.first) return false
        if (second !== other.second) return false
        return true
    }
}
