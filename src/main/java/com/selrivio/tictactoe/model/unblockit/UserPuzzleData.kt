/*
 * Carries one user's win and loss counts, best move record, sync flag and modification time for a
 * puzzle. It is built either empty or through the fluent Builder, whose setters each return the
 * builder so calls chain before build copies every field. consume merges another record into this
 * one field by field, so merging the same data twice changes nothing.
 */
package com.selrivio.tictactoe.model.unblockit

class UserPuzzleData {

    var id: String? = null
    var winCount = 0
    var loseCount = 0
    var bestMoveRecord = 0
    var upSyncPending = false
    var lastModificationTime : Long = 0

    /**
     * The id is left untouched; only the statistics and flag are merged.
     */
    fun consume(ch: UserPuzzleData) {
        // keep the higher counts and time, and the lower non-zero best move record
        if (winCount < ch.winCount) {
            winCount = ch.winCount
        }
        if (loseCount < ch.loseCount) {
            loseCount = ch.loseCount
        }
        // A zero record counts as none: 0 and 12 merge to 12, 9 and 12 give 9, and 9 and 0 stay 9.
        if (ch.bestMoveRecord != 0 && (bestMoveRecord == 0 || bestMoveRecord > ch.bestMoveRecord)) {
            bestMoveRecord = ch.bestMoveRecord
        }
        if (lastModificationTime < ch.lastModificationTime) {
            lastModificationTime = ch.lastModificationTime
        }
        // The pending flag stays set if either side still has to be synced.
        upSyncPending = upSyncPending || ch.upSyncPending
    }

    constructor()

    constructor(b: Builder) : this() {
        this.id = b.id
        this.winCount = b.winCount
        this.loseCount = b.loseCount
        this.bestMoveRecord = b.bestMoveRecord
        this.upSyncPending = b.upSyncPending
        this.lastModificationTime = b.lastModificationTime
    }

    /**
     * Fields left unset keep the same defaults as an empty UserPuzzleData.
     */
    class Builder {
        var id: String? = null
        var winCount = 0
        var loseCount = 0
        var bestMoveRecord = 0
        var upSyncPending = false
        var lastModificationTime : Long = 0

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun winCount(winCount: Int): Builder {
            this.winCount = winCount
            return this
        }

        fun loseCount(loseCount: Int): Builder {
            this.loseCount = loseCount
            return this
        }

        fun bestMoveRecord(bestMoveRecord: Int): Builder {
            this.bestMoveRecord = bestMoveRecord
            return this
        }

        fun upSyncPending(upSyncPending: Boolean): Builder {
            this.upSyncPending = upSyncPending
            return this
        }

        fun lastModificationTime(lastModificationTime: Long): Builder {
            this.lastModificationTime = lastModificationTime
            return this
        }

        fun build(): UserPuzzleData {
            return UserPuzzleData(this)
        }

    }

}
