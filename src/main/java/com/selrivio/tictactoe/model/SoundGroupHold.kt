/*
 * Ties one sound group's load to this holder and releases it in onCleared.
 */
package com.selrivio.tictactoe.model

import unnamed.StateHolderBase

class SoundGroupHold : StateHolderBase() {

    private var heldGroup: SoundGroup? = null

    fun hold(group: SoundGroup) {
        // Only the first call takes effect, and later groups are ignored.
        if (heldGroup == null) {
            heldGroup = group
            SoundManager.loadGroup(group)
        }
    }

    override fun onCleared() {
        heldGroup?.let(SoundManager::releaseGroup)
        heldGroup = null
    }
}
