/*
 * Builds and runs one sliding-number puzzle board on screen. The constructor sizes the grid from
 * the measured layout, then either deals a new arrangement or restores a paused one into the
 * PuzzleState model, and places a tile view on each square whose number is nonzero. A drag goes to
 * onDrag, which asks getMoveRange how far a line of tiles can slide and passes the slide to
 * slideTiles and animateSlide. Those either finish at once or start a ValueAnimator. completeMove
 * then moves the numbers between squares, records each move, checks for a win, advances the hint,
 * sets inputReady back to true and notifies the activity.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.selrivio.inappmarket.R;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.sortit.BoardType;
import com.selrivio.tictactoe.model.sortit.DifficultyLevel;
import com.selrivio.tictactoe.model.sortit.ErrorLog;
import com.selrivio.tictactoe.model.sortit.GameResult;
import com.selrivio.tictactoe.model.sortit.Move;
import com.selrivio.tictactoe.model.sortit.PausedGame;
import com.selrivio.tictactoe.model.sortit.Square;
import com.selrivio.tictactoe.view.sortit.activity.SortItBaseGamePlayActivity;
import com.selrivio.tictactoe.view.sortit.board.SortItTileView;

import java.util.ArrayList;

/**
 * Owns a single SortIt board: lays out the pieces, handles drag/swipe input, runs the
 * slide animations, and triggers hints.
 */
public final class SortItBoard implements GameListener {

    /**
     * Squares in row-major order, so index = row * columns + column, each holding a screen
     * position and possibly a number and its tile view; getMoveRange treats a number of 0 as an
     * empty square.
     */
    public final Square[] squares;

    /**
     * Overlay marking the current hint square, or null; completeMove removes it before showHint
     * creates the next one.
     */
    public View hintView;

    /**
     * Display numbers from the constructor, with 0 for an empty square. For a new board it is the
     * same list object as boardState.initialState. getSquare sends it with the current numbers
     * when it logs an out-of-range index.
     */
    public final ArrayList<Integer> tileNumbers;
    /**
     * Parent of every tile and hint view; its width and height set the tile size, so it must
     * already be laid out when the constructor runs, since an unmeasured Android view reports 0
     * for both.
     */
    public final FrameLayout boardLayout;

    /**
     * Used to inflate views, load resources and animations and play sounds, and cast to
     * SortItBaseGamePlayActivity to report each finished move.
     */
    public final Activity activity;

    /**
     * When true, completeMove moves to the next hint and shows it after every move that does not
     * win.
     */
    public boolean hintEnabled;

    /**
     * False from the start of a slide until the end of completeMove, which is the only place in
     * this class that sets it back to true.
     */
    public boolean inputReady = true;
    public boolean paused;

    /**
     * Side of one square in pixels, the same for every square; drag offsets are divided by it to
     * turn a distance into a tile count.
     */
    public final float tileSize;
    /**
     * showHint reads the entry at hintIndex, so this list must be set and long enough before hints
     * are shown.
     */
    public ArrayList<Move> hintMoves;
    /**
     * Starting value only; both constructor branches overwrite it, one from the paused game and
     * one from the selected board.
     */
    public BoardType boardType = BoardType.THREE_X_THREE;
    /**
     * Position in hintMoves of the hint on screen; completeMove adds one per finished slide.
     */
    public int hintIndex;
    /**
     * Like boardType, replaced in both constructor branches.
     */
    public DifficultyLevel difficultyLevel = DifficultyLevel.HARD;

    /**
     * Puzzle model: the constructor fills its tiles, blank position and initialState, and
     * completeMove records every tile move into it.
     */
    public final PuzzleState boardState;

    /**
     * Stays IN_PROCESS until the scan in completeMove finds 1 to maxNum in order from square 0,
     * then becomes WON.
     */
    public GameResult gameResult = GameResult.IN_PROCESS;

    /**
     * Time value carried over from a paused game; stays 0 for a new board.
     */
    public long pausedGameTime;

