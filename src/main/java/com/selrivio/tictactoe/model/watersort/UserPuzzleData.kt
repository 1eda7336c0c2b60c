/*
 * Holds one puzzle's per-user win and loss counts, best move record, pending-sync flag and
 * modification time, and can be built empty or through Builder. consume merges another record into
 * this one field by field, so merging in either order gives the same counts, record, time and
 * flag.
 */
package com.selrivio.tictactoe.model.watersort

class UserPuzzleData() {
    var id: String? = null
    var winCount: Int = 0
    var loseCount: Int = 0
    var bestMoveRecord: Int = 0
    var upSyncPending: Boolean = false
    var lastModificationTime: Long = 0

    constructor(b: Builder) : this() {
        id = b.id
        winCount = b.winCount
        loseCount = b.loseCount
        bestMoveRecord = b.bestMoveRecord
        upSyncPending = b.upSyncPending
        lastModificationTime = b.lastModificationTime
    }

    /**
     * Keeps the larger counts and time, and ORs the pending flag. For example, a best record of 12
     * merged with 9 gives 9, 0 merged with 9 gives 9, and 12 merged with 0 stays 12. The id is
     * neither compared nor copied.
     */
    fun consume(ch: UserPuzzleData) {
        if (this.winCount < ch.winCount) this.winCount = ch.winCount
        if (this.loseCount < ch.loseCount) this.loseCount = ch.loseCount
        // A record of 0 means no record yet
        if (ch.bestMoveRecord != 0 && (this.bestMoveRecord == 0 || this.bestMoveRecord > ch.bestMoveRecord)) {
            this.bestMoveRecord = ch.bestMoveRecord
        }
        if (this.lastModificationTime < ch.lastModificationTime) {
            this.lastModificationTime = ch.lastModificationTime
        }
        this.upSyncPending = this.upSyncPending || ch.upSyncPending
    }

    class Builder {
        var id: String? = null
        var winCount: Int = 0
        var loseCount: Int = 0
        var bestMoveRecord: Int = 0
        var upSyncPending: Boolean = false
        var lastModificationTime: Long = 0

        fun id(id: String?) = apply { this.id = id }
        fun winCount(winCount: Int) = apply { this.winCount = winCount }
        fun loseCount(loseCount: Int) = apply { this.loseCount = loseCount }
        fun bestMoveRecord(bestMoveRecord: Int) = apply { this.bestMoveRecord = bestMoveRecord }
        fun upSyncPending(upSyncPending: Boolean) = apply { this.upSyncPending = upSyncPending }
        fun lastModificationTime(lastModificationTime: Long) =
            apply { this.lastModificationTime = lastModificationTime }

        /**
         * The secondary constructor copies each builder field, so later builder changes do not
         * affect the result.
         */
        fun build() = UserPuzzleData(this)
    }
}
