/*
 * Holds a player's puzzle record for one board type: id, win count, best time, a pending-sync flag
 * and a modification time. Records are built directly or through the nested Builder, whose fields
 * the secondary constructor copies one by one. consume merges another record into this one.
 */
package com.selrivio.tictactoe.model.sortit

import android.widget.Chronometer

class UserPuzzleData() {

    var id: String? = null
    var boardType: BoardType? = null
    var winCount: Int = 0
    var bestTimeRecord: Chronometer? = null
    var upSyncPending: Boolean = false
    var lastModificationTime: Long = 0

    constructor(b: Builder) : this() {
        id = b.id
        boardType = b.boardType
        winCount = b.winCount
        bestTimeRecord = b.bestTimeRecord
        upSyncPending = b.upSyncPending
        lastModificationTime = b.lastModificationTime
    }

    /**
     * Merges ch into this record by keeping the larger win count and the later modification time,
     * and the record stays pending sync if either one is. The fields id, boardType and
     * bestTimeRecord are left unchanged. For example, win counts 3 and 5 give 5, and pending flags
     * false and true give true.
     */
    fun consume(ch: UserPuzzleData) {
        if (this.winCount < ch.winCount)
            this.winCount = ch.winCount

        if (this.lastModificationTime < ch.lastModificationTime)
            this.lastModificationTime = ch.lastModificationTime

        this.upSyncPending = this.upSyncPending.or(ch.upSyncPending)
    }

    class Builder {
        var id: String? = null
        var boardType: BoardType? = null
        var winCount: Int = 0
        var bestTimeRecord: Chronometer? = null
        var upSyncPending: Boolean = false
        var lastModificationTime: Long = 0


        /**
         * Each setter returns the same Builder through apply, so calls can be chained before
         * build.
         */
        fun id(id: String?) = apply {
            this.id = id
        }

        fun boardType(boardType: BoardType) = apply {
            this.boardType = boardType
        }


        fun winCount(winCount: Int) = apply {
            this.winCount = winCount
        }

        fun bestTimeRecord(bestTimeRecord: Chronometer) = apply {
            this.bestTimeRecord = bestTimeRecord
        }

        fun upSyncPending(upSyncPending: Boolean) = apply {
            this.upSyncPending = upSyncPending
        }

        fun lastModificationTime(lastModificationTime: Long) = apply {
            this.lastModificationTime = lastModificationTime
        }

        /**
         * Any field left unset keeps its default of null, 0 or false.
         */
        fun build() = UserPuzzleData(this)
    }
}