    /**
     * Restores the paused game if one is given, otherwise generates a new board, then
     * calculates pixel sizes from the board type and lays out the squares and tiles.
     */
    public SortItBoard(final SortItBaseGamePlayActivity activity,
                       final SortItGamePlayBinding binding,
                       final PausedGame game) {
        this.activity = activity;
        this.boardLayout = binding.boardView;

        // A paused game replaces the selected board and level. It also writes them back into
        // BoardType, so later calls to BoardType.Companion.selectedBoard(), in the tile size
        // choice and in buildSquares, see the restored board.
        if (game != null) {
            pausedGameTime = game.getPausedGameTime();
            boardType = game.getBoardType();
            difficultyLevel = game.getDifficultyLevel();
            BoardType.Companion.setSelectedBoard(boardType);
            boardType.setDisplayLevel(difficultyLevel);

            // The model is built square, with maxCol() used for both rows and columns. The saved
            // tiles array, initial state and blank position are then assigned to it as they are.
            boardState = new PuzzleState(game.getBoardType().maxCol(), game.getBoardType().maxCol(),
                    game.getBoardType().maxNum(game.getDifficultyLevel()));
            boardState.initialState = game.getAiData().initialState;
            boardState.tiles = game.getAiData().tiles;
            boardState.blankColumn = game.getAiData().blankCol;
            boardState.blankRow = game.getAiData().blankRow;
            // We loaded a paused game, no randomization needed
            boardState.prefilled = true;
        } else {
            boardType = BoardType.Companion.selectedBoard();
            difficultyLevel = boardType.selectedLevel();
            // We need to generate a board
            boardState = new PuzzleState(boardType.maxCol(), boardType.maxCol(), boardType.maxNum(boardType.selectedLevel()));
            // prefilled = false (default), tiles will be populated with random numbers
        }

        // The board side is the smaller of the layout's height and width, minus twice padding_3
        // and twice padding_6, so the grid fits the shorter side.
        float padding = activity.getResources().getDimension(R.dimen.padding_3) * 2;
        float innerPadding = activity.getResources().getDimension(R.dimen.padding_6);
        float padding2 = innerPadding * 2;
        float boardSize = Math.min(boardLayout.getHeight() - padding - padding2, boardLayout.getWidth() - padding - padding2);

        float tileSize;

        // Tile size is the board side divided by the number of squares per side of the selected
        // board; Math.min of two equal values just returns that quotient. Example: a 900 px board
        // on FOUR_X_FOUR gives 225 px tiles. The last branch divides by 8 for any board type not
        // named above.
        if (BoardType.Companion.selectedBoard() == BoardType.THREE_X_THREE) {
            tileSize = (Math.min(boardSize / 3, (boardSize / 3)));
        } else if (BoardType.Companion.selectedBoard() == BoardType.FOUR_X_FOUR) {
            tileSize = (Math.min(boardSize / 4, (boardSize / 4)));
        } else if (BoardType.Companion.selectedBoard() == BoardType.FIVE_X_FIVE) {
            tileSize = (Math.min(boardSize / 5, (boardSize / 5)));
        } else if (BoardType.Companion.selectedBoard() == BoardType.SIX_X_SIX) {
            tileSize = (Math.min(boardSize / 6, (boardSize / 6)));
        } else if (BoardType.Companion.selectedBoard() == BoardType.SEVEN_X_SEVEN) {
            tileSize = (Math.min(boardSize / 7, (boardSize / 7)));
        } else {
            tileSize = (Math.min(boardSize / 8, (boardSize / 8)));
        }

        this.tileSize = tileSize;

        // The top-left corner of square 0 comes from RandomUtils.centerOffset, given sizeLength(),
        // the tile size and the layout's extent on that axis; buildSquares lays out every other
        // square from it in steps of tileSize.
        float topLeftX = RandomUtils.centerOffset(BoardType.Companion.selectedBoard().sizeLength(), tileSize, boardLayout.getWidth(), 2f);
        float topLeftY = RandomUtils.centerOffset(BoardType.Companion.selectedBoard().sizeLength(), tileSize, boardLayout.getHeight(), 2f);

        Square sq = new Square(topLeftX, topLeftY);
        squares = buildSquares(sq, tileSize);
        // The background grid gets the same squares and tile size, so it lines up with the tile
        // views added later.
        binding.boardBGView.addView(new SquareGridView(activity, squares, innerPadding, tileSize));
        // num is the model's own tiles array, so the dealing below writes straight into
        // boardState.tiles.
        int[] num = boardState.tiles;

        // Load the model tiles, only randomize if not prefilled
        if (!boardState.prefilled) {
            // In num, values 0 to max - 1 are tiles and max is an empty square; the display value
            // later is num + 1, with max shown as 0.
            final int max = boardState.maxNum;
            final int blankNumber = max + 1;

            // Build the pool, mark two entries with -1, and deal the pool out at random
            int[] pool = new int[max + 1];
            // The pool starts as 0..max, and marking max - 1 and max - 2 as -1 holds those two
            // numbers back for the parity step. Dealing is swap-remove: the picked slot is
            // overwritten by the last live entry and m shrinks, so each value is dealt once. The
            // cell that receives max becomes the blank position. Only the first max + 1 cells are
            // dealt, because both loops stop when m reaches 0.
            for (int i = 0; i < pool.length; i++) pool[i] = i;
            pool[max - 1] = -1;
            pool[max - 2] = -1;
            int m = pool.length;
            int idx = 0;
            for (int i = 0; i < boardState.rows; i++) {
                for (int j = 0; j < boardState.cols; j++) {
                    int k = (int) Math.floor(Math.random() * m);
                    num[idx++] = pool[k];
                    if (pool[k] == max) {
                        boardState.blankColumn = j;
                        boardState.blankRow = i;
                    }
                    pool[k] = pool[m - 1];
                    m--;
                    if (m == 0) break;
                }
                if (m == 0) break;
            }

            // Replace the two marked entries with max - 1 and max - 2
            int numid1 = -1, numid2 = -1;
            // The first -1 in index order becomes max - 1 and the second becomes max - 2; numid1
            // and numid2 keep their positions for the possible swap below.
            for (int i = 0; i < max + 1; i++) {
                if (num[i] != -1) continue;
                if (numid1 < 0) {
                    numid1 = i;
                    num[i] = max - 1;
                } else {
                    numid2 = i;
                    num[i] = max - 2;
                    break;
                }
            }

            // Swap those two numbers when inversions plus blank distance is odd
            int inversions = 0;
            // Inversions are counted over cells 0..max, blank value included: each pair j < i with
            // num[j] > num[i] adds one.
            for (int i = 1; i <= max; i++)
                for (int j = 0; j < i; j++)
                    if (num[j] > num[i]) inversions++;

            // dr is the blank's column distance and dc its row distance from the bottom-right
            // square. Swapping max - 1 and max - 2 changes the inversion count by exactly one,
            // because no other value lies between them, so after the swap the sum is even.
            // Example: 5 inversions with the blank one column and one row from the corner gives 7,
            // which is odd, so the two numbers trade places.
            int dr = (boardState.cols - 1) - boardState.blankColumn;
            int dc = (boardState.rows - 1) - boardState.blankRow;

            int sumdrdc = dr + dc;
            if (((sumdrdc + inversions) & 1) == 1) {
                num[numid1] = max - 2;
                num[numid2] = max - 1;
            }

            // Fill reserved slots
            int reserved = boardState.rows * boardState.cols;
            // Cells from max + 1 to rows * cols - 1 were never dealt, and the loop gives them the
            // blank value, so the board has rows * cols - max empty squares. Example: 3 x 3 with
            // max 7 makes index 8 a second empty square. blank_id is the dealt blank's index,
            // taken from the model position.
            int blank_id = boardState.cols * boardState.blankRow + boardState.blankColumn;
            for (int i = blankNumber; i <= reserved - 1; i++) {
                num[i] = max;
            }

            // Unless the blank sits at index max, move it left, down to the bottom row, then right
            boolean fillReserved = true;
            // The reserved empty squares start at index max + 1, so a blank already at index max
            // sits right before them and is left in place; any other position goes through the
            // walks below.
            if (blank_id == max) fillReserved = false;

            if (fillReserved) {
                // Bubble left
                if (boardState.blankRow < (boardState.rows - 1) && boardState.blankColumn > 0) {
                    // Walking left shifts each tile in the blank's row one square right. It only
                    // runs when the blank is neither in the bottom row nor in column 0. After
                    // every swap, blankColumn, blankRow and blank_id are updated together so the
                    // model's blank position matches num.
                    while (boardState.blankColumn > 0) {
                        num[blank_id] = num[blank_id - 1];
                        num[blank_id - 1] = max;
                        boardState.blankColumn = boardState.blankColumn - 1;
                        blank_id = (boardState.blankRow * boardState.cols) + boardState.blankColumn;
                    }
                }
                // Bubble down
                if (boardState.blankRow < (boardState.rows - 1)) {
                    // Walking down swaps the blank with the square below it, one row at a time,
                    // until it reaches the bottom row.
                    while (boardState.blankRow < (boardState.rows - 1)) {
                        num[blank_id] = num[blank_id + boardState.cols];
                        num[blank_id + boardState.cols] = max;
                        boardState.blankRow = boardState.blankRow + 1;
                        blank_id = (boardState.blankRow * boardState.cols) + boardState.blankColumn;
                    }
                }
                // Slide right until another blank is next
                while (boardState.blankColumn < (boardState.cols - 1)) {
                    // Walking right stops at the last column, or as soon as the next square
                    // already holds the blank value.
                    if (num[blank_id + 1] == max) break;
                    num[blank_id] = num[blank_id + 1];
                    num[blank_id + 1] = max;
                    boardState.blankColumn = boardState.blankColumn + 1;
                    blank_id = (boardState.blankRow * boardState.cols) + boardState.blankColumn;
                }
            }

            // Snapshot the initial state, 0 marks the blank
            boardState.initialState = new ArrayList<>();
            // The snapshot covers cells 0..max only and stores num + 1 as the display number. The
            // test num[i] + 1 == blankNumber is the same as num[i] == max, which gives 0.
            for (int i = 0; i <= max; i++) {
                if ((num[i] + 1) == blankNumber) boardState.initialState.add(0);
                else boardState.initialState.add(num[i] + 1);
            }
            // tileNumbers and boardState.initialState are one list here, so a change through
            // either name shows in both.
            tileNumbers = boardState.initialState;
        } else {
            // When prefilled, tiles are already populated from the paused game
            tileNumbers = new ArrayList<>();
            // A restored board is read over all rows * cols cells, and any value of maxNum or more
            // is shown as 0.
            for (int i = 0; i < boardState.rows * boardState.cols; i++) {
                int displayNumber = num[i] + 1;
                // Handle blank tile display
                if (displayNumber >= boardState.maxNum + 1) {
                    tileNumbers.add(0); // 0 represents blank tile
                } else {
                    tileNumbers.add(displayNumber);
                }
            }
        }

        // Only nonzero numbers get a tile view; i follows the list position, so the number at
        // position p goes on squares[p].
        int i = 0;
        for (int num1 : tileNumbers) {
            if (num1 > 0) {
                final Square sq1 = squares[i];
                sq1.addNum(createTileView(sq1, num1), boardLayout, num1, tileSize);
            }
            i++;
        }
    }

