/*
 * Helpers that run a suspending block on preferences or a work scope. transformAndFreeze returns
 * the block's result marked as frozen, while editCopy applies the block to a fresh copy so the
 * input map is left alone.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

suspend fun transformAndFreeze(
    data: EditablePreferences,
    block: suspend EditablePreferences.() -> EditablePreferences
): EditablePreferences {
    val first = data
    val result = first.block()
    // Marks the returned preferences as frozen
    (result.frozenState.flag as AtomicBoolean).set(true)
    return result
}

suspend fun editCopy(
    data: EditablePreferences,
    block: suspend EditablePreferences.() -> Unit
): EditablePreferences {
    // toMutableMap builds a new map, so edits made by the block stay out of the source
    // preferences.
    val newMap = data.asMap().toMutableMap()
    val first = EditablePreferences(newMap, false)
    first.block()
    return first
}

suspend fun runInScope(data: WorkScope, block: suspend WorkScope.() -> Unit) {
    data.block()
}
