package unnamed

class SourceNodeElement(
    private val owner: SourceOwner
) : AbstractStateProperty<SourceNode>() {
    override fun create(): SourceNode = owner.node

    override fun hashCode(): Int = owner.node.hashCode()

    /**
     * Only the same instance is equal, so any new element counts as changed.
     */
    override fun equals(other: Any?): Boolean = other === this

    // The owner's node is shared as is, so there is nothing to update.
    override fun update(node: SourceNode) {}
}