    /**
     * Square r * n + c on an n by n board sits at (x + c * squareSize, y + r * squareSize), where
     * sq gives the top-left corner. The branch is chosen by BoardType.Companion.selectedBoard(),
     * and any type other than 3 to 7 squares per side gets the 64-square layout. Example: 3 x 3
     * with origin (50, 100) and size 200 puts square 5 at (450, 300). The zero-position squares
     * created first are each replaced by the explicit assignments.
     */
    public static Square[] buildSquares(Square sq, float squareSize) {
        if (BoardType.Companion.selectedBoard() == BoardType.THREE_X_THREE) {

            float x = sq.getX();
            float y = sq.getY();

            Square[] squares = new Square[9];

            for (int i = 0; i < squares.length; i++)
                squares[i] = new Square(0f, 0f);

            squares[0] = new Square(x, y);
            squares[1] = new Square(x + squareSize, y);
            squares[2] = new Square((x + (2 * squareSize)), y);

            squares[3] = new Square(x, (y + squareSize));
            squares[4] = new Square((x + squareSize), (y + squareSize));
            squares[5] = new Square((x + (2 * squareSize)), (y + squareSize));

            squares[6] = new Square(x, (y + (2 * squareSize)));
            squares[7] = new Square((x + squareSize), (y + (2 * squareSize)));
            squares[8] = new Square((x + (2 * squareSize)), (y + (2 * squareSize)));

            return squares;

        } else if (BoardType.Companion.selectedBoard() == BoardType.FOUR_X_FOUR) {

            float x = sq.getX();
            float y = sq.getY();

            Square[] squares = new Square[16];

            for (int i = 0; i < squares.length; i++)
                squares[i] = new Square(0f, 0f);

            squares[0] = new Square(x, y);
            squares[1] = new Square(x + squareSize, y);
            squares[2] = new Square(x + (2 * squareSize), y);
            squares[3] = new Square(x + (3 * squareSize), y);

            squares[4] = new Square(x, (y + squareSize));
            squares[5] = new Square((x + squareSize), (y + squareSize));
            squares[6] = new Square((x + (2 * squareSize)), (y + squareSize));
            squares[7] = new Square((x + (3 * squareSize)), (y + squareSize));

            squares[8] = new Square(x, (y + (2 * squareSize)));
            squares[9] = new Square((x + squareSize), (y + (2 * squareSize)));
            squares[10] = new Square((x + (2 * squareSize)), (y + (2 * squareSize)));
            squares[11] = new Square((x + (3 * squareSize)), (y + (2 * squareSize)));

            squares[12] = new Square(x, (y + (3 * squareSize)));
            squares[13] = new Square((x + squareSize), (y + (3 * squareSize)));
            squares[14] = new Square((x + (2 * squareSize)), (y + (3 * squareSize)));
            squares[15] = new Square((x + (3 * squareSize)), (y + (3 * squareSize)));

            return squares;

        } else if (BoardType.Companion.selectedBoard() == BoardType.FIVE_X_FIVE) {

         /*   [0][1][2][3][4]
                [5][6][7][8][9]
                [10][11][12][13][14]
                [15][16][17][18][19]
                [20][21][22][23][24]*/

            float x = sq.getX();
            float y = sq.getY();

            Square[] squares25 = new Square[25];

            for (int i = 0; i < squares25.length; i++)
                squares25[i] = new Square(0f, 0f);

            squares25[0] = new Square(x, y);
            squares25[1] = new Square(x + squareSize, y);
            squares25[2] = new Square(x + (2 * squareSize), y);
            squares25[3] = new Square(x + (3 * squareSize), y);
            squares25[4] = new Square(x + (4 * squareSize), y);

            squares25[5] = new Square(x, (y + squareSize));
            squares25[6] = new Square((x + squareSize), (y + squareSize));
            squares25[7] = new Square((x + (2 * squareSize)), (y + squareSize));
            squares25[8] = new Square((x + (3 * squareSize)), (y + squareSize));
            squares25[9] = new Square((x + (4 * squareSize)), (y + squareSize));

            squares25[10] = new Square(x, (y + (2 * squareSize)));
            squares25[11] = new Square((x + squareSize), (y + (2 * squareSize)));
            squares25[12] = new Square((x + (2 * squareSize)), (y + (2 * squareSize)));
            squares25[13] = new Square((x + (3 * squareSize)), (y + (2 * squareSize)));
            squares25[14] = new Square((x + (4 * squareSize)), (y + (2 * squareSize)));

            squares25[15] = new Square(x, (y + (3 * squareSize)));
            squares25[16] = new Square((x + squareSize), (y + (3 * squareSize)));
            squares25[17] = new Square((x + (2 * squareSize)), (y + (3 * squareSize)));
            squares25[18] = new Square((x + (3 * squareSize)), (y + (3 * squareSize)));
            squares25[19] = new Square((x + (4 * squareSize)), (y + (3 * squareSize)));

            squares25[20] = new Square(x, (y + (4 * squareSize)));
            squares25[21] = new Square((x + squareSize), (y + (4 * squareSize)));
            squares25[22] = new Square((x + (2 * squareSize)), (y + (4 * squareSize)));
            squares25[23] = new Square((x + (3 * squareSize)), (y + (4 * squareSize)));
            squares25[24] = new Square((x + (4 * squareSize)), (y + (4 * squareSize)));

            return squares25;

        } else if (BoardType.Companion.selectedBoard() == BoardType.SIX_X_SIX) {

         /*   [0][1][2][3][4][5]
                [6][7][8][9][10][11]
                [12][13][14][15][16][17]
                [18][19][20][21][22][23]
                [24][25][26][27][28][29]
                [30][31][32][33][34][35]*/

            float x = sq.getX();
            float y = sq.getY();

            Square[] squares36 = new Square[36];

            for (int i = 0; i < squares36.length; i++)
                squares36[i] = new Square(0f, 0f);

            squares36[0] = new Square(x, y);
            squares36[1] = new Square(x + squareSize, y);
            squares36[2] = new Square(x + (2 * squareSize), y);
            squares36[3] = new Square(x + (3 * squareSize), y);
            squares36[4] = new Square(x + (4 * squareSize), y);
            squares36[5] = new Square(x + (5 * squareSize), y);

            squares36[6] = new Square(x, (y + squareSize));
            squares36[7] = new Square((x + squareSize), (y + squareSize));
            squares36[8] = new Square((x + (2 * squareSize)), (y + squareSize));
            squares36[9] = new Square((x + (3 * squareSize)), (y + squareSize));
            squares36[10] = new Square((x + (4 * squareSize)), (y + squareSize));
            squares36[11] = new Square((x + (5 * squareSize)), (y + squareSize));

            squares36[12] = new Square(x, (y + (2 * squareSize)));
            squares36[13] = new Square((x + squareSize), (y + (2 * squareSize)));
            squares36[14] = new Square((x + (2 * squareSize)), (y + (2 * squareSize)));
            squares36[15] = new Square((x + (3 * squareSize)), (y + (2 * squareSize)));
            squares36[16] = new Square((x + (4 * squareSize)), (y + (2 * squareSize)));
            squares36[17] = new Square((x + (5 * squareSize)), (y + (2 * squareSize)));

            squares36[18] = new Square(x, (y + (3 * squareSize)));
            squares36[19] = new Square((x + squareSize), (y + (3 * squareSize)));
            squares36[20] = new Square((x + (2 * squareSize)), (y + (3 * squareSize)));
            squares36[21] = new Square((x + (3 * squareSize)), (y + (3 * squareSize)));
            squares36[22] = new Square((x + (4 * squareSize)), (y + (3 * squareSize)));
            squares36[23] = new Square((x + (5 * squareSize)), (y + (3 * squareSize)));

            squares36[24] = new Square(x, (y + (4 * squareSize)));
            squares36[25] = new Square((x + squareSize), (y + (4 * squareSize)));
            squares36[26] = new Square((x + (2 * squareSize)), (y + (4 * squareSize)));
            squares36[27] = new Square((x + (3 * squareSize)), (y + (4 * squareSize)));
            squares36[28] = new Square((x + (4 * squareSize)), (y + (4 * squareSize)));
            squares36[29] = new Square((x + (5 * squareSize)), (y + (4 * squareSize)));

            squares36[30] = new Square(x, (y + (5 * squareSize)));
            squares36[31] = new Square((x + squareSize), (y + (5 * squareSize)));
            squares36[32] = new Square((x + (2 * squareSize)), (y + (5 * squareSize)));
            squares36[33] = new Square((x + (3 * squareSize)), (y + (5 * squareSize)));
            squares36[34] = new Square((x + (4 * squareSize)), (y + (5 * squareSize)));
            squares36[35] = new Square((x + (5 * squareSize)), (y + (5 * squareSize)));

            return squares36;

        } else if (BoardType.Companion.selectedBoard() == BoardType.SEVEN_X_SEVEN) {

         /* [0][1][2][3][4][5][6]
            [7][8][9][10][11][12][13]
            [14][15][16][17][18][19][20]
            [21][22][23][24][25][26][27]
            [28][29][30][31][32][33][34]
            [35][36][37][38][39][40][41]
            [42][43][44][45][46][47][48]*/

            float x = sq.getX();
            float y = sq.getY();

            Square[] squares49 = new Square[49];

            for (int i = 0; i < squares49.length; i++)
                squares49[i] = new Square(0f, 0f);

            squares49[0] = new Square(x, y);
            squares49[1] = new Square(x + squareSize, y);
            squares49[2] = new Square(x + (2 * squareSize), y);
            squares49[3] = new Square(x + (3 * squareSize), y);
            squares49[4] = new Square(x + (4 * squareSize), y);
            squares49[5] = new Square(x + (5 * squareSize), y);
            squares49[6] = new Square(x + (6 * squareSize), y);

            squares49[7] = new Square(x, (y + squareSize));
            squares49[8] = new Square((x + squareSize), (y + squareSize));
            squares49[9] = new Square((x + (2 * squareSize)), (y + squareSize));
            squares49[10] = new Square((x + (3 * squareSize)), (y + squareSize));
            squares49[11] = new Square((x + (4 * squareSize)), (y + squareSize));
            squares49[12] = new Square((x + (5 * squareSize)), (y + squareSize));
            squares49[13] = new Square((x + (6 * squareSize)), (y + squareSize));

            squares49[14] = new Square(x, (y + (2 * squareSize)));
            squares49[15] = new Square((x + squareSize), (y + (2 * squareSize)));
            squares49[16] = new Square((x + (2 * squareSize)), (y + (2 * squareSize)));
            squares49[17] = new Square((x + (3 * squareSize)), (y + (2 * squareSize)));
            squares49[18] = new Square((x + (4 * squareSize)), (y + (2 * squareSize)));
            squares49[19] = new Square((x + (5 * squareSize)), (y + (2 * squareSize)));
            squares49[20] = new Square((x + (6 * squareSize)), (y + (2 * squareSize)));

            squares49[21] = new Square(x, (y + (3 * squareSize)));
            squares49[22] = new Square((x + squareSize), (y + (3 * squareSize)));
            squares49[23] = new Square((x + (2 * squareSize)), (y + (3 * squareSize)));
            squares49[24] = new Square((x + (3 * squareSize)), (y + (3 * squareSize)));
            squares49[25] = new Square((x + (4 * squareSize)), (y + (3 * squareSize)));
            squares49[26] = new Square((x + (5 * squareSize)), (y + (3 * squareSize)));
            squares49[27] = new Square((x + (6 * squareSize)), (y + (3 * squareSize)));

            squares49[28] = new Square(x, (y + (4 * squareSize)));
            squares49[29] = new Square((x + squareSize), (y + (4 * squareSize)));
            squares49[30] = new Square((x + (2 * squareSize)), (y + (4 * squareSize)));
            squares49[31] = new Square((x + (3 * squareSize)), (y + (4 * squareSize)));
            squares49[32] = new Square((x + (4 * squareSize)), (y + (4 * squareSize)));
            squares49[33] = new Square((x + (5 * squareSize)), (y + (4 * squareSize)));
            squares49[34] = new Square((x + (6 * squareSize)), (y + (4 * squareSize)));

            squares49[35] = new Square(x, (y + (5 * squareSize)));
            squares49[36] = new Square((x + squareSize), (y + (5 * squareSize)));
            squares49[37] = new Square((x + (2 * squareSize)), (y + (5 * squareSize)));
            squares49[38] = new Square((x + (3 * squareSize)), (y + (5 * squareSize)));
            squares49[39] = new Square((x + (4 * squareSize)), (y + (5 * squareSize)));
            squares49[40] = new Square((x + (5 * squareSize)), (y + (5 * squareSize)));
            squares49[41] = new Square((x + (6 * squareSize)), (y + (5 * squareSize)));

            squares49[42] = new Square(x, (y + (6 * squareSize)));
            squares49[43] = new Square((x + squareSize), (y + (6 * squareSize)));
            squares49[44] = new Square((x + (2 * squareSize)), (y + (6 * squareSize)));
            squares49[45] = new Square((x + (3 * squareSize)), (y + (6 * squareSize)));
            squares49[46] = new Square((x + (4 * squareSize)), (y + (6 * squareSize)));
            squares49[47] = new Square((x + (5 * squareSize)), (y + (6 * squareSize)));
            squares49[48] = new Square((x + (6 * squareSize)), (y + (6 * squareSize)));

            return squares49;

        } else {

         /*  [0] - [1] - [2] - [3] - [4] - [5] - [6] - [7]
            [8] - [9] - [10] - [11] - [12] - [13] - [14] - [15]
            [16] - [17] - [18] - [19] - [20] - [21] - [22] - [23]
            [24] - [25] - [26] - [27] - [28] - [29] - [30] - [31]
            [32] - [33] - [34] - [35] - [36] - [37] - [38] - [39]
            [40] - [41] - [42] - [43] - [44] - [45] - [46] - [47]
            [48] - [49] - [50] - [51] - [52] - [53] - [54] - [55]
            [56] - [57] - [58] - [59] - [60] - [61] - [62] - [63]*/

            float x = sq.getX();
            float y = sq.getY();

            Square[] squares64 = new Square[64];

            for (int i = 0; i < squares64.length; i++)
                squares64[i] = new Square(0f, 0f);

            squares64[0] = new Square(x, y);
            squares64[1] = new Square(x + squareSize, y);
            squares64[2] = new Square(x + (2 * squareSize), y);
            squares64[3] = new Square(x + (3 * squareSize), y);
            squares64[4] = new Square(x + (4 * squareSize), y);
            squares64[5] = new Square(x + (5 * squareSize), y);
            squares64[6] = new Square(x + (6 * squareSize), y);
            squares64[7] = new Square(x + (7 * squareSize), y);

            squares64[8] = new Square(x, (y + squareSize));
            squares64[9] = new Square((x + squareSize), (y + squareSize));
            squares64[10] = new Square((x + (2 * squareSize)), (y + squareSize));
            squares64[11] = new Square((x + (3 * squareSize)), (y + squareSize));
            squares64[12] = new Square((x + (4 * squareSize)), (y + squareSize));
            squares64[13] = new Square((x + (5 * squareSize)), (y + squareSize));
            squares64[14] = new Square((x + (6 * squareSize)), (y + squareSize));
            squares64[15] = new Square((x + (7 * squareSize)), (y + squareSize));

            squares64[16] = new Square(x, (y + (2 * squareSize)));
            squares64[17] = new Square((x + squareSize), (y + (2 * squareSize)));
            squares64[18] = new Square((x + (2 * squareSize)), (y + (2 * squareSize)));
            squares64[19] = new Square((x + (3 * squareSize)), (y + (2 * squareSize)));
            squares64[20] = new Square((x + (4 * squareSize)), (y + (2 * squareSize)));
            squares64[21] = new Square((x + (5 * squareSize)), (y + (2 * squareSize)));
            squares64[22] = new Square((x + (6 * squareSize)), (y + (2 * squareSize)));
            squares64[23] = new Square((x + (7 * squareSize)), (y + (2 * squareSize)));

            squares64[24] = new Square(x, (y + (3 * squareSize)));
            squares64[25] = new Square((x + squareSize), (y + (3 * squareSize)));
            squares64[26] = new Square((x + (2 * squareSize)), (y + (3 * squareSize)));
            squares64[27] = new Square((x + (3 * squareSize)), (y + (3 * squareSize)));
            squares64[28] = new Square((x + (4 * squareSize)), (y + (3 * squareSize)));
            squares64[29] = new Square((x + (5 * squareSize)), (y + (3 * squareSize)));
            squares64[30] = new Square((x + (6 * squareSize)), (y + (3 * squareSize)));
            squares64[31] = new Square((x + (7 * squareSize)), (y + (3 * squareSize)));

            squares64[32] = new Square(x, (y + (4 * squareSize)));
            squares64[33] = new Square((x + squareSize), (y + (4 * squareSize)));
            squares64[34] = new Square((x + (2 * squareSize)), (y + (4 * squareSize)));
            squares64[35] = new Square((x + (3 * squareSize)), (y + (4 * squareSize)));
            squares64[36] = new Square((x + (4 * squareSize)), (y + (4 * squareSize)));
            squares64[37] = new Square((x + (5 * squareSize)), (y + (4 * squareSize)));
            squares64[38] = new Square((x + (6 * squareSize)), (y + (4 * squareSize)));
            squares64[39] = new Square((x + (7 * squareSize)), (y + (4 * squareSize)));

            squares64[40] = new Square(x, (y + (5 * squareSize)));
            squares64[41] = new Square((x + squareSize), (y + (5 * squareSize)));
            squares64[42] = new Square((x + (2 * squareSize)), (y + (5 * squareSize)));
            squares64[43] = new Square((x + (3 * squareSize)), (y + (5 * squareSize)));
            squares64[44] = new Square((x + (4 * squareSize)), (y + (5 * squareSize)));
            squares64[45] = new Square((x + (5 * squareSize)), (y + (5 * squareSize)));
            squares64[46] = new Square((x + (6 * squareSize)), (y + (5 * squareSize)));
            squares64[47] = new Square((x + (7 * squareSize)), (y + (5 * squareSize)));

            squares64[48] = new Square(x, (y + (6 * squareSize)));
            squares64[49] = new Square((x + squareSize), (y + (6 * squareSize)));
            squares64[50] = new Square((x + (2 * squareSize)), (y + (6 * squareSize)));
            squares64[51] = new Square((x + (3 * squareSize)), (y + (6 * squareSize)));
            squares64[52] = new Square((x + (4 * squareSize)), (y + (6 * squareSize)));
            squares64[53] = new Square((x + (5 * squareSize)), (y + (6 * squareSize)));
            squares64[54] = new Square((x + (6 * squareSize)), (y + (6 * squareSize)));
            squares64[55] = new Square((x + (7 * squareSize)), (y + (6 * squareSize)));

            squares64[56] = new Square(x, (y + (7 * squareSize)));
            squares64[57] = new Square((x + squareSize), (y + (7 * squareSize)));
            squares64[58] = new Square((x + (2 * squareSize)), (y + (7 * squareSize)));
            squares64[59] = new Square((x + (3 * squareSize)), (y + (7 * squareSize)));
            squares64[60] = new Square((x + (4 * squareSize)), (y + (7 * squareSize)));
            squares64[61] = new Square((x + (5 * squareSize)), (y + (7 * squareSize)));
            squares64[62] = new Square((x + (6 * squareSize)), (y + (7 * squareSize)));
            squares64[63] = new Square((x + (7 * squareSize)), (y + (7 * squareSize)));

            return squares64;

        }
    }

