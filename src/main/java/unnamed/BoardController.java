/*
 * Runs one sliding-block puzzle on a 6x6 board inside an Android FrameLayout. It lays out 36
 * screen squares, places a view for each block, turns finger drags into snapped moves, and records
 * moves, the win and the saved game. A drag goes from dragBlock to the animated slide in
 * animateMove, whose listener is handed the block and both squares, and on to moveBlock, which
 * rewrites which squares each block covers, appends to moveHistory, checks for the win and
 * advances any hint. The squares array and blockMap are the shared board state: each square holds
 * the id of the block covering it (0 when empty), and only a block's first square holds its view.
 * Hints come from hintMoves, are drawn by showHint and torn down by clearHintViews, and saveGame
 * writes the board out as a paused game that the constructor can restore.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrivio.inappmarket.R;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.unblockit.Block;
import com.selrivio.tictactoe.model.unblockit.BlockSize;
import com.selrivio.tictactoe.model.unblockit.BlockType;
import com.selrivio.tictactoe.model.unblockit.BoardType;
import com.selrivio.tictactoe.model.unblockit.DirectionType;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.unblockit.GameResult;
import com.selrivio.tictactoe.model.unblockit.Level;
import com.selrivio.tictactoe.model.unblockit.Move;
import com.selrivio.tictactoe.model.unblockit.PausedGame;
import com.selrivio.tictactoe.model.unblockit.Puzzle;
import com.selrivio.tictactoe.model.unblockit.PuzzleDisplayData;
import com.selrivio.tictactoe.model.unblockit.Square;
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItBaseGamePlayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BoardController implements BoardCallback {
    public final Activity activity;
    public Puzzle puzzle;
    public final FrameLayout boardLayout;
    /**
     * Every block of the puzzle keyed by its id, filled in the constructor and used to turn a
     * square's block id back into its Block.
     */
    public HashMap<Integer, Block> blockMap = new HashMap<>();
    /**
     * Side of one board square in pixels, the same for width and height; every position, drag
     * limit and animation distance is a multiple of it.
     */
    public final float squareSize;
    /**
     * The 36 board squares in row-major order, so index = row * 6 + column: square 0 is top-left,
     * 35 is bottom-right, and one square down is +6.
     */
    public final Square[] squares;
    public GameResult gameResult = GameResult.IN_PROCESS;
    /**
     * True when no slide is running. It starts false, is cleared when a drag is released or a
     * slide starts, and is set again when a move completes or a slide turns out to end on its own
     * square.
     */
    public boolean idle;
    /**
     * Makes the win reach the database only once for this controller, even if moveBlock runs again
     * afterwards.
     */
    public boolean resultRecorded;
    public int puzzleNumber;
    public String previousPuzzleId;
    public String nextPuzzleId;

    /**
     * Moves in the order made; restored from a paused game, saved back by saveGame and kept the
     * same length as moveCount, undo included.
     */
    public ArrayList<Move> moveHistory = new ArrayList<>();
    public int moveCount;
    /**
     * Id of the block whose type is PRISONER; it stays -1 if the puzzle has none.
     */
    public int prisonerBlockId = -1;
    /**
     * Set by applyHint; while on, each completed move that does not win counts in hintDeviations
     * and may advance hintIndex.
     */
    public boolean hintMode;
    public int hintDeviations;

    /**
     * The solution moves shown as hints, one at a time starting at hintIndex.
     */
    public List<Move> hintMoves;
    public boolean showHints;
    /**
     * Set while a HintTask works out hintMoves; no block can be picked up meanwhile.
     */
    public boolean isHintLoading;
    /**
     * Position in hintMoves of the move now on screen.
     */
    public int hintIndex;
    public int fadeInIndex = 1;
    /**
     * Blinking outline over the target squares of the current hint move, removed by
     * clearHintViews.
     */
    public View hintToView;
    /**
     * Arrow view over the block to move, slid by a repeating translation and pulsed by
     * hintAnimator.
     */
    public View hintFromView;
    public ObjectAnimator hintAnimator;

    /**
     * Sizes and centres the board, builds every block view, restores a paused game when it fits
     * the puzzle and starts the fade-in. The board layout must already be measured, because its
     * width and height decide squareSize and every square position.
     */
    public BoardController(Activity activity, BoardHolder boardHolder, Puzzle puzzle, PausedGame pausedGame, PuzzleDisplayData puzzleData) {
        this.activity = activity;
        this.puzzle = puzzle;
        this.boardLayout = (FrameLayout) boardHolder.boardLayout;
        this.blockMap = new HashMap<>();
        this.gameResult = GameResult.IN_PROCESS;
        this.moveHistory = new ArrayList<>();
        this.prisonerBlockId = -1;
        this.fadeInIndex = 1;
        // Two paddings taken twice each shrink the space for six squares: with a 700x900 px
        // layout, padding_3 = 8 and padding_6 = 16, the cells are (700 - 48) / 6 = 108.7 wide and
        // (900 - 48) / 6 = 142 high.
        float dimension = activity.getResources().getDimension(R.dimen.padding_3);
        float dimension2 = activity.getResources().getDimension(R.dimen.padding_6);
        float height = (float) this.boardLayout.getHeight();
        float outerPadding = dimension * 2.0f;
        float innerPadding = 2.0f * dimension2;
        float cellWidth = (this.boardLayout.getWidth() - outerPadding - innerPadding) / 6.0f;
        float cellHeight = (height - outerPadding - innerPadding) / 6.0f;
        // The smaller side wins so the square board fits both ways; in the example squareSize is
        // 108.7, the board is 652 px, and the next line gives an origin of (24, 124).
        this.squareSize = cellWidth < cellHeight ? cellWidth : cellHeight;
        float boardSize = 6.0f * this.squareSize;
        // Top-left corner of the centered 6x6 board
        Square origin = new Square((this.boardLayout.getWidth() - boardSize) / 2.0f, (this.boardLayout.getHeight() - boardSize) / 2.0f);
        Square[] squareArray = new Square[36];
        for (int i = 0; i < 36; i++) {
            squareArray[i] = new Square(0.0f, 0.0f);
        }
        // Each square's top-left corner is the origin moved right by column * squareSize and down
        // by row * squareSize, so square 8 (row 1, column 2) sits at origin + (2s, s).
        squareArray[0] = new Square(origin.getX(), origin.getY());
        squareArray[1] = new Square(origin.getX() + this.squareSize, origin.getY());
        squareArray[2] = new Square(origin.getX() + (this.squareSize * 2.0f), origin.getY());
        squareArray[3] = new Square(origin.getX() + (this.squareSize * 3.0f), origin.getY());
        squareArray[4] = new Square(origin.getX() + (this.squareSize * 4.0f), origin.getY());
        squareArray[5] = new Square(origin.getX() + (this.squareSize * 5.0f), origin.getY());
        squareArray[6] = new Square(origin.getX(), origin.getY() + this.squareSize);
        squareArray[7] = new Square(origin.getX() + this.squareSize, origin.getY() + this.squareSize);
        squareArray[8] = new Square(origin.getX() + (this.squareSize * 2.0f), origin.getY() + this.squareSize);
        squareArray[9] = new Square(origin.getX() + (this.squareSize * 3.0f), origin.getY() + this.squareSize);
        squareArray[10] = new Square(origin.getX() + (this.squareSize * 4.0f), origin.getY() + this.squareSize);
        squareArray[11] = new Square(origin.getX() + (this.squareSize * 5.0f), origin.getY() + this.squareSize);
        squareArray[12] = new Square(origin.getX(), origin.getY() + (this.squareSize * 2.0f));
        squareArray[13] = new Square(origin.getX() + this.squareSize, origin.getY() + (this.squareSize * 2.0f));
        squareArray[14] = new Square(origin.getX() + (this.squareSize * 2.0f), origin.getY() + (this.squareSize * 2.0f));
        squareArray[15] = new Square(origin.getX() + (this.squareSize * 3.0f), origin.getY() + (this.squareSize * 2.0f));
        squareArray[16] = new Square(origin.getX() + (this.squareSize * 4.0f), origin.getY() + (this.squareSize * 2.0f));
        squareArray[17] = new Square(origin.getX() + (this.squareSize * 5.0f), origin.getY() + (this.squareSize * 2.0f));
        squareArray[18] = new Square(origin.getX(), origin.getY() + (this.squareSize * 3.0f));
        squareArray[19] = new Square(origin.getX() + this.squareSize, origin.getY() + (this.squareSize * 3.0f));
        squareArray[20] = new Square(origin.getX() + (this.squareSize * 2.0f), origin.getY() + (this.squareSize * 3.0f));
        squareArray[21] = new Square(origin.getX() + (this.squareSize * 3.0f), origin.getY() + (this.squareSize * 3.0f));
        squareArray[22] = new Square(origin.getX() + (this.squareSize * 4.0f), origin.getY() + (this.squareSize * 3.0f));
        squareArray[23] = new Square(origin.getX() + (this.squareSize * 5.0f), origin.getY() + (this.squareSize * 3.0f));
        squareArray[24] = new Square(origin.getX(), origin.getY() + (this.squareSize * 4.0f));
        squareArray[25] = new Square(origin.getX() + this.squareSize, origin.getY() + (this.squareSize * 4.0f));
        squareArray[26] = new Square(origin.getX() + (this.squareSize * 2.0f), origin.getY() + (this.squareSize * 4.0f));
        squareArray[27] = new Square(origin.getX() + (this.squareSize * 3.0f), origin.getY() + (this.squareSize * 4.0f));
        squareArray[28] = new Square(origin.getX() + (this.squareSize * 4.0f), origin.getY() + (this.squareSize * 4.0f));
        squareArray[29] = new Square(origin.getX() + (this.squareSize * 5.0f), origin.getY() + (this.squareSize * 4.0f));
        squareArray[30] = new Square(origin.getX(), origin.getY() + (this.squareSize * 5.0f));
        squareArray[31] = new Square(origin.getX() + this.squareSize, origin.getY() + (this.squareSize * 5.0f));
        squareArray[32] = new Square(origin.getX() + (this.squareSize * 2.0f), origin.getY() + (this.squareSize * 5.0f));
        squareArray[33] = new Square(origin.getX() + (this.squareSize * 3.0f), origin.getY() + (this.squareSize * 5.0f));
        squareArray[34] = new Square(origin.getX() + (this.squareSize * 4.0f), origin.getY() + (this.squareSize * 5.0f));
        squareArray[35] = new Square(origin.getX() + (this.squareSize * 5.0f), origin.getY() + (this.squareSize * 5.0f));
        this.squares = squareArray;
        // The overlay view gets the same square positions and sizes so what it draws lines up with
        // the blocks.
        boardHolder.boardContainer.addView(new BoardOverlayView(this.activity, this.squares, dimension2, this.squareSize));
        // If more than one block were of type PRISONER, the last one seen here would become
        // prisonerBlockId.
        for (Block block : this.puzzle.getBlocks()) {
            this.blockMap.put(Integer.valueOf(block.getId()), block);
            if (block.getBlockType() == BlockType.PRISONER) {
                this.prisonerBlockId = block.getId();
            }
        }
        // A paused game is used only when it has as many blocks as the puzzle; otherwise the board
        // starts from the puzzle's own layout.
        if (pausedGame != null && pausedGame.getBlocks().size() == this.puzzle.getBlocks().size()) {
            moveHistory = pausedGame.getMoveHistory();
            for (Block savedBlock : pausedGame.getBlocks()) {
                // The block's first square gets the view; the squares it also covers only record
                // the block, one step right each for a horizontal block and one row down (+6) each
                // for a vertical one.
                this.squares[savedBlock.getSquare()].addBlockWithView(createBlockView(savedBlock), this.boardLayout, savedBlock, this.squareSize);
                if (savedBlock.getBlockSize().directionType() == DirectionType.Horizontal) {
                    int blockWidth = savedBlock.getBlockSize().blockWidth();
                    for (int i = 1; i < blockWidth; i++) {
                        this.squares[savedBlock.getSquare() + i].addBlock(savedBlock);
                    }
                } else {
                    int blockHeight = savedBlock.getBlockSize().blockHeight();
                    for (int i = 1; i < blockHeight; i++) {
                        this.squares[savedBlock.getSquare() + (i * 6)].addBlock(savedBlock);
                    }
                }
            }
            // moveCount resumes from the restored history so the count carries on across sessions.
            this.moveCount = this.moveHistory.size();
        } else {
            // Fresh start: blocks go to the squares stored in the puzzle, and a paused game with
            // an empty history and no blocks is saved for this puzzle.
            Iterator<Block> it = this.blockMap.values().iterator();
            while (it.hasNext()) {
                Block next = it.next();
                this.squares[next.getSquare()].addBlockWithView(createBlockView(next), this.boardLayout, next, this.squareSize);
                if (next.getBlockSize().directionType() == DirectionType.Horizontal) {
                    int blockWidth = next.getBlockSize().blockWidth();
                    for (int i = 1; i < blockWidth; i++) {
                        this.squares[next.getSquare() + i].addBlock(next);
                    }
                } else {
                    int blockHeight = next.getBlockSize().blockHeight();
                    for (int i = 1; i < blockHeight; i++) {
                        this.squares[next.getSquare() + (i * 6)].addBlock(next);
                    }
                }
            }
            String id = this.puzzle.getId();
            Objects.requireNonNull(id);
            AdInfoUtils.savePausedGame(this.activity, new PausedGame(id, this.moveHistory, new ArrayList<>()));
        }
        // Puzzle number and neighbouring ids are kept for navigation; saveGame uses nextPuzzleId
        // once the game is finished.
        this.puzzleNumber = puzzleData.getPuzzleNum();
        puzzleData.getTotalPuzzles();
        this.nextPuzzleId = puzzleData.getNextPuzzleId();
        this.previousPuzzleId = puzzleData.getPreviousPuzzleId();
        // Sets the shared display level from the puzzle's difficulty id, the same value
        // getDisplayLevel returns.
        DisplayLevel.Companion.setDisplayLevel(Level.Companion.valueOf(this.puzzle.getDifficultyLevelId()).displayLevel());
        fadeIn(this.fadeInIndex);
    }

    /**
     * Inflates a new view for a block without attaching it; the prisoner always gets its own
     * drawable, and every other block gets the image its BlockSize names.
     */
    public final View createBlockView(Block block) {
        if (block.getBlockType() == BlockType.PRISONER) {
            View inflate = this.activity.getLayoutInflater().inflate(com.selrivio.tictactoe.R.layout.unblockit_block_view, this.boardLayout, false);
            inflate.setBackground(this.activity.getResources().getDrawable(com.selrivio.tictactoe.R.drawable.prisoner_block));
            return inflate;
        }
        View inflate2 = this.activity.getLayoutInflater().inflate(com.selrivio.tictactoe.R.layout.unblockit_block_view, this.boardLayout, false);
        Resources resources = this.activity.getResources();
        BlockSize blockSize = block.getBlockSize();
        inflate2.setBackground(resources.getDrawable(blockSize.blockImg()));
        return inflate2;
    }

    /**
     * Worked out again from the puzzle's difficulty id on each call, not read back from the shared
     * DisplayLevel.
     */
    public final DisplayLevel getDisplayLevel() {
        return Level.Companion.valueOf(this.puzzle.getDifficultyLevelId()).displayLevel();
    }

    /**
     * Moves a block's view to follow a drag offset (dx, dy) from its resting place and, when
     * released is true, picks the square to land on and starts animateMove. The square at
     * squareIndex is treated as the block's first (left or top) square, and only the axis the
     * block slides on is used.
     */
    public final void dragBlock(float dx, float dy, int squareIndex, boolean released) {
        Square square = this.squares[squareIndex];
        Block block = this.blockMap.get(Integer.valueOf(square.getBlockId()));
        if (block.getBlockSize().directionType() == DirectionType.Horizontal) {
            // lastFree ends as the furthest empty square the drag reaches before a wall, another
            // row or an occupied square; it stays -1 if none is reached.
            int lastFree = -1;
            if (dx >= 0.0f) {
                // blockEnd is the dragged right edge. Example: a width-2 block at square 12
                // dragged 1.6 squares right has blockEnd = x12 + 3.6s, so squares 14 and 15 are
                // scanned and 16 (at 4s) is not.
                float blockEnd = block.getBlockSize().blockWidth() * this.squareSize + square.getX() + dx;
                boolean blocked = false;
                for (int next = squareIndex + block.getBlockSize().blockWidth(); !blocked && BoardType.SIX_X_SIX.inBounds(next) && BoardType.SIX_X_SIX.sameRow(squareIndex, next) && this.squares[next].getX() < blockEnd; next++) {
                    if (this.squares[next].getBlockId() != 0) {
                        blocked = true;
                    } else {
                        lastFree = next;
                    }
                }
                if (lastFree != -1) {
                    Square target = this.squares[lastFree];
                    // Inside the furthest free square the view follows the finger; beyond it the
                    // view is clamped so the block's right edge meets that square's right edge.
                    if (blockEnd > target.getX() && blockEnd < target.getX() + this.squareSize) {
                        square.getBlockView().setX(square.getX() + dx);
                    } else {
                        square.getBlockView().setX(target.getX() - (block.getBlockSize().blockWidth() - 1) * this.squareSize);
                    }
                    if (released) {
                        this.idle = false;
                        // Past the target's midpoint the block lands with its last cell on
                        // lastFree, otherwise one square short. In the example 3.6s passes the
                        // 3.5s midpoint, so the block moves to 15 - 2 + 1 = 14; a drag ending
                        // before 2.5s gives 14 - 2 = 12, its own square, which animateMove snaps
                        // back.
                        if (blockEnd >= this.squareSize / 2.0f + target.getX()) {
                            animateMove(block, squareIndex, lastFree - block.getBlockSize().blockWidth() + 1);
                        } else {
                            animateMove(block, squareIndex, lastFree - block.getBlockSize().blockWidth());
                        }
                    }
                } else if (released) {
                    square.getBlockView().setX(square.getX());
                }
            } else {
                // Leftward drags track the left edge instead, scanning squares whose right edge is
                // still at or beyond it.
                float blockStart = square.getX() + dx;
                boolean blocked = false;
                for (int next = squareIndex - 1; !blocked && BoardType.SIX_X_SIX.inBounds(next) && BoardType.SIX_X_SIX.sameRow(squareIndex, next) && this.squares[next].getX() + this.squareSize >= blockStart; next--) {
                    if (this.squares[next].getBlockId() != 0) {
                        blocked = true;
                    } else {
                        lastFree = next;
                    }
                }
                if (lastFree != -1) {
                    Square target = this.squares[lastFree];
                    if (blockStart > target.getX() && blockStart < target.getX() + this.squareSize) {
                        square.getBlockView().setX(square.getX() + dx);
                    } else {
                        square.getBlockView().setX(target.getX());
                    }
                    if (released) {
                        this.idle = false;
                        // A left edge still past the target's midpoint leaves the block one square
                        // to the right of lastFree; otherwise its first square lands on lastFree.
                        if (blockStart >= this.squareSize / 2.0f + target.getX()) {
                            animateMove(block, squareIndex, lastFree + 1);
                        } else {
                            animateMove(block, squareIndex, lastFree);
                        }
                    }
                } else if (released) {
                    square.getBlockView().setX(square.getX());
                }
            }
        } else {
            // The vertical branches repeat the horizontal ones on y, stepping one row (6 squares)
            // at a time and using blockHeight.
            int lastFree = -1;
            if (dy >= 0.0f) {
                float blockEnd = block.getBlockSize().blockHeight() * this.squareSize + square.getY() + dy;
                boolean blocked = false;
                for (int next = block.getBlockSize().blockHeight() * 6 + squareIndex; !blocked && BoardType.SIX_X_SIX.inBounds(next) && BoardType.SIX_X_SIX.sameCol(squareIndex, next) && this.squares[next].getY() < blockEnd; next += 6) {
                    if (this.squares[next].getBlockId() != 0) {
                        blocked = true;
                    } else {
                        lastFree = next;
                    }
                }
                if (lastFree != -1) {
                    Square target = this.squares[lastFree];
                    if (blockEnd > target.getY() && blockEnd < target.getY() + this.squareSize) {
                        square.getBlockView().setY(square.getY() + dy);
                    } else {
                        square.getBlockView().setY(target.getY() - (block.getBlockSize().blockHeight() - 1) * this.squareSize);
                    }
                    if (released) {
                        this.idle = false;
                        if (blockEnd >= this.squareSize / 2.0f + target.getY()) {
                            // Converting the lowest free square back to the block's first square
                            // goes up (height - 1) rows, or one row more when the bottom edge has
                            // not passed the midpoint.
                            animateMove(block, squareIndex, lastFree - ((block.getBlockSize().blockHeight() - 1) * 6));
                        } else {
                            animateMove(block, squareIndex, lastFree - (block.getBlockSize().blockHeight() * 6));
                        }
                    }
                } else if (released) {
                    square.getBlockView().setY(square.getY());
                }
            } else {
                float blockStart = square.getY() + dy;
                boolean blocked = false;
                for (int next = squareIndex - 6; !blocked && BoardType.SIX_X_SIX.inBounds(next) && BoardType.SIX_X_SIX.sameCol(squareIndex, next) && this.squares[next].getY() + this.squareSize >= blockStart; next -= 6) {
                    if (this.squares[next].getBlockId() != 0) {
                        blocked = true;
                    } else {
                        lastFree = next;
                    }
                }
                if (lastFree != -1) {
                    Square target = this.squares[lastFree];
                    if (blockStart > target.getY() && blockStart < target.getY() + this.squareSize) {
                        square.getBlockView().setY(square.getY() + dy);
                    } else {
                        square.getBlockView().setY(target.getY());
                    }
                    if (released) {
                        this.idle = false;
                        if (blockStart >= this.squareSize / 2.0f + target.getY()) {
                            // An upward drag that stops short of the target's midpoint lands one
                            // row below it, at lastFree + 6.
                            animateMove(block, squareIndex, lastFree + 6);
                        } else {
                            animateMove(block, squareIndex, lastFree);
                        }
                    }
                } else if (released) {
                    square.getBlockView().setY(square.getY());
                }
            }
        }
    }

    /**
     * Returns false only when every square to the right of the prisoner's first square, in its
     * row, is empty or the prisoner's own; it returns true if another block stands in the way or
     * no square holds the prisoner.
     */
    public final boolean isPrisonerBlocked() {
        Square[] squareArray = this.squares;
        int length = squareArray.length;
        int prisonerSquare = 0;
        while (true) {
            if (prisonerSquare >= length) {
                prisonerSquare = -1;
                break;
            } else if (squareArray[prisonerSquare].getBlockId() == this.prisonerBlockId) {
                break;
            } else {
                prisonerSquare++;
            }
        }
        if (prisonerSquare == -1) {
            return true;
        }
        int next = prisonerSquare + 1;
        while (true) {
            BoardType boardType = BoardType.SIX_X_SIX;
            if (!boardType.inBounds(next) || !boardType.sameRow(prisonerSquare, next)) {
                return false;
            }
            if (this.squares[next].getBlockId() != this.prisonerBlockId && this.squares[next].getBlockId() != 0) {
                return true;
            }
            next++;
        }
    }

    /**
     * Commits a move on the board model: the block is taken off all squares it covered, a new view
     * is made on toSquare, the move is counted and recorded, and then the win or the next hint is
     * handled. It ends with idle set and the activity told that the move completed.
     */
    public final void moveBlock(Block block, int fromSquare, int toSquare) {
        BlockSize blockSize = block.getBlockSize();
        if (blockSize.directionType() == DirectionType.Horizontal) {
            int blockWidth = block.getBlockSize().blockWidth();
            for (int i = 0; i < blockWidth; i++) {
                // removeBlock is given the board layout for every covered square, so a block's old
                // view goes with its old first square.
                this.squares[fromSquare + i].removeBlock(this.boardLayout);
            }
            // A new view is built at the target instead of moving the old one, so its position
            // comes from the square itself.
            this.squares[toSquare].addBlockWithView(createBlockView(block), this.boardLayout, block, this.squareSize);
            int newBlockWidth = block.getBlockSize().blockWidth();
            for (int i = 1; i < newBlockWidth; i++) {
                this.squares[toSquare + i].addBlock(block);
            }
        } else {
            int blockHeight = block.getBlockSize().blockHeight();
            for (int i = 0; i < blockHeight; i++) {
                this.squares[(i * 6) + fromSquare].removeBlock(this.boardLayout);
            }
            this.squares[toSquare].addBlockWithView(createBlockView(block), this.boardLayout, block, this.squareSize);
            int newBlockHeight = block.getBlockSize().blockHeight();
            for (int i = 1; i < newBlockHeight; i++) {
                this.squares[(i * 6) + toSquare].addBlock(block);
            }
        }
        this.moveCount++;
        this.moveHistory.add(new Move(fromSquare, toSquare, block.getId()));
        // The prisoner has reached square 17, the exit at the right edge of its row
        if (this.squares[17].getBlockId() == this.prisonerBlockId) {
            this.gameResult = GameResult.WON;
            // Reached only once per controller because resultRecorded is set at once; the stored
            // data gets one more win and, when it beats the old record or no record exists yet
            // (0), the new best move count.
            if (!this.resultRecorded && this.gameResult.isGameFinished()) {
                this.resultRecorded = true;
                UserPuzzleData userPuzzleData = PuzzleDbUtils.getUserPuzzleData(this.puzzle.getId());
                if (this.gameResult == GameResult.WON) {
                    userPuzzleData.setWinCount(userPuzzleData.getWinCount() + 1);
                    if (userPuzzleData.getBestMoveRecord() == 0 || userPuzzleData.getBestMoveRecord() > this.moveCount) {
                        userPuzzleData.setBestMoveRecord(this.moveCount);
                    }
                } else {
                    userPuzzleData.setLoseCount(userPuzzleData.getLoseCount() + 1);
                }
                // The row is marked as waiting to be synced before it is written.
                userPuzzleData.setUpSyncPending(true);
                ArrayList entries = PuzzleDatabaseHelper.indexStatements;
                SQLiteOpenHelper helper = PuzzleDatabaseHelper.getInstance();
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("puzzle_id", userPuzzleData.getId());
                    contentValues.put("win_count", Integer.valueOf(userPuzzleData.getWinCount()));
                    contentValues.put("lose_count", Integer.valueOf(userPuzzleData.getLoseCount()));
                    contentValues.put("best_move_record", Integer.valueOf(userPuzzleData.getBestMoveRecord()));
                    contentValues.put("upsync_pending", Integer.valueOf(userPuzzleData.getUpSyncPending() ? 1 : 0));
                    contentValues.put("last_modification_time", Long.valueOf(userPuzzleData.getLastModificationTime()));
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row
                    // for the same key is replaced rather than rejected.
                    writableDatabase.insertWithOnConflict("user_puzzle_data_unblock", null, contentValues, 5);
                    // Without this mark, endTransaction in the finally block rolls the write back,
                    // which is what happens when any step above throws.
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    String simpleName = PuzzleDbUtils.class.getSimpleName();
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map customKeys = Collections.EMPTY_MAP;
                    ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, e));
                    Log.e(simpleName, "", e);
                } finally {
                    writableDatabase.endTransaction();
                }
            }
            // After the win the hint views go away and the prisoner's new view is hidden, since
            // its slide (see animateMove) already carried it off the board.
            clearHintViews();
            View blockView = this.squares[toSquare].getBlockView();
            if (blockView != null) {
                blockView.setVisibility(8);
            }
        } else if (this.hintMode) {
            // Every move made in hint mode counts as a deviation, whether or not it follows the
            // hint.
            this.hintDeviations++;
            Move move = this.hintMoves.get(this.hintIndex);
            // Only moving the hinted block changes the hint; a move of any other block leaves the
            // current hint on screen.
            if (move.getBlockId() == block.getId()) {
                if (move.getToSquare() == toSquare) {
                    this.hintIndex++;
                } else if (this.hintIndex == this.hintMoves.size() - 2 && !isPrisonerBlocked()) {
                    this.hintIndex++;
                }
                clearHintViews();
                showHint();
            }
        }
        this.idle = true;
        ((UnblockItBaseGamePlayActivity) this.activity).onMoveCompleted();
    }

    /**
     * Removes both hint views if present, cancelling the pulse and putting the arrow's scaleY back
     * to 1 first so it is not left mid-pulse. Any exception is reported and logged instead of
     * thrown, so the callers in moveBlock and applyHint go on.
     */
    public final void clearHintViews() {
        try {
            if (this.hintFromView != null) {
                FrameLayout frameLayout = this.boardLayout;
                this.hintFromView.clearAnimation();
                ObjectAnimator objectAnimator = this.hintAnimator;
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                this.hintAnimator = null;
                this.hintFromView.setScaleY(1.0f);
                frameLayout.removeView(this.hintFromView);
                this.hintFromView = null;
            }
            if (this.hintToView != null) {
                FrameLayout frameLayout2 = this.boardLayout;
                this.hintToView.clearAnimation();
                frameLayout2.removeView(this.hintToView);
                this.hintToView = null;
            }
        } catch (Exception e) {
            String simpleName = BoardController.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map customKeys = Collections.EMPTY_MAP;
            ErrorReporting.submit(core, e, (ErrorHandler) core.workers.common);
            Log.e(simpleName, "", e);
        }
    }

    public final void fadeIn(int index) {
        // The board starts fully transparent and fades in over one second; the listener is given
        // the index and this controller.
        this.boardLayout.setAlpha(0.0f);
        this.boardLayout.animate().alpha(1.0f).setDuration(1000L).setListener(new FadeInListener(index, 0, this)).start();
    }

    /**
     * Writes the paused game for later. With reset it saves an empty game for this puzzle; once
     * the game is finished it saves an empty game for the next puzzle or, with no next puzzle,
     * clears the saved entry; otherwise it saves the current board and moveHistory.
     */
    public final void saveGame(Context context, boolean reset) {
        if (reset) {
            String id = this.puzzle.getId();
            Objects.requireNonNull(id);
            AdInfoUtils.savePausedGame(context, new PausedGame(id, new ArrayList<>(), new ArrayList<>()));
        } else if (this.gameResult.isGameFinished()) {
            String nextId = this.nextPuzzleId;
            // An empty or missing next id means no puzzle follows, so the stored paused game is
            // removed instead of pointing anywhere.
            if (nextId == null || nextId.length() == 0) {
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences("pref_table", 0).edit();
                    editor.putString("PREF_PAUSED_GAME", null);
                    editor.apply();
                } catch (Exception e) {
                    String simpleName = AdInfoUtils.class.getSimpleName();
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map customKeys = Collections.EMPTY_MAP;
                    ErrorReporting.submit(core, e, (ErrorHandler) core.workers.common);
                    Log.e(simpleName, "", e);
                }
                return;
            }
            String savedNextId = this.nextPuzzleId;
            Objects.requireNonNull(savedNextId);
            AdInfoUtils.savePausedGame(context, new PausedGame(savedNextId, new ArrayList<>(), new ArrayList<>()));
        } else {
            // Squares are scanned in index order, so the first square found for each block id is
            // its top or left square, the same first square the constructor uses when it rebuilds
            // the board.
            HashMap<Integer, Block> savedBlocks = new HashMap<>();
            Square[] squareArray = this.squares;
            int length = squareArray.length;
            for (int i = 0; i < length; i++) {
                Square square = squareArray[i];
                // Ids above 0 are blocks; each id is saved once even though a block covers two or
                // more squares.
                if (square.getBlockId() > 0 && !savedBlocks.containsKey(Integer.valueOf(square.getBlockId()))) {
                    Block block = this.blockMap.get(Integer.valueOf(square.getBlockId()));
                    // Only the id, size, type and current square go into the copy.
                    Block savedBlock = new Block();
                    savedBlock.setId(block.getId());
                    savedBlock.setBlockSizeId(block.getBlockSizeId());
                    savedBlock.setBlockTypeId(block.getBlockTypeId());
                    savedBlock.setSquare(i);
                    savedBlocks.put(Integer.valueOf(square.getBlockId()), savedBlock);
                }
            }
            String id = this.puzzle.getId();
            Objects.requireNonNull(id);
            AdInfoUtils.savePausedGame(context, new PausedGame(id, this.moveHistory, new ArrayList<>(savedBlocks.values())));
        }
    }

    /**
     * Turns the hint on from the first of hintMoves, as worked out by a HintTask.
     */
    public final void applyHint() {
        if (this.hintMoves == null || this.hintMoves.isEmpty()) {
            return;
        }
        this.hintMode = true;
        this.hintIndex = 0;
        this.hintDeviations = 0;
        clearHintViews();
        showHint();
    }

    /**
     * Takes back the last move: the block returns to where it came from, and the move leaves the
     * history and the count. Nothing happens while a block slides, once the game is over, or with
     * no move made.
     */
    public final void undoLastMove() {
        // Since idle starts false, undo does nothing until a first move has completed.
        if (!this.idle || this.gameResult.isGameFinished() || this.moveHistory.isEmpty()) {
            return;
        }
        Move last = this.moveHistory.remove(this.moveHistory.size() - 1);
        Block block = this.blockMap.get(Integer.valueOf(last.getBlockId()));
        // moveBlock counts and records the way back as a move of its own: both are taken out.
        moveBlock(block, last.getToSquare(), last.getFromSquare());
        this.moveHistory.remove(this.moveHistory.size() - 1);
        this.moveCount -= 2;
    }

    /**
     * Draws the hint for hintMoves[hintIndex]: an outline sized to the block's footprint on the
     * target squares and an arrow over the block that slides toward the target and pulses. Callers
     * clear any earlier hint views first, since the fields are overwritten here.
     */
    public final void showHint() {
        Move move = this.hintMoves.get(this.hintIndex);
        Block block = this.blockMap.get(Integer.valueOf(move.getBlockId()));
        Square target = this.squares[move.getToSquare()];
        this.hintToView = this.activity.getLayoutInflater().inflate(com.selrivio.tictactoe.R.layout.unblockit_hint_to_view, this.boardLayout, false);
        ViewGroup.LayoutParams layoutParams = this.hintToView.getLayoutParams();
        // The outline covers the block's footprint: one square high and blockWidth squares wide
        // for a horizontal block, one square wide and blockHeight squares high for a vertical one.
        layoutParams.height = block.getBlockSize().directionType() == DirectionType.Horizontal ? (int) this.squareSize : ((int) this.squareSize) * block.getBlockSize().blockHeight();
        layoutParams.width = block.getBlockSize().directionType() == DirectionType.Horizontal ? block.getBlockSize().blockWidth() * ((int) this.squareSize) : (int) this.squareSize;
        this.hintToView.setLayoutParams(layoutParams);
        this.hintToView.setX(target.getX());
        this.hintToView.setY(target.getY());
        this.boardLayout.addView(this.hintToView);
        this.hintToView.startAnimation(AnimationUtils.loadAnimation(this.activity, com.selrivio.tictactoe.R.anim.alpha_anim));
        this.hintFromView = this.activity.getLayoutInflater().inflate(com.selrivio.tictactoe.R.layout.unblockit_hint_from_view, this.boardLayout, false);
        Animation animation = null;
        if (block.getBlockSize().directionType() == DirectionType.Horizontal) {
            // The block's first square is found by scanning the move's row from its left end,
            // which finds the leftmost square that still holds the block.
            int firstSquareInRow = BoardType.SIX_X_SIX.firstSquareInRow(BoardType.SIX_X_SIX.row(move.getFromSquare()));
            for (int i = 0; i < 6; i++) {
                int index = firstSquareInRow + i;
                if (this.squares[index].getBlockId() == block.getId()) {
                    Square blockStart = this.squares[index];
                    // The arrow is centred on the row (the target lies in the same row) by taking
                    // off half the icon size, and its x is the middle of the block.
                    this.hintFromView.setY((this.squareSize / 2.0f + target.getY()) - (this.activity.getResources().getDimension(R.dimen.icon_20) / 2.0f));
                    this.hintFromView.setX(blockStart.getX() + ((((float) block.getBlockSize().blockWidth()) * this.squareSize) / 2.0f));
                    // A first square past the target means the block moves left; the arrow then
                    // slides from the block's middle to its left edge, otherwise it slides the
                    // same half-block distance to the right.
                    if (index > move.getToSquare()) {
                        ((ImageView) this.hintFromView.findViewById(com.selrivio.tictactoe.R.id.iv_hint)).setRotation(0.0f);
                        float x = blockStart.getX();
                        animation = new TranslateAnimation(0.0f, x - this.hintFromView.getX(), 0.0f, 0.0f);
                    } else {
                        animation = new TranslateAnimation(0.0f, this.hintFromView.getX() - blockStart.getX(), 0.0f, 0.0f);
                    }
                    break;
                }
            }
        } else {
            int firstSquareInCol = BoardType.SIX_X_SIX.firstSquareInCol(BoardType.SIX_X_SIX.col(move.getFromSquare()));
            for (int i = 0; i < 6; i++) {
                // For a vertical block the column is scanned from its top square, stepping one row
                // (6) at a time.
                int index = (i * 6) + firstSquareInCol;
                if (this.squares[index].getBlockId() == block.getId()) {
                    Square blockStart = this.squares[index];
                    this.hintFromView.setX((this.squareSize / 2.0f + target.getX()) - (this.activity.getResources().getDimension(R.dimen.icon_20) / 2.0f));
                    this.hintFromView.setY(blockStart.getY() + ((((float) block.getBlockSize().blockHeight()) * this.squareSize) / 2.0f));
                    // A block whose first square comes after the target moves up and its arrow
                    // slides up to the block's top edge; otherwise the arrow is turned 180 degrees
                    // and slides the same distance down.
                    if (index > move.getToSquare()) {
                        ((ImageView) this.hintFromView.findViewById(com.selrivio.tictactoe.R.id.iv_hint)).setRotation(360.0f);
                        float y = blockStart.getY();
                        animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, y - this.hintFromView.getY());
                    } else {
                        ((ImageView) this.hintFromView.findViewById(com.selrivio.tictactoe.R.id.iv_hint)).setRotation(180.0f);
                        animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.hintFromView.getY() - blockStart.getY());
                    }
                    break;
                }
            }
        }
        // With no square of the move's line holding the block, no animation is made and the arrow
        // is never added to the board.
        if (animation != null) {
            this.boardLayout.addView(this.hintFromView);
            animation.setDuration(800L);
            animation.setStartOffset(200L);
            // A repeat count of -1 is Animation.INFINITE, so the slide loops until clearHintViews
            // clears it.
            animation.setRepeatCount(-1);
            this.hintFromView.startAnimation(animation);
            View fromView = this.hintFromView;
            ObjectAnimator objectAnimator = this.hintAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            fromView.post(new ViewUpdateTask(3, fromView));
            // Over each 1500 ms cycle scaleY stays 1 until 700 ms, dips to 0.9 at 860 ms and is
            // back to 1 at 1040 ms, a short squeeze once per cycle.
            ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(fromView, PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.46666667f, 1.0f), Keyframe.ofFloat(0.5733333f, 0.9f), Keyframe.ofFloat(0.6933333f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f)));
            pulseAnimator.setDuration(1500L);
            pulseAnimator.setRepeatCount(-1);
            pulseAnimator.start();
            this.hintAnimator = pulseAnimator;
        }
    }

    /**
     * Starts the slide of a block's view from wherever the drag left it to toSquare; the
     * MoveAnimationListener gets the block and both squares. A move to its own square only snaps
     * the view back and ends at once with idle set.
     */
    public final void animateMove(Block block, int fromSquare, int toSquare) {
        this.idle = false;
        Square from = this.squares[fromSquare];
        Square to = this.squares[toSquare];
        if (Objects.equals(from, to)) {
            from.getBlockView().setX(from.getX());
            from.getBlockView().setY(from.getY());
            this.idle = true;
            return;
        }
        BlockSize blockSize = block.getBlockSize();
        float dx;
        float dy;
        if (blockSize.directionType() == DirectionType.Horizontal) {
            // The distance is measured from the view's current, dragged position, so the slide
            // covers only what the drag has not.
            dx = to.getX() - from.getBlockView().getX();
            dy = 0.0f;
        } else {
            dy = to.getY() - from.getBlockView().getY();
            dx = 0.0f;
        }
        // A prisoner moved to the exit keeps sliding off the board
        if (block.getBlockTypeId() == BlockType.PRISONER.id()) {
            BlockSize prisonerSize = block.getBlockSize();
            // For a width-2 prisoner the exit square is 18 - 2 = 16, covering 16 and 17; adding
            // two squares of dx slides it past the board's right edge.
            if (toSquare == 18 - prisonerSize.blockWidth()) {
                dx += ((float) block.getBlockSize().blockWidth()) * this.squareSize;
            }
        }
        SoundManager.INSTANCE.playBeep(this.activity, SoundType.MOVE_PUZZLE);
        Animation translateAnimation = new TranslateAnimation(0.0f, dx, 0.0f, dy);
        // The slide takes 200 ms per square of distance: 1.5 squares gives 300 ms, and a prisoner
        // sliding off from 16 after dragging half a square adds two more squares, 3.5 squares or
        // 700 ms.
        translateAnimation.setDuration((long) ((dx == 0.0f ? Math.abs(dy) : Math.abs(dx)) / this.squareSize * 200.0f));
        translateAnimation.setAnimationListener(new MoveAnimationListener(this, block, fromSquare, toSquare));
        from.getBlockView().startAnimation(translateAnimation);
    }
}
