/*
 * Builds a TargetNode by running update on a fresh node, so creating and reusing a node both copy
 * the single function. The hash comes from that function, and equality compares it by reference.
 */
package unnamed

internal class TargetNodeElement(
    private val target: OneArgFunction
) : AbstractStateProperty<TargetNode>() {
    override fun create(): TargetNode {
        val node = TargetNode()
        update(node)
        return node
    }

    override fun update(node: TargetNode) {
        node.target = target
    }

    override fun hashCode(): Int = target.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetNodeElement) return false
        if (target !== other.target) return false
        return true
    }
}