    /**
     * Returns the number of empty squares found in the direction from actualIndex and
     * the index of the last square before them.
     */
    public final kotlin.Pair<Integer, Integer> getMoveRange(final Direction direction,
                                  final int actualIndex) {
        // The scan moves from actualIndex in the given direction while it stays on the board and
        // in the same row or column. At the first empty square it counts the run of empty squares,
        // then steps nextIndex back to the square just before the run, which is the tile next to
        // the gap. The outer loop ends once the count is nonzero, so only the first run counts.
        // With no empty square the count is 0, and the index is the first position the scan could
        // not enter.
        int courtesyRange = 0;

        if (direction == Direction.RIGHT) {
            // Positive X Direction
            int nextIndex = actualIndex;
            while (courtesyRange == 0 && boardType.inBounds(nextIndex) && boardType.sameRow(actualIndex, nextIndex)) {
                if (getSquare(nextIndex).getNum() == 0) {
                    // Count the empty squares, then step back to the square before them
                    int second = nextIndex - 1;
                    // Example on a row [A][B][ ][ ] with actualIndex 0: squares 0 and 1 are
                    // passed, squares 2 and 3 are counted, and the result is (2, 1). If
                    // actualIndex is itself empty, counting starts there, and the returned index
                    // is one step behind actualIndex.
                    for (; boardType.inBounds(nextIndex) && boardType.sameRow(actualIndex, nextIndex) && getSquare(nextIndex).getNum() == 0; nextIndex++) {
                        courtesyRange++;
                    }
                    nextIndex = second;
                    continue;
                }
                nextIndex++;
            }
            return new kotlin.Pair<>(courtesyRange, nextIndex);
        }
        // LEFT mirrors RIGHT with steps of -1; second is one square to the right of the run, so
        // the returned index is again the tile next to the gap, now at the lower end of the moving
        // line.
        if (direction == Direction.LEFT) {
            // Negative X Direction
            int nextIndex = actualIndex;
            while (courtesyRange == 0 && boardType.inBounds(nextIndex) && boardType.sameRow(actualIndex, nextIndex)) {
                if (getSquare(nextIndex).getNum() == 0) {
                    // Count the empty squares, then step back to the square before them
                    int second = nextIndex + 1;
                    for (; boardType.inBounds(nextIndex) && boardType.sameRow(actualIndex, nextIndex) && getSquare(nextIndex).getNum() == 0; nextIndex--) {
                        courtesyRange++;
                    }
                    nextIndex = second;
                    continue;
                }
                nextIndex--;
            }
            return new kotlin.Pair<>(courtesyRange, nextIndex);
        }
        // DOWN and UP step by maxCol(), one row at a time, and use sameCol instead of sameRow to
        // stay in the column.
        if (direction == Direction.DOWN) {
            // Positive Y Direction
            int nextIndex = actualIndex;
            while (courtesyRange == 0 && boardType.inBounds(nextIndex) && boardType.sameCol(actualIndex, nextIndex)) {
                if (getSquare(nextIndex).getNum() == 0) {
                    // Count the empty squares, then step back to the square before them
                    int second = nextIndex - boardType.maxCol();
                    for (; boardType.inBounds(nextIndex) && boardType.sameCol(actualIndex, nextIndex) && getSquare(nextIndex).getNum() == 0; nextIndex += boardType.maxCol()) {
                        courtesyRange++;
                    }
                    nextIndex = second;
                    continue;
                }
                nextIndex += boardType.maxCol();
            }
            return new kotlin.Pair<>(courtesyRange, nextIndex);
        }
        // Negative Y Direction
        int nextIndex = actualIndex;
        while (courtesyRange == 0 && boardType.inBounds(nextIndex) && boardType.sameCol(actualIndex, nextIndex)) {
            if (getSquare(nextIndex).getNum() == 0) {
                // Count the empty squares, then step back to the square before them
                int second = boardType.maxCol() + nextIndex;
                for (; boardType.inBounds(nextIndex) && boardType.sameCol(actualIndex, nextIndex) && getSquare(nextIndex).getNum() == 0; nextIndex -= boardType.maxCol()) {
                    courtesyRange++;
                }
                nextIndex = second;
                continue;
            }
            nextIndex -= boardType.maxCol();
        }
        return new kotlin.Pair<>(courtesyRange, nextIndex);
    }

