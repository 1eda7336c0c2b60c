package unnamed

/**
 * A ramp over the AI percent: 0 up to [fromAi], [maxValue] from [toAi] on, and in between the
 * share of [maxValue] that [value] has climbed (integer division). E.g. fromAi 4, toAi 10, max 10:
 * ai 7 gives 5.
 */
fun clampScaled(value: Int, fromAi: Int, toAi: Int, maxValue: Int): Int = when {
    value <= fromAi -> 0
    value >= toAi -> maxValue
    else -> (value - fromAi) * maxValue / (toAi - fromAi)
}
