/*
 * Describes a StateNode by four settings, building a new node from them or pushing them into an
 * existing node. Two keys are equal when type matches by Equality.areEqual, mode is the same
 * instance and both flags agree. hashCode mixes the same four fields, so equal keys give equal
 * hashes.
 */
package unnamed

internal class NodeElementKey(
    val type: NodeState,
    val mode: NodeMode,
    val enabled: Boolean,
    val inverted: Boolean
) : AbstractStateProperty<NodeBase>() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is NodeElementKey) {
                val that = other
                val otherType = that.type
                if (Equality.areEqual(this.type, otherType) && mode === that.mode && enabled == that.enabled && inverted == that.inverted) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): NodeBase {
        return StateNode(null, null, null, mode, type, enabled, inverted)
    }

    override fun update(node: NodeBase) {
        (node as StateNode).updateNode(null, null, null, mode, type, enabled, inverted)
    }

    override fun hashCode(): Int {
        val i = type.hashCode() * 31
        return BooleanHasher.mixBoolean(BooleanHasher.mixBoolean((mode.hashCode() + i) * 961, 31, enabled), 29791, inverted)
    }
}