    /**
     * Drags the tiles from actualIndex along the larger axis of the drag; when isAnimated is
     * set the move is finished. Returns the direction moved, or null if nothing can move.
     */
    public final Direction onDrag(float dX,
                                  float dY,
                                  final int actualIndex,
                                  final Direction existDirection,
                                  final boolean isAnimated) {
        // The larger absolute component picks the axis. A tie goes to the vertical branch, and a
        // zero component counts as positive, so dX 0 and dY 0 gives DOWN.
        Direction direction;
        if (Math.abs(dX) > Math.abs(dY)) {
            // Horizontal movement
            if (dX >= 0) {
                direction = Direction.RIGHT;
            } else {
                direction = Direction.LEFT;
            }
        } else {
            // Vertical movement
            if (dY >= 0) {
                direction = Direction.DOWN;
            } else {
                direction = Direction.UP;
            }
        }

        // Second check for blocked directions
        if (existDirection != null && direction != existDirection) {
            // Once a drag has a direction, a turn to a different direction with no room zeroes
            // that component, so the axis check below falls to the other axis. Example: with RIGHT
            // already set, dX 10 and dY 30 picks DOWN. If DOWN has no empty square, dY becomes 0
            // and the RIGHT branch runs with dX 10.
            kotlin.Pair<Integer, Integer> range = getMoveRange(direction, actualIndex);
            int courtesyRange = ((Number) range.getFirst()).intValue();

            // Check to see if the current direction is even available
            if (courtesyRange == 0) {
                if (direction == Direction.LEFT || direction == Direction.RIGHT) {
                    dX = 0;
                } else if (direction == Direction.UP || direction == Direction.DOWN) {
                    dY = 0;
                }
            }
        }

        // Each branch asks getMoveRange for room. While the drag is shorter than the room, the
        // views from actualIndex to the returned index follow the finger. Example with tileSize
        // 100 and room for 2 tiles: on release, dX 130 slides round(1.3) = 1 tile through the
        // animator, dX 40 slides 0 tiles and snaps back, and dX 200 or more completes 2 tiles at
        // once. The branch direction is returned whenever there is room, and null when the chosen
        // axis has none.
        if (Math.abs(dX) > Math.abs(dY)) {
            if (dX >= 0) {
                kotlin.Pair<Integer, Integer> range = getMoveRange(Direction.RIGHT, actualIndex);
                int courtesyRange = ((Number) range.getFirst()).intValue();
                int lastIndex = ((Number) range.getSecond()).intValue();

                // PositiveX Direction
                if (courtesyRange > 0) {
                    // Past the room, the views are not moved on this call and stay where the last
                    // call left them; only a release carries the move further.
                    if (Math.abs(dX) < (courtesyRange * tileSize)) {
                        for (int nextIndex = actualIndex; nextIndex <= lastIndex; nextIndex++) {
                            final Square square = getSquare(nextIndex);
                            //noinspection ConstantConditions
                            square.getNumView().setX(square.getX() + dX);
                            //noinspection ConstantConditions
                            square.getNumView().setY(square.getY());
                        }

                        if (isAnimated) {
                            inputReady = false;
                            // A last argument of false makes animateSlide animate the rest of the
                            // slide; true, used when the drag reached the full room, applies the
                            // move at once.
                            slideTiles(actualIndex, lastIndex, Math.round(dX / tileSize), Math.abs(dX), 0, Direction.RIGHT, false);
                        }
                    } else if (isAnimated) {
                        // Slide the tile the maximum allowed amount in the direction
                        inputReady = false;
                        slideTiles(actualIndex, lastIndex, courtesyRange, Math.abs(courtesyRange * tileSize), 0, Direction.RIGHT, true);
                    }
                    return Direction.RIGHT;
                }

            } else {
                // Here getMoveRange's index is the tile next to the gap at the lower index, so the
                // loop below counts down to it.
                kotlin.Pair<Integer, Integer> range = getMoveRange(Direction.LEFT, actualIndex);
                int courtesyRange = ((Number) range.getFirst()).intValue();
                int firstIndex = ((Number) range.getSecond()).intValue();

                // NegativeX Direction
                if (courtesyRange > 0) {
                    if (Math.abs(dX) < (courtesyRange * tileSize)) {
                        // The loop needs every square from actualIndex down to firstIndex to hold
                        // a tile view, which is the line getMoveRange stops at before the gap.
                        for (int nextIndex = actualIndex; nextIndex >= firstIndex; nextIndex--) {
                            final Square square = getSquare(nextIndex);
                            //noinspection ConstantConditions
                            square.getNumView().setX(square.getX() + dX);
                            //noinspection ConstantConditions
                            square.getNumView().setY(square.getY());
                        }

                        if (isAnimated) {
                            inputReady = false;
                            slideTiles(actualIndex, firstIndex, Math.round(Math.abs(dX) / tileSize), Math.abs(dX), 0, Direction.LEFT, false);
                        }
                    } else if (isAnimated) {
                        // Slide the tile the maximum allowed amount in the direction
                        inputReady = false;
                        slideTiles(actualIndex, firstIndex, courtesyRange, Math.abs(courtesyRange * tileSize), 0, Direction.LEFT, true);
                    }
                    return Direction.LEFT;
                }

            }
        } else {

            if (dY >= 0) {
                kotlin.Pair<Integer, Integer> range = getMoveRange(Direction.DOWN, actualIndex);
                int courtesyRange = ((Number) range.getFirst()).intValue();
                int lastIndex = ((Number) range.getSecond()).intValue();

                // PositiveY Direction
                if (courtesyRange > 0) {
                    if (Math.abs(dY) < (courtesyRange * tileSize)) {
                        // Vertical lines step by maxCol(); only the Y position takes the drag
                        // offset, and X is reset to the square's own X.
                        for (int nextIndex = actualIndex; nextIndex <= lastIndex; nextIndex += boardType.maxCol()) {
                            final Square square = getSquare(nextIndex);
                            //noinspection ConstantConditions
                            square.getNumView().setX(square.getX());
                            //noinspection ConstantConditions
                            square.getNumView().setY(square.getY() + dY);
                        }

                        if (isAnimated) {
                            inputReady = false;
                            slideTiles(actualIndex, lastIndex, Math.round(Math.abs(dY) / tileSize), 0, Math.abs(dY), Direction.DOWN, false);
                        }
                    } else if (isAnimated) {
                        // Slide the tile the maximum allowed amount in the direction
                        inputReady = false;
                        slideTiles(actualIndex, lastIndex, courtesyRange, 0, Math.abs(courtesyRange * tileSize), Direction.DOWN, true);
                    }
                    return Direction.DOWN;
                }

            } else {
                kotlin.Pair<Integer, Integer> range = getMoveRange(Direction.UP, actualIndex);
                int courtesyRange = ((Number) range.getFirst()).intValue();
                int firstIndex = ((Number) range.getSecond()).intValue();

                // NegativeY Direction
                if (courtesyRange > 0) {
                    if (Math.abs(dY) < (courtesyRange * tileSize)) {
                        for (int nextIndex = actualIndex; nextIndex >= firstIndex; nextIndex -= boardType.maxCol()) {
                            final Square square = getSquare(nextIndex);
                            //noinspection ConstantConditions
                            square.getNumView().setX(square.getX());
                            //noinspection ConstantConditions
                            square.getNumView().setY(square.getY() + dY);
                        }

                        if (isAnimated) {
                            inputReady = false;
                            slideTiles(actualIndex, firstIndex, Math.round(Math.abs(dY) / tileSize), 0, Math.abs(dY), Direction.UP, false);
                        }
                    } else if (isAnimated) {
                        // Slide the tile the maximum allowed amount in the direction
                        inputReady = false;
                        slideTiles(actualIndex, firstIndex, courtesyRange, 0, Math.abs(courtesyRange * tileSize), Direction.UP, true);
                    }
                    return Direction.UP;
                }

            }
        }
        return null;
    }

