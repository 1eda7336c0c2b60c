package com.selrivio.tictactoe.model.arrow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ArrowBoardTest {

    @Test
    fun freeArrowSlidesOutAndBlockedArrowCostsOneLife() {
        // 3x3 grid: arrow 0 (cells 0,1) points right into arrow 1; arrow 1 (cells 5,2) points up, off the grid.
        val board = ArrowBoard(ArrowLevel(id = 1, w = 3, h = 3, arrows = listOf(listOf(0, 1), listOf(5, 2))))

        assertEquals(ArrowBoard.TapResult.Blocked(0, blockedBy = 1, blockingCell = 2), board.tap(0))
        assertEquals(ArrowBoard.MAX_LIVES - 1, board.lives)
        // Tapping the same blocked arrow again costs nothing more.
        assertEquals(ArrowBoard.TapResult.Blocked(0, 1, 2, lifeSpent = false), board.tap(0))

        assertEquals(ArrowBoard.TapResult.Removed(1), board.tap(1))
        assertEquals(-1, board.arrowAt(2))
        assertEquals(ArrowBoard.TapResult.Removed(0), board.tap(0))
        assertTrue(board.isCleared)
        assertEquals(ArrowBoard.MAX_LIVES - 1, board.lives)
    }
}
