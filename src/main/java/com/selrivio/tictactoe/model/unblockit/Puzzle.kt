/*
 * A mutable puzzle record with metadata, a move count, a solution and blocks. The three id
 * properties store enums: the setter resolves the id to an enum value, and the getter reads the id
 * back.
 */
package com.selrivio.tictactoe.model.unblockit

class Puzzle {
    var key: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var imageKey: String? = null

    var lastModificationTime = 0L
    var creationTime = 0L

    private var boardType: BoardType? = null

    /**
     * The getter throws if the id was never set, because of the !!.
     */
    var boardTypeId: Int
        get() = boardType!!.id()
        set(value) {
            boardType = BoardType.valueOf(value)
        }

    private var difficultyLevel: Level? = null

    /**
     * Setting an unknown id throws inside Level.valueOf.
     */
    var difficultyLevelId: Int
        get() = difficultyLevel!!.id()
        set(value) {
            difficultyLevel = Level.valueOf(value)
        }

    private var status: PuzzleStatus? = null

    /**
     * PuzzleStatus.valueOf returns null for an unknown id, so the setter succeeds but a later get
     * throws.
     */
    var statusId: Int
        get() = status!!.id()
        set(value) {
            status = PuzzleStatus.valueOf(value)
        }

    var moveCount = 0

    var solution: List<Move>? = null
    var blocks: List<Block>? = null
}
