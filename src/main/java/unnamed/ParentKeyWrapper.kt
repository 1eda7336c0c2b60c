package unnamed

class ParentKeyWrapper constructor(@JvmField val owner: NodeOwner) : AbstractStateProperty() {

    /**
     * Equality is identity only, so equal objects always share the owner's state hash.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun getState(): NodeState {
        return owner.nodeState
    }

    override fun setState(value: NodeState) {
        // Only the node type is checked; nothing else to update
        value as LinkedNodeState
    }

    override fun hashCode(): Int {
        return owner.nodeState.hashCode()
    }
}
