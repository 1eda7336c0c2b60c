/*
 * Turns raw puzzle records held in puzzles into Puzzle objects. For each PuzzleTemp, buildPuzzles
 * either copies the playable data of a puzzle fetched by mId through PuzzleDbUtils, or builds
 * blocks and a solution from the record's own BlockTemp and MoveTemp lists; either way the
 * record's id and creation time are kept and the status is set to active.
 */
package com.selrivio.tictactoe.model.unblockit

import com.selrivio.tictactoe.model.sudoku.PuzzleStatus
import unnamed.PuzzleDbUtils

class DefaultPuzzleHolder {


    var puzzles: ArrayList<PuzzleTemp>? = null

    fun buildPuzzles(): List<Puzzle> {
        val result = ArrayList<Puzzle>()
        // A null or empty list gives an empty result rather than an error.
        if (puzzles != null && puzzles!!.isNotEmpty()) {
            for (pTemp in puzzles!!) {
                val puzzle = Puzzle()
                puzzle.id = pTemp.id
                val pzID = pTemp.mId
                // A non-empty mId means the record refers to a stored puzzle, whose blocks,
                // solution, move count, difficulty, image and board type replace the record's own
                // fields.
                if (pzID != null && pzID.isNotEmpty()) {
                    // The !! throws a NullPointerException if getPuzzle returns null for that id.
                    val pz = PuzzleDbUtils.getPuzzle(pzID)!!
                    puzzle.moveCount = pz.moveCount
                    puzzle.blocks = pz.blocks
                    puzzle.difficultyLevelId = pz.difficultyLevelId
                    puzzle.imageKey = pz.imageKey
                    // Both timestamps come from the record's cTime, so a freshly built puzzle
                    // looks unmodified since creation.
                    puzzle.creationTime = pTemp.cTime
                    puzzle.lastModificationTime = pTemp.cTime
                    puzzle.statusId = PuzzleStatus.ACTIVE.id()
                    puzzle.boardTypeId = pz.boardTypeId
                    puzzle.solution = pz.solution
                } else {
                    puzzle.moveCount = pTemp.mCnt
                    val blocks = ArrayList<Block>()
                    for (bTemp in pTemp.bls!!) {
                        val block = Block()
                        block.id = bTemp.id
                        block.square = bTemp.sq
                        // Block size and type go through the id setters, so an id with no constant
                        // leaves that field null.
                        block.blockSizeId = bTemp.bSId
                        block.blockTypeId = bTemp.bTId
                        blocks.add(block)
                    }
                    puzzle.blocks = blocks
                    puzzle.difficultyLevelId = pTemp.dLId
                    puzzle.imageKey = pTemp.img
                    puzzle.creationTime = pTemp.cTime
                    puzzle.lastModificationTime = pTemp.cTime
                    puzzle.statusId = PuzzleStatus.ACTIVE.id()
                    puzzle.boardTypeId = pTemp.bTId
                    val solution = ArrayList<Move>()
                    for (mTemp in pTemp.sol!!) {
                        val move = Move()
                        move.fromSquare = mTemp.fs
                        move.toSquare = mTemp.ts
                        move.blockId = mTemp.bId
                        solution.add(move)
                    }
                    puzzle.solution = solution
                }
                result.add(puzzle)
            }
        }

        return result
    }

    class PuzzleTemp {
        var id: String? = null
        var cId: Int = 0
        var bTId: Int = 0  // Board Type
        var cTime: Long = 0
        var mCnt: Int = 0
        var dLId: Int = 0
        var bls: ArrayList<BlockTemp>? = null
        var mId: String? = null
        var img: String? = null
        var sol: List<MoveTemp>? = null
    }

    class MoveTemp {

        var fs: Int = -1
        var ts: Int = -1
        var bId: Int = -1
    }

    class BlockTemp {
        var id: Int = 0
        var sq: Int = 0
        var bSId: Int = -1
        var bTId: Int = -1
    }
}
