/*
 * Carries a float together with its FloatType as a state property. Reading state builds a new
 * MutableFloatState each time, while setState copies both values into one the caller already has.
 */
package unnamed

class PairedFloatState(val type: FloatType, val value: Float) : AbstractStateProperty() {

    override val state: StateValue
        get() {
            return MutableFloatState().also {
                it.type = type
                it.value = value
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairedFloatState) return false

        return type == other.type && value == other.value
    }

    /**
     * The argument must be a MutableFloatState; any other StateValue makes the cast throw
     * ClassCastException.
     */
    override fun setState(hb: StateValue) {
        (hb as MutableFloatState).type = type
        hb.value = value
    }

    /**
     * Uses the same two fields as equals, so equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode() * 31
        result += value.hashCode()
        return result
    }
}
