package unnamed

/**
 * Element that creates and updates a [ScrollConnectionNode] with [connection] and [block].
 * Equality uses the identity of [connection] and the value of [key].
 */
private class NestedScrollModifierElement(
    val connection: ScrollConnection,
    val block: Function2Type?,
    val key: Any,
) : AbstractStateProperty() {
    override fun getState(): ElementNode =
        ScrollConnectionNode().apply {
            scrollConnection = connection
            scrollCallback = block
        }

    /**
     * The existing node is reused, and both fields are overwritten with this element's values.
     */
    override fun setState(node: ElementNode) {
        (node as ScrollConnectionNode).apply {
            scrollConnection = connection
            scrollCallback = block
        }
    }

    /**
     * Uses the same fields as equals. block is excluded, so elements that differ only in block
     * compare equal.
     */
    override fun hashCode(): Int {
        var result = 31 * connection.hashCode() + false.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestedScrollModifierElement) return false
        if (connection !== other.connection) return false
        if (key != other.key) return false
        return true
    }
}
