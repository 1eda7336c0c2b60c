/*
 * Checks that saveBestTime stores a time for the board's display level only when it is the first
 * time or a faster one, and that other levels stay at a best of 0.
 */
package com.selrivio.tictactoe.model.sortit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTypeTest {

    @Test
    public void onlyAFirstOrFasterTimeBecomesTheBest() {
        BoardType board = BoardType.FOUR_X_FOUR;
        // saveBestTime takes no level, so the display level set here decides whose record changes:
        // 45 s loses to 40 s and is dropped, while 35 s replaces it.
        board.setDisplayLevel(DifficultyLevel.MEDIUM);
        board.saveBestTime(40_000L);
        board.saveBestTime(45_000L);
        assertEquals(40_000L, board.bestTime(DifficultyLevel.MEDIUM));
        board.saveBestTime(35_000L);
        assertEquals(35_000L, board.bestTime(DifficultyLevel.MEDIUM));
        assertEquals(0L, board.bestTime(DifficultyLevel.HARD));
    }
}
