package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selrivio.tictactoe.db.unblockit.PuzzleDao;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.unblockit.GameResult;
import com.selrivio.tictactoe.model.unblockit.Move;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UnblockIt from the puzzle's own screen: its stored solution wins, undo takes a move back. */
@RunWith(RobolectricTestRunner.class)
public class UnblockItPlayTest {

    private UnblockItGamePlayActivity open(String puzzleId) throws InterruptedException {
        // The free first hint (which starts on the first game) stays out of these tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
                .putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_UNBLOCK", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnblockItGamePlayActivity.class)
                .putExtra("EXTRA_PUZZLE_ID", puzzleId);
        UnblockItGamePlayActivity activity = Robolectric.buildActivity(UnblockItGamePlayActivity.class, intent).setup().get();
        // The puzzle loads off the main thread; the board fades in over a second.
        for (int i = 0; i < 1000 && activity.boardController == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(activity.boardController);
        return activity;
    }

    private static String firstEasyPuzzle() {
        return PuzzleDao.firstPuzzleId(PuzzleDatabaseHelper.getInstance().getWritableDatabase(),
                PuzzleDao.whereClauseFor(DisplayLevel.EASY), "creation_time ASC, puzzle_auto_id ASC");
    }

    @Test
    public void storedSolutionWinsAndOffersTheNextPuzzle() throws Exception {
        String id = firstEasyPuzzle();
        BoardController board = open(id).boardController;
        for (Move move : board.puzzle.getSolution()) {
            board.moveBlock(board.blockMap.get(move.getBlockId()), move.getFromSquare(), move.getToSquare());
        }
        assertEquals(GameResult.WON, board.gameResult);
        assertEquals(1, PuzzleDao.INSTANCE.getUserPuzzleData(id).getWinCount());
        assertEquals(board.puzzle.getSolution().size(), PuzzleDao.INSTANCE.getUserPuzzleData(id).getBestMoveRecord());
        assertNotNull(board.nextPuzzleId);
    }

    @Test
    public void undoReturnsTheLastMove() throws Exception {
        BoardController board = open(firstEasyPuzzle()).boardController;
        Move first = board.puzzle.getSolution().get(0);
        board.moveBlock(board.blockMap.get(first.getBlockId()), first.getFromSquare(), first.getToSquare());
        board.undoLastMove();
        assertEquals(first.getBlockId(), board.squares[first.getFromSquare()].getBlockId());
        assertEquals(0, board.moveCount);
        assertFalse(board.moveHistory.iterator().hasNext());
    }
}
