package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.selrivio.tictactoe.db.unblockit.PuzzleDao;
import com.selrivio.tictactoe.model.unblockit.Block;
import com.selrivio.tictactoe.model.unblockit.BlockSize;
import com.selrivio.tictactoe.model.unblockit.BlockType;
import com.selrivio.tictactoe.model.unblockit.GameResult;
import com.selrivio.tictactoe.model.unblockit.Puzzle;
import com.selrivio.tictactoe.model.unblockit.PuzzleDisplayData;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItBaseGamePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BoardControllerTest {

    /** The game screen as the controller sees it: told after every move. */
    public static class GameActivity extends UnblockItBaseGamePlayActivity {
        int movesCompleted;

        @Override
        public void onMoveCompleted() {
            movesCompleted++;
        }

        @Override
        public void onDataRefreshed() {
        }
    }

    private GameActivity activity;
    private BoardController controller;
    private Block prisoner;
    private Block vertical;

    private static Block block(int id, BlockSize size, BlockType type, int square) {
        Block block = new Block();
        block.setId(id);
        block.setBlockSizeId(size.id());
        block.setBlockTypeId(type.id());
        block.setSquare(square);
        return block;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        FrameLayout boardLayout = new FrameLayout(activity);
        container.addView(boardLayout);
        boardLayout.layout(0, 0, 600, 600);
        prisoner = block(1, BlockSize.OneXTwo, BlockType.PRISONER, 12);
        vertical = block(2, BlockSize.TwoXOne, BlockType.BLOCK, 4);
        Puzzle puzzle = new Puzzle();
        puzzle.setId("unblock-1");
        puzzle.setDifficultyLevelId(1);
        puzzle.setBlocks(Arrays.asList(prisoner, vertical));
        controller = new BoardController(activity, new BoardHolder(container, boardLayout), puzzle, null,
                new PuzzleDisplayData(1, null, null, 1));
    }

    @Test
    public void moveSlidesBlockAlongItsColumn() {
        controller.moveBlock(vertical, 4, 16);

        assertEquals(0, controller.squares[4].getBlockId());
        assertEquals(0, controller.squares[10].getBlockId());
        assertEquals(2, controller.squares[16].getBlockId());
        assertEquals(2, controller.squares[22].getBlockId());
        assertEquals(1, controller.moveHistory.size());
        assertEquals(GameResult.IN_PROCESS, controller.gameResult);
        assertEquals(1, activity.movesCompleted);
    }

    @Test
    public void prisonerOnExitWinsAndRecordsIt() {
        controller.moveBlock(prisoner, 12, 16);

        assertEquals(1, controller.squares[17].getBlockId());
        assertEquals(GameResult.WON, controller.gameResult);
        assertEquals(1, PuzzleDao.INSTANCE.getUserPuzzleData("unblock-1").getWinCount());
        assertEquals(1, PuzzleDao.INSTANCE.getUserPuzzleData("unblock-1").getBestMoveRecord());
    }
}