    /**
     * Applies a finished slide of numOfTiles squares to the squares, views and model, then checks
     * for a win and refreshes the hint, releases input and notifies the activity. With numOfTiles
     * 0 only the last two steps run. finalIndex is the end of the tile line next to the empty
     * squares, as getMoveRange returns it.
     */
    public final void completeMove(final int actualIndex,
                                   final int finalIndex,
                                   final int numOfTiles,
                                   final Direction direction) {
        if (numOfTiles > 0) {
            // Move each tile to its new square, starting at the far end of the row or column
            if (direction == Direction.RIGHT) {
                // Tiles move starting from finalIndex, the one nearest the empty squares, so each
                // destination is already free. Example: row [A][B][ ][ ] with actualIndex 0,
                // finalIndex 1 and 2 tiles moves B from 1 to 3, then A from 0 to 2. With 1 tile,
                // moving A first would put it on square 1 while B was still there.
                for (int nextIndex = finalIndex;
                     nextIndex >= actualIndex;
                     nextIndex -= 1) {

                    final Square square = getSquare(nextIndex);
                    final int nextNum = getTargetIndex(nextIndex, numOfTiles, direction);
                    //noinspection ConstantConditions
                    squares[nextNum].addNum(createTileView(squares[nextNum], square.getNum()), boardLayout, square.getNum(), tileSize);
                    // The source is cleared after its number is copied. When the slide is shorter
                    // than the line, a square cleared here gets the next tile behind it, so in the
                    // 1-tile example square 1 is cleared and then refilled by A.
                    squares[nextIndex].removeNum(boardLayout);

                    // Each tile adds its own Move with source and destination, so a two-tile slide
                    // records two moves.
                    Move move = new Move(nextIndex, nextNum, direction);
                    boardState.recordMove(move);
                }
            } else if (direction == Direction.DOWN) {
                for (int nextIndex = finalIndex;
                     nextIndex >= actualIndex;
                     nextIndex -= boardType.maxCol()) {

                    final Square square = getSquare(nextIndex);
                    final int nextNum = getTargetIndex(nextIndex, numOfTiles, direction);
                    //noinspection ConstantConditions
                    squares[nextNum].addNum(createTileView(squares[nextNum], square.getNum()), boardLayout, square.getNum(), tileSize);
                    squares[nextIndex].removeNum(boardLayout);

                    Move move = new Move(nextIndex, nextNum, direction);
                    boardState.recordMove(move);
                }
            } else if (direction == Direction.UP) {
                // For UP and LEFT, finalIndex lies below actualIndex in index order, so these
                // loops count up to actualIndex.
                for (int nextIndex = finalIndex;
                     nextIndex <= actualIndex;
                     nextIndex += boardType.maxCol()) {

                    final Square square = getSquare(nextIndex);
                    final int nextNum = getTargetIndex(nextIndex, numOfTiles, direction);
                    //noinspection ConstantConditions
                    squares[nextNum].addNum(createTileView(squares[nextNum], square.getNum()), boardLayout, square.getNum(), tileSize);
                    squares[nextIndex].removeNum(boardLayout);

                    Move move = new Move(nextIndex, nextNum, direction);
                    boardState.recordMove(move);
                }
            } else if (direction == Direction.LEFT) {
                for (int nextIndex = finalIndex;
                     nextIndex <= actualIndex;
                     nextIndex += 1) {

                    final Square square = getSquare(nextIndex);
                    final int nextNum = getTargetIndex(nextIndex, numOfTiles, direction);
                    //noinspection ConstantConditions
                    squares[nextNum].addNum(createTileView(squares[nextNum], square.getNum()), boardLayout, square.getNum(), tileSize);
                    squares[nextIndex].removeNum(boardLayout);

                    Move move = new Move(nextIndex, nextNum, direction);
                    boardState.recordMove(move);
                }
            } else {
                Fail.noBranch();
                return;
            }

            // The win check walks the squares in order and raises expected on each match. At the
            // first mismatch the board counts as won only if expected has passed maxNum for
            // boardType.selectedLevel(), which is not read from the difficultyLevel field;
            // otherwise the scan stops. Example with maxNum 7 on 3 x 3: squares 0 to 6 hold 1 to 7
            // and square 7 is empty, so expected is 8 = maxNum + 1 and gameResult becomes WON.
            int expected = 1;            // first expected number

            for (Square square : squares) {
                int num = square.getNum();
                if (num == expected) {
                    expected++;                  // step forward
                } else {
                    if (expected != (boardType.maxNum(boardType.selectedLevel()) + 1)) {
                        break;
                    }
                    gameResult = GameResult.WON;
                }
            }

            // game is not yet won and hints enabled.
            if (gameResult == GameResult.IN_PROCESS && hintEnabled) {
                // The hint index moves forward once per completed slide, however many tiles the
                // slide moved.
                hintIndex = hintIndex + 1;
                try {
                    if (hintView != null) {
                        hintView.clearAnimation();
                        boardLayout.removeView(hintView);
                        hintView = null;
                    }
                } catch (Exception e) {
                    // Removing the old hint is best effort
                }
                showHint();
            }
        }
        // Reached after each call with a known direction, including snap-backs with 0 tiles and
        // the winning move, so onGameFinished runs after every one of them.
        inputReady = true;
        ((SortItBaseGamePlayActivity) activity).onGameFinished();
    }

