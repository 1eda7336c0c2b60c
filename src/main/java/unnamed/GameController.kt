/*
 * Builds a square board inside a container view and runs one game on it. The constructor sizes the
 * cells from the container's current width and height and adds the grid lines view. placeMove
 * writes the move into grid and moves, adds a scaled-in piece view to viewGrid, then looks for a
 * finished line, a full board or an early draw. It stores that outcome in lastResult, passes the
 * turn and updates gameResult. playAlignEffects reads lastResult and viewGrid for its effects, so
 * it depends on a prior placeMove having set a result. startIfNeeded has to run before the first
 * move, because turnPlayer starts as NONE.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import com.selrivio.inappmarket.R
import com.selrivio.sdk.entity.PlayerProfile
import com.selrivio.tictactoe.model.AlignType
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.Move
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.Point
import com.selrivio.tictactoe.model.Result
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.product.BoardRenderStyle
import com.selrivio.tictactoe.model.product.BoardTheme
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.math.sign

/**
 * The init block reads boardContainer's width and height, so the sizes come from whatever layout
 * the container has at construction time.
 */
class GameController(
    val activity: TicTacToeBaseGamePlayActivity,
    val boardType: BoardType,
    val alignType: AlignType,
    val initialPlayer: Player,
    val boardContainer: ViewGroup,
) {
    /**
     * The render style is read once here, and every piece and line colour this controller makes
     * uses it.
     */
    val renderStyle: BoardRenderStyle = BoardTheme.selectedBoard().boardRenderStyle()

    /**
     * Each cell holds its owner, indexed [row][col], with NONE meaning empty; placeMove writes it
     * and both line scans read it.
     */
    val grid: Array<Array<Player>> =
        Array(boardType.rows()) { Array(boardType.cols()) { Player.NONE } }
    /**
     * Holds the piece view added for each cell in grid, so playAlignEffects can find the views
     * along the winning line.
     */
    val viewGrid: Array<Array<View?>> =
        Array(boardType.rows()) { arrayOfNulls(boardType.cols()) }

    var startingPlayer: Player = initialPlayer
    /**
     * Stays NONE until startIfNeeded copies startingPlayer in; placeMove then flips it with
     * opponentPlayer after every move.
     */
    var turnPlayer: Player = Player.NONE
    @JvmField
    var gameResult: GameResult = GameResult.NONE
    var statusText: String = ""
    var detailText: String = ""
    val moves: ArrayList<Move> = ArrayList()
    var gameActive: Boolean = false
    /**
     * Counts placed moves; when the activity's controller reaches exactly 2, one game is added to
     * the stored play counter.
     */
    var moveCount: Int = 0
    /**
     * Null while play continues; a Result with -1 coordinates and player NONE marks a draw.
     */
    var lastResult: Result? = null
    /**
     * Turns on the early-draw scan in placeMove.
     */
    var checkBlocks: Boolean = true
    var playerProfile: PlayerProfile? = null
    /** The names shown for this player and the opponent. */
    var playerOneName: String = ""
    var playerTwoName: String = ""

    /** Whether the side to move may place a piece now; the screens open and close it. */
    var isTurnEnabled: Boolean = false

    /** Online: the manager never delivers a move twice, so repeats need no check. */
    var skipDuplicateMoveCheck: Boolean = false

    /** Online: waiting for the opponent's move to arrive. */
    var isWaitingForMove: Boolean = false

    val lineThickness: Int = boardType.lineThickness()
    val squareSize: Int
    val origin: Point

    init {
        val grid2 = Array(boardType.rows()) { Array(boardType.cols()) { Player.NONE } }
        val padding =
            activity.resources.getDimensionPixelSize(R.dimen.padding_16).let { it * 2 }

        // The board stays square and fits both axes. For example, width 1080, padding 64 and
        // height 1500 give min(1016, 1500) = 1016.
        val boardSize = min(boardContainer.width - padding, boardContainer.height)

        squareSize = (
                boardSize - (boardType.rows() + 1) * lineThickness
                ) / boardType.rows()

        // Centres the board in the container; padding only shrinks the board and is not added to
        // the offset.
        origin = Point(
            (boardContainer.width - boardSize) / 2.0f,
            (boardContainer.height - boardSize) / 2.0f,
        )

        val bp = origin
        // The corner diagonally opposite origin, boardSize away on both axes.
        val topRight = Point(bp.x + boardSize, bp.y + boardSize)

        // The grid view is added before any piece, so pieces added later draw above it.
        boardContainer.addView(
            BoardGridView(
                activity, boardType, squareSize, lineThickness,
                origin, topRight, renderStyle,
            )
        )
    }

    /**
     * Acts only while the result is NONE, so calling it again never resets a game in progress or
     * finished.
     */
    fun startIfNeeded() {
        if (gameResult == GameResult.NONE) {
            gameResult = GameResult.IN_PROCESS
            turnPlayer = startingPlayer
        }
    }

    /**
     * Makes new outer and inner arrays, so a caller can change the copy without touching grid.
     */
    fun copyGrid(): Array<Array<Player>> {
        val bt = boardType
        val copy = Array(bt.rows()) { Array(bt.cols()) { Player.NONE } }

        for (r in 0 until bt.rows()) {
            for (c in 0 until bt.cols()) {
                copy[r][c] = grid[r][c]
            }
        }
        return copy
    }

    fun currentVariant(): GameVariant = GameVariant.gameVariant(boardType, alignType)

    fun isCellEmpty(row: Int, col: Int): Boolean =
        grid[row][col] == Player.NONE

    fun setGameResult(result: GameResult) {
        gameResult = result
    }

    /**
     * Skips col + 1 lines and col squares from the origin, and the float position is truncated to
     * int. For example, with origin x 32, thickness 8 and square 328, col 1 gives x = 32 + 16 +
     * 328 = 376 and the right edge 704.
     */
    fun cellRect(row: Int, col: Int): Rect {
        val x = origin.x + lineThickness * (col + 1) + squareSize * col
        val y = origin.y + lineThickness * (row + 1) + squareSize * row
        return Rect(
            x.toInt(), y.toInt(),
            (x + squareSize).toInt(), (y + squareSize).toInt(),
        )
    }

    /**
     * The line length is clamped to 8. Length 3 gives 1430 ms, 5 gives 1610 ms, and 8 or more
     * gives 1880 ms.
     */
    fun effectDuration(): Long {
        val len = min(alignType.alignLength(), 8)
        return 1430L + (len - 3) * 90L
    }

    // ── Place a move ─────────────────────────────────────────────────────────
    fun placeMove(row: Int, col: Int) {
        // Once the game is over, later calls record nothing and add no view.
        if (gameResult.isGameFinished()) return

        // The cell is written before the scan below, so the search sees the new piece.
        grid[row][col] = turnPlayer
        moves.add(Move(row, col, turnPlayer))
        moveCount++

        SoundManager.playBeep(activity, SoundType.MOVE)

        // Captured before turnPlayer flips further down.
        val player = turnPlayer

        val inflater = activity.layoutInflater
        // The parent is passed only for layout params; the view is attached by hand after it is
        // positioned.
        val pieceView = inflater.inflate(
            com.selrivio.tictactoe.R.layout.tictactoe_piece_view, boardContainer, false
        )
        val imageView = pieceView.findViewById<ImageView>(com.selrivio.tictactoe.R.id.ivPieceView)

        imageView.setImageDrawable(
            activity.resources.getDrawable(renderStyle.pieceDrawable(player))
        )

        val rect = cellRect(row, col)
        val cellSize = rect.right - rect.left
        // For example, a 328 px cell with ratio 0.1 gives an inset of 32.8 and a piece of 262.4,
        // stored as 262.
        val inset = cellSize * renderStyle.pieceInsetRatio
        val pieceSize = cellSize - 2 * inset

        pieceView.layoutParams = pieceView.layoutParams.apply {
            width = pieceSize.toInt()
            height = pieceSize.toInt()
        }
        pieceView.x = rect.left + inset
        pieceView.y = rect.top + inset

        boardContainer.addView(pieceView)
        viewGrid[row][col] = pieceView

        // The piece grows from 10% to full size over 200 ms.
        pieceView.scaleX = 0.1f
        pieceView.scaleY = 0.1f
        pieceView.animate()
            .scaleX(1.0f).scaleY(1.0f)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(anim: Animator) {}
                override fun onAnimationRepeat(anim: Animator) {}
                override fun onAnimationEnd(anim: Animator) {}
                override fun onAnimationCancel(anim: Animator) {}
            })
            .start()

        // Look for a completed line starting at any occupied cell; a full board is a draw
        val alignLength = alignType.alignLength()
        // The scan runs row by row, and each occupied cell is tried as the first cell of a line
        // going right, down, down-right and down-left. So every line is found from its top or left
        // end, and the first match ends the search.
        val colCount = grid.size
        val rowCount = grid.size
        var boardFull = true
        var result: Result? = null
        search@ for (r in 0 until rowCount) {
            for (c in 0 until colCount) {
                if (grid[r][c] == Player.NONE) {
                    boardFull = false
                    continue
                }
                var horizontal = true
                var vertical = true
                var diagonal = true
                var antiDiagonal = true
                // k = 0 compares the cell with itself; each flag drops at the first cell that is
                // out of bounds or belongs to another player.
                for (k in 0 until alignLength) {
                    if (horizontal) {
                        if (c + k >= colCount || grid[r][c + k] != grid[r][c]) horizontal = false
                    }
                    if (vertical) {
                        if (r + k >= rowCount || grid[r + k][c] != grid[r][c]) vertical = false
                    }
                    if (diagonal) {
                        if (r + k >= rowCount || c + k >= colCount || grid[r + k][c + k] != grid[r][c]) diagonal = false
                    }
                    if (antiDiagonal) {
                        if (r + k >= rowCount || c - k < 0 || grid[r + k][c - k] != grid[r][c]) antiDiagonal = false
                    }
                }
                if (horizontal) {
                    // Runs from (r, c) to (r, c + alignLength - 1) with direction code 1. For
                    // example, row 2 from col 0 with length 3 ends at col 2.
                    result = Result(r, c, r, alignLength + c - 1, 1, grid[r][c])
                    break@search
                }
                if (vertical) {
                    result = Result(r, c, r + alignLength - 1, c, 0, grid[r][c])
                    break@search
                }
                if (diagonal) {
                    result = Result(r, c, r + alignLength - 1, c + alignLength - 1, 3, grid[r][c])
                    break@search
                }
                if (antiDiagonal) {
                    // The down-left line ends alignLength - 1 columns to the left of its start.
                    result = Result(r, c, r + alignLength - 1, c - alignLength + 1, 2, grid[r][c])
                    break@search
                }
            }
        }
        // The search breaks only on a line, so reaching this point with no result means every cell
        // was visited; boardFull is then true only if none was empty.
        if (result == null && boardFull) {
            result = Result(-1, -1, -1, -1, -1, Player.NONE)
        }

        // Once half the board is filled, call a draw early if no line can still be completed
        if (result == null && checkBlocks) {
            // turnPlayer has not flipped yet, so its opponent moves next and gets the odd extra
            // move. For example, 3 cells left with PLAYER_ONE next gives PLAYER_ONE 2 moves and
            // PLAYER_TWO 1.
            val lineLength = alignType.alignLength()
            val nextPlayer = turnPlayer.opponentPlayer()
            val rows = grid.size
            val cols = grid.size
            var filled = 0
            for (r in 0 until rows) {
                for (c in 0 until cols) {
                    if (grid[r][c] != Player.NONE) filled++
                }
            }
            val total = rows * cols
            // On 3x3 this starts with the fifth piece, since 5 * 2 >= 9 while 4 * 2 < 9.
            if (filled * 2 >= total) {
                val remaining = total - filled
                val playerOneMoves = if (nextPlayer == Player.PLAYER_ONE) (remaining + 1) / 2 else remaining / 2
                val playerTwoMoves = remaining - playerOneMoves
                var winnable = false
                scan@ for (r in 0 until rows) {
                    for (c in 0 until cols) {
                        // Row step dir[0] and column step dir[1] walk one window of lineLength
                        // cells from (r, c); the first four entries are used.
                        val directions = LineDirections.directions
                        for (d in 0 until 4) {
                            val dir = directions[d]
                            val endCol = dir[1] * (lineLength - 1) + c
                            // A window is scanned only if its far end lies inside the board.
                            if (dir[0] * (lineLength - 1) + r < rows && endCol < cols && endCol >= 0) {
                                var empties = 0
                                var hasTwo = false
                                var hasOne = false
                                for (s in 0 until lineLength) {
                                    when (grid[dir[0] * s + r][dir[1] * s + c]) {
                                        Player.PLAYER_ONE -> hasOne = true
                                        Player.PLAYER_TWO -> hasTwo = true
                                        else -> empties++
                                    }
                                }
                                // A side can still win a window that holds none of the other
                                // side's marks and whose empties it can fill. For example, one
                                // PLAYER_ONE mark and two empties with playerOneMoves 2 counts as
                                // winnable.
                                if ((!hasTwo && playerOneMoves >= empties) || (!hasOne && playerTwoMoves >= empties)) {
                                    winnable = true
                                    break@scan
                                }
                            }
                        }
                    }
                }
                // If no window can be won by either side, the game is scored as a draw, the same
                // as a full board.
                if (!winnable) {
                    result = Result(-1, -1, -1, -1, -1, Player.NONE)
                }
            }
        }

        // Overwritten on every move, so it is null again whenever the game continues.
        lastResult = result

        // The turn passes even when this move ended the game.
        turnPlayer = turnPlayer.opponentPlayer()

        // A result with a player gives that player's win and one with NONE gives DRAW; with no
        // result the earlier value is kept.
        gameResult = if (lastResult != null) {
            when (lastResult!!.player) {
                Player.PLAYER_ONE -> GameResult.PLAYER_ONE_WON
                Player.PLAYER_TWO -> GameResult.PLAYER_TWO_WON
                else -> GameResult.DRAW
            }
        } else {
            gameResult
        }

        if (gameResult.isGameFinished()) gameActive = false

        // Reads the activity's controller, not this one. On its second move the stored play count
        // goes up by one and the activity is told. A failed read counts from 0, and a failed write
        // is only logged.
        val controller = activity.gameController
        if (controller != null && controller.moveCount == 2) {
            var count: Int
            try {
                count = activity.getSharedPreferences("pref_table", 0)
                    .getInt("PREF_GAME_PLAY_COUNT", 0)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(PrefUtils::class.java.simpleName, "", e)
                count = 0
            }
            count++
            try {
                val editor: SharedPreferences.Editor = activity.getSharedPreferences("pref_table", 0).edit()
                editor.putInt("PREF_GAME_PLAY_COUNT", count)
                editor.apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(PrefUtils::class.java.simpleName, "", e)
            }
            activity.onGamePlayCounted()
        }

        // Runs last, so the activity sees the updated turn and gameResult.
        activity.onMovePlaced(row, col)
    }

    // ── Winning-line effects (pulse, animated line, shake and vibration) ──────
    fun playAlignEffects() {
        // Uses the outcome of the last placeMove; the !! throws if lastResult is null.
        val res = lastResult!!
        val fromRect = cellRect(res.fromRow, res.fromCol)
        val toRect = cellRect(res.toRow, res.toCol)

        val from = Point(
            fromRect.left + fromRect.width() / 2f,
            fromRect.top + fromRect.height() / 2f,
        )

        val to = Point(
            toRect.left + toRect.width() / 2f,
            toRect.top + toRect.height() / 2f,
        )

        val cellSize = squareSize.toFloat()

        // Gives the unit direction of the line, or zero when both ends are the same cell.
        val dx = to.x - from.x
        val dy = to.y - from.y
        val dist = sqrt(dx * dx + dy * dy)
        val nx = if (dist > 0) dx / dist else 0f
        val ny = if (dist > 0) dy / dist else 0f

        // Each end reaches past its cell centre by 0.3125 of a cell; for example, 328 * 0.625 / 2
        // = 102.5 px.
        val extend = cellSize * 0.625f / 2f
        val startPt = Point(
            from.x - extend * nx,
            from.y - extend * ny,
        )
        val endPt = Point(
            to.x + extend * nx,
            to.y + extend * ny,
        )

        val alignLen = alignType.alignLength()
        val color = activity.resources.getColor(renderStyle.winningLineColor(res.player))

        // Piece views along the winning line, from its first cell to its last
        val line = lastResult
        val pieces: List<View> = if (line == null) {
            emptyList()
        } else {
            // The step signs walk the line cell by cell and steps is the larger of the two spans.
            // For example, (0,0) to (2,2) gives steps 2 and three cells; cells with no view are
            // skipped.
            val rowStep = (line.toRow - line.fromRow).sign
            val colStep = (line.toCol - line.fromCol).sign
            val steps = max(abs(line.toRow - line.fromRow), abs(line.toCol - line.fromCol))
            val views = ArrayList<View>()
            for (step in 0..steps) {
                val view = viewGrid[rowStep * step + line.fromRow][step * colStep + line.fromCol]
                if (view != null) {
                    views.add(view)
                }
            }
            views
        }

        // Pulse the marks on the winning line
        try {
            // Any running animation, such as the scale-in, is cancelled and the scale reset, so
            // each pulse runs 1 → 1.25 → 1 over 400 ms.
            for (piece in pieces) {
                piece.animate().cancel()
                piece.scaleX = 1.0f
                piece.scaleY = 1.0f
                piece.animate()
                    .scaleX(1.25f)
                    .scaleY(1.25f)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        piece.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(200)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("AlignMarkPulse", "", e)
        }

        // The line animation task is posted on the container and starts 360 ms after the pulse
        // begins.
        boardContainer.postDelayed(
            AlignLineTask(this, startPt, endPt, alignLen, color),
            360L,
        )

        val fx = startPt.x
        val fy = startPt.y
        val tx = endPt.x
        val ty = endPt.y

        val ctx = activity as Context

        try {
            // return@shake leaves only this block when the line is shorter than 1 px, so the
            // vibration below still runs.
            run shake@{
                val effectiveLen = min(alignLen, 8)
                // The shake scales with cell size; for example, 328 / 60 ≈ 5.47, so length 3
                // shakes up to 7 * 5.47 ≈ 38 px.
                val shakePower = squareSize / 60f

                val sdx = tx - fx
                val sdy = ty - fy
                val sdist = sqrt(sdy * sdy + sdx * sdx)
                if (sdist < 1f) return@shake

                val snx = sdx / sdist
                val sny = sdy / sdist

                val baseAmp = when {
                    effectiveLen >= 7 -> 20f
                    effectiveLen >= 6 -> 18f
                    effectiveLen >= 5 -> 15f
                    effectiveLen >= 4 -> 12f
                    else -> 7f
                }
                val amp = baseAmp * shakePower

                val dur = when {
                    effectiveLen >= 6 -> 650L
                    effectiveLen >= 5 -> 600L
                    effectiveLen >= 4 -> 500L
                    else -> 350L
                }

                // 11 keyframes alternating in direction with decaying amplitude, ending at 0
                val n = 11
                val txArr = FloatArray(n)
                val tyArr = FloatArray(n)
                // The offsets alternate sign and shrink by a tenth each step along the line. For
                // example, an amplitude of 38 gives 38, -34.2, 30.4 and so on, down to -3.8 at k =
                // 9.
                for (k in 0 until n - 1) {
                    val decay = 1f - k.toFloat() / (n - 1)
                    val sign = if (k % 2 == 0) 1f else -1f
                    val offset = decay * amp * sign
                    txArr[k] = snx * offset
                    tyArr[k] = offset * sny
                }
                // Explicit return to exact origin at the end
                txArr[n - 1] = 0f
                tyArr[n - 1] = 0f

                // Both animators take the set's duration, so the X and Y movement stay in step.
                val shakeX = ObjectAnimator.ofFloat(boardContainer, "translationX", *txArr)
                val shakeY = ObjectAnimator.ofFloat(boardContainer, "translationY", *tyArr)

                AnimatorSet().apply {
                    playTogether(shakeX, shakeY)
                    duration = dur
                    start()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("AlignShake", "", e)
        }

        // Vibrate, with extra delayed pulses for longer lines
        try {
            // Vibrates once, then adds a pulse at 180 ms for length 5 or more and another at 360
            // ms for length 7 or more.
            val effectiveLen = min(alignLen, 8)
            SoundManager.vibrate(ctx)

            if (effectiveLen >= 5) {
                Handler(ctx.mainLooper).postDelayed({ SoundManager.vibrate(ctx) }, 180L)
            }
            if (effectiveLen >= 7) {
                Handler(ctx.mainLooper).postDelayed({ SoundManager.vibrate(ctx) }, 360L)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("AlignVibrate", "", e)
        }
    }
}
