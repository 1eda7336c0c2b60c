package com.selrivio.tictactoe.model

import java.util.EnumMap

class SoundGroupHolds(
    private val sounds: List<SoundType> = SoundType.entries,
) {

    private val holds = EnumMap<SoundGroup, Int>(SoundGroup::class.java)

    /**
     * An asset used by more than one sound type or group is listed only once.
     */
    private fun neededAssets(): Set<String> =
        sounds.filter { it.group in holds }
            .mapTo(mutableSetOf(), SoundType::asset)

    // Returns the assets that became needed by this hold.
    fun acquire(group: SoundGroup): Set<String> {
        val before = neededAssets()
        // A group can be held more than once. Its assets stay needed until every hold on it is
        // released.
        holds[group] = (holds[group] ?: 0) + 1
        return neededAssets() - before
    }

    fun isHeld(group: SoundGroup): Boolean = group in holds

    // Returns the assets that are no longer needed after this release.
    fun release(group: SoundGroup): Set<String> {
        // Releasing a group that is not held changes nothing and returns an empty set.
        val current = holds[group] ?: return emptySet()
        val before = neededAssets()
        if (current > 1) holds[group] = current - 1 else holds.remove(group)
        return before - neededAssets()
    }
}