    /**
     * Puts an overlay the size of one tile on the from-square of hintMoves[hintIndex] and starts
     * the alpha_anim animation on it. hintMoves must be set and must hold an entry at hintIndex,
     * or get throws. The view is kept in hintView so completeMove can remove it later.
     */
    public final void showHint() {
        final Square tmp = getSquare(hintMoves.get(hintIndex).getFromSquare());
        hintView = activity.getLayoutInflater().inflate(com.selrivio.tictactoe.R.layout.unblockit_hint_to_view, boardLayout, false);
        final ViewGroup.LayoutParams layoutParams = hintView.getLayoutParams();
        //noinspection SuspiciousNameCombination
        layoutParams.width = (int) tileSize;
        layoutParams.height = (int) tileSize;
        hintView.setLayoutParams(layoutParams);
        hintView.setX(tmp.getX());
        hintView.setY(tmp.getY());
        boardLayout.addView(hintView);
        Animation mAnimation = AnimationUtils.loadAnimation(activity, com.selrivio.tictactoe.R.anim.alpha_anim);
        hintView.startAnimation(mAnimation);
    }

    /**
     * An index outside the array writes an ErrorLog to the Firestore "logs" collection, holding
     * the starting tileNumbers, the current number of every square and hintMoves. The array access
     * after it still throws ArrayIndexOutOfBoundsException for that index, so the caller gets the
     * exception either way.
     */
    public final Square getSquare(final int index) {
        if (index >= squares.length || index < 0) {
            ArrayList<Integer> newlist = new ArrayList<>();
            for (int i = 0; i < squares.length; i++) {
                newlist.add(squares[i].getNum());
            }

            com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("logs").document().set(new ErrorLog(tileNumbers, newlist, hintMoves));
        }

        return squares[index];
    }

    /**
     * Returns the first square whose box, edges included, contains the point, or -1 if none does,
     * so a point on a shared edge maps to the lower index. Example: with the origin at (0, 0) and
     * tileSize 100, the point (100, 50) lies in both square 0 and square 1 and returns 0.
     */
    public final int getSquareIndexAt(final float x,
                                      final float y) {
        int i = 0;
        for (final Square square : squares) {
            if (x >= square.getX() && x <= (square.getX() + tileSize) && y >= square.getY() && y <= (square.getY() + tileSize)) {
                return i;
            }
            i += 1;
        }
        return -1;
    }

    /**
     * Moves actualIndex by targetIndexOffset squares in the direction, a whole row of maxCol()
     * indices per step for UP and DOWN. It returns -1 when the result fails inBounds or the row or
     * column check. Example on 4 x 4: index 5 DOWN by 2 computes 5 + 2 * 4 = 13. Any direction
     * other than DOWN, UP and LEFT uses the RIGHT arithmetic.
     */
    public final int getTargetIndex(final int actualIndex,
                                    final int targetIndexOffset,
                                    final Direction direction) {
        if (direction == Direction.DOWN) {
            final int targetIndex = actualIndex + (targetIndexOffset * boardType.maxCol());
            if (boardType.inBounds(targetIndex) && boardType.sameCol(actualIndex, targetIndex)) {
                return targetIndex;
            } else {
                return -1;
            }
        } else if (direction == Direction.UP) {
            final int targetIndex = actualIndex - (targetIndexOffset * boardType.maxCol());
            if (boardType.inBounds(targetIndex) && boardType.sameCol(actualIndex, targetIndex)) {
                return targetIndex;
            } else {
                return -1;
            }
        } else if (direction == Direction.LEFT) {
            final int targetIndex = actualIndex - targetIndexOffset;
            if (boardType.inBounds(targetIndex) && boardType.sameRow(actualIndex, targetIndex)) {
                return targetIndex;
            } else {
                return -1;
            }
        } else {
            final int targetIndex = actualIndex + targetIndexOffset;
            if (boardType.inBounds(targetIndex) && boardType.sameRow(actualIndex, targetIndex)) {
                return targetIndex;
            } else {
                return -1;
            }
        }
    }

