/*
 * A modifier element that creates a PrefetchStateNode, or updates an existing one, so the node
 * holds this element's prefetch state. Equality and hashing use only prefetchState, so two
 * elements holding equal state count as the same.
 */
package unnamed

internal class TraversablePrefetchStateModifierElement(
    val prefetchState: Holder
) : AbstractStateProperty<PrefetchStateNode>() {

    override fun create(): PrefetchStateNode {
        val node = PrefetchStateNode()
        node.prefetchState = prefetchState
        return node
    }

    /**
     * An existing node is reused and has its state replaced in place, so no new node is created.
     */
    override fun update(node: PrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePrefetchStateModifierElement) return false

        if (prefetchState != other.prefetchState) return false

        return true
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun toString(): String {
        return"TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
