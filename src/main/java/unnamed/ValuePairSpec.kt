package unnamed

/** Holds two [ValueSpec]s and writes them, with weight 1, into a [ValuePairState]. */

internal class ValuePairSpec
/** Constructs an instance with the given specs. */
constructor(first: ValueSpecImpl?, second: ValueSpecImpl?) : AbstractStateProperty() {
    /** The first value spec. */
    val first: ValueSpec? = first

    /** The second value spec. */
    val second: ValueSpec? = second

    // Each call builds a fresh state with weight fixed at 1.
    override fun getState(): PropertyState {
        val state = ValuePairState()
        state.weight = 1f
        state.first = first
        state.second = second
        return state
    }

    // Anything other than a ValuePairState fails the cast.
    override fun setState(state: PropertyState) {
        val pairState = state as ValuePairState
        pairState.weight = 1f
        pairState.first = first
        pairState.second = second
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ValuePairSpec && first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        // The constant weight is folded in, which keeps hashCode consistent with equals.
        result = 31 * result + 1f.hashCode()
        return result
    }
}