    /**
     * Inflates one tile for tileNum and styles it as placed when sq is squares[tileNum - 1], the
     * square that number holds in solved order; for example, tile 5 counts as placed only on
     * squares[4]. The test compares references, so sq must be an element of squares. A tileNum of
     * 0 or less gives a negative index and is never styled as placed.
     */
    public final View createTileView(Square sq, int tileNum) {
        final View blockView = activity
                .getLayoutInflater()
                .inflate(com.selrivio.tictactoe.R.layout.sortit_block_view, boardLayout, false);

        // The drawn tile is a child found by id inside the inflated block. The block is what gets
        // returned and attached, and the child only carries the text and colors.
        final SortItTileView tile = (SortItTileView) blockView.findViewById(com.selrivio.tictactoe.R.id.sortitTile);

        // nums holds a single index, so the loop below runs once.
        final int[] nums = {tileNum - 1};

        // Check if this is a "number that belongs" (placed correctly)
        boolean isInternal = false;
        for (int idx : nums) {
            if (idx >= 0 && squares.length > idx && squares[idx] == sq) {
                isInternal = true;
            }
        }

        tile.text = String.valueOf(tileNum);

        // Background for placed vs. normal
        tile.setBackgroundResource(
                isInternal ? com.selrivio.tictactoe.R.drawable.sortit_tile_placed : com.selrivio.tictactoe.R.drawable.sortit_tile
        );

        // Colors for drawing fill/stroke
        tile.fillColor =
                androidx.core.content.ContextCompat.getColor(tile.getContext(),
                        isInternal ? com.selrivio.tictactoe.R.color.sortit_tile_placed_number
                                : com.selrivio.tictactoe.R.color.sortit_tile_number
                );
        tile.strokeColor =
                androidx.core.content.ContextCompat.getColor(tile.getContext(),
                        isInternal ? com.selrivio.tictactoe.R.color.sortit_tile_placed_number_stroke
                                : com.selrivio.tictactoe.R.color.sortit_tile_number_stroke
                );

        // Force redraw
        tile.invalidate();

        return blockView;
    }

    /**
     * Sets the speed at 80 ms per tile length and passes everything else to animateSlide. range is
     * the number of squares to move, and dX or dY is the distance the drag has already covered.
     */
    public final void slideTiles(final int actualIndex,
                                 final int lastIndex,
                                 final int range,
                                 final float dX,
                                 final float dY,
                                 final Direction direction,
                                 final boolean isAnimated) {
        final long millis = 80;
        animateSlide(actualIndex, lastIndex, range, dX, dY, direction, isAnimated, millis);
    }

    /**
     * With courtesyRange 0, the dragged views go back onto their own squares from actualIndex to
     * lastIndex, and completeMove then runs with 0 tiles. When isAnimated is true, the move sound
     * plays and completeMove applies the slide at once. Otherwise the rest of the slide is
     * animated, and the animator listeners get this board, the indices, the range and the
     * direction.
     */
    public final void animateSlide(final int actualIndex,
                                   final int lastIndex,
                                   final int courtesyRange,
                                   final float dX,
                                   final float dY,
                                   final Direction direction,
                                   final boolean isAnimated,
                                   final long tileMillis) {

        // Cleared again here, so a slide started through slideTiles directly also holds input
        // until completeMove.
        inputReady = false;

        final Square square = getSquare(actualIndex);

        if (courtesyRange == 0) {
            // Snap the block(s) of interest back to their squares. Silent.
            if (direction == Direction.DOWN) {
                // Intermediate squares
                for (int nextIndex = actualIndex;
                     nextIndex <= lastIndex;
                     nextIndex += boardType.maxCol()) {

                    final Square next = getSquare(nextIndex);
                    //noinspection ConstantConditions
                    next.getNumView().setX(next.getX());
                    //noinspection ConstantConditions
                    next.getNumView().setY(next.getY());
                }

            } else if (direction == Direction.UP) {
                // Intermediate squares
                for (int nextIndex = actualIndex;
                     nextIndex >= lastIndex;
                     nextIndex -= boardType.maxCol()) {

                    final Square next = getSquare(nextIndex);
                    //noinspection ConstantConditions
                    next.getNumView().setX(next.getX());
                    //noinspection ConstantConditions
                    next.getNumView().setY(next.getY());
                }
            } else if (direction == Direction.LEFT) {
                // Intermediate squares
                for (int nextIndex = actualIndex;
                     nextIndex >= lastIndex;
                     nextIndex -= 1) {

                    final Square next = getSquare(nextIndex);
                    //noinspection ConstantConditions
                    next.getNumView().setX(next.getX());
                    //noinspection ConstantConditions
                    next.getNumView().setY(next.getY());
                }
            } else if (direction == Direction.RIGHT) {
                // Intermediate squares
                for (int nextIndex = actualIndex;
                     nextIndex <= lastIndex;
                     nextIndex += 1) {

                    final Square next = getSquare(nextIndex);
                    //noinspection ConstantConditions
                    next.getNumView().setX(next.getX());
                    //noinspection ConstantConditions
                    next.getNumView().setY(next.getY());
                }
            } else {
                Fail.noBranch();
                return;
            }

            // Nothing moved; finish so input is released
            completeMove(actualIndex, lastIndex, courtesyRange, direction);

        } else {
            // onDrag passes true only when the drag covered the whole room, so no animation is
            // needed and completeMove rebuilds the views in their new squares.
            if (isAnimated) {
                // Complete the move at once, with sound
                SoundManager.INSTANCE.playBeep(activity, SoundType.MOVE_PUZZLE);
                completeMove(actualIndex, lastIndex, courtesyRange, direction);

            } else {
                final mg5 finalX = new mg5();
                final mg5 finalY = new mg5();

                // The target square is courtesyRange squares from actualIndex, and the distance
                // left is the gap between it and the dragged view's current position on the move
                // axis. Example: tileSize 100 and a 130 px drag right from x 0 give a target at x
                // 100 and a gap of -30, so 30 px remain.
                int targetIndex = getTargetIndex(actualIndex, courtesyRange, direction);

                if (direction == Direction.LEFT || direction == Direction.RIGHT) {
                    //noinspection ConstantConditions
                    finalX.a = getSquare(targetIndex).getX() - square.getNumView().getX();
                } else {
                    //noinspection ConstantConditions
                    finalY.a = getSquare(targetIndex).getY() - square.getNumView().getY();
                }

                SoundManager.INSTANCE.playBeep(activity, SoundType.MOVE_PUZZLE);

                // Animate the remaining distance, tileMillis per tile length
                final int currentIndex = actualIndex;
                final int finalIndex = lastIndex;
                final ValueAnimator set = ValueAnimator.ofFloat(0, 1);

                float distance;
                if (finalX.a == 0) {
                    distance = Math.abs(finalY.a);
                } else {
                    distance = Math.abs(finalX.a);
                }

                // Duration is the remaining distance in tile lengths times tileMillis; the example
                // above gives 30 / 100 * 80 = 24 ms, and a full 100 px tile takes 80 ms.
                set.setDuration((long) (distance / tileSize * tileMillis));
                set.addUpdateListener(new TileAnimationUpdateListener(currentIndex, direction, finalX, dX, finalY, finalIndex, this, dY));
                set.addListener(new TileAnimationListener(this, currentIndex, finalIndex, courtesyRange, direction));
                set.start();

            }
        }
    }
}
