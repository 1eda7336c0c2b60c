package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.databinding.WatersortActivityGamePlayBinding
import com.selrivio.tictactoe.db.watersort.PuzzleDao
import com.selrivio.tictactoe.model.watersort.Color
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.model.watersort.FPoint
import com.selrivio.tictactoe.model.watersort.GameResult
import com.selrivio.tictactoe.model.watersort.Move
import com.selrivio.tictactoe.model.watersort.PausedGame
import com.selrivio.tictactoe.model.watersort.Puzzle
import com.selrivio.tictactoe.model.watersort.PuzzleDisplayData
import com.selrivio.tictactoe.model.watersort.Tube

/**
 * One WaterSort game: the tubes of a puzzle laid out on the board container, the tube the player
 * has lifted, the moves made (for undo and the paused game), the solved tubes and the result. A
 * pour itself is started by the screen's touch listener (SwitchingTouchListener kind 1) and
 * finished by MoveRecorder. In a masked puzzle every colour under a tube's top starts hidden and
 * shows once it comes to the top.
 */
class GameController2(
    @JvmField val activity: com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity,
    @JvmField val binding: WatersortActivityGamePlayBinding,
    @JvmField var puzzle: Puzzle,
    pausedGame: PausedGame?,
    displayData: PuzzleDisplayData
) {
    @JvmField var tubes = ArrayList<Tube>()
    /** Index of the lifted tube; -1 while none is. */
    @JvmField var selectedTube = -1
    /** Set while a pour animates: touches are ignored. */
    @JvmField var busy = false
    /** Source and target index of every pour, two entries a pour. */
    @JvmField var moveHistory = ArrayList<Int>()
    /** The pours made, with their colour counts, for undo and the paused game. */
    @JvmField var history = ArrayList<Move>()
    /** The tube states reached this session. */
    @JvmField var stateHistory = HashSet<String>()
    @JvmField var overlayView: View? = null
    @JvmField var sessionCount = 0
    @JvmField var solved = false
    @JvmField var gameResult = GameResult.IN_PROCESS
    @JvmField var isHintActive = false
    /** The tube a paid hint points at; -1 with none. */
    @JvmField var hintTubeIndex = -1
    @JvmField var hintView: View = binding.hintPanel
    @JvmField var puzzleNumber = 0
    @JvmField var nextPuzzleId: String? = null
    @JvmField var previousPuzzleId: String? = null
    /** Indexes of the tubes that are full of one colour. */
    @JvmField var solvedTubes = HashSet<Int>()
    /** The lift or lower animation running on each tube index. */
    @JvmField var activeAnimations = HashMap<Int, Animator>()

    init {
        val resumed = pausedGame != null && pausedGame.puzzleId == puzzle.id && pausedGame.data.size == puzzle.data.size
        if (resumed) {
            history = ArrayList(pausedGame!!.moveHistory)
            for (move in history) {
                moveHistory.add(move.fromTube)
                moveHistory.add(move.toTube)
            }
        }
        initFromData(if (resumed) pausedGame!!.data else puzzle.data, displayData, resumed)
        startSession(sessionCount)
    }

    fun getDifficultyLevel(): DifficultyLevel = DifficultyLevel.valueOf(puzzle.difficultyLevelId)

    fun tubeAt(index: Int): Tube = tubes[index]

    /** Builds and lays out the tubes of [data] (colour codes, bottom first) on the board container. */
    @JvmOverloads
    fun initFromData(data: ArrayList<ArrayList<Int>>, displayData: PuzzleDisplayData, resumed: Boolean = false) {
        puzzleNumber = displayData.puzzleNum
        nextPuzzleId = displayData.nextPuzzleId
        previousPuzzleId = displayData.previousPuzzleId
        selectedTube = -1
        busy = false
        hintTubeIndex = -1
        activeAnimations.clear()
        val board = binding.boardContainer
        board.removeAllViews()
        tubes = ArrayList()
        data.forEachIndexed { index, codes ->
            val colors = ArrayList<Color>()
            codes.forEachIndexed { level, code ->
                colors.add(Color(level, code, puzzle.isMasked && !resumed && level < codes.size - 1))
            }
            tubes.add(Tube(index, colors))
        }
        GridLayoutMetrics.computeLayout(activity, tubes.size, board.width, board.height)
        val rows = if (tubes.size > 5) 2 else 1
        val columns = (tubes.size + rows - 1) / rows
        val spacing = activity.resources.getDimension(com.selrivio.inappmarket.R.dimen.padding_10)
        val rowHeight = GridLayoutMetrics.gap + GridLayoutMetrics.paddedRowHeight
        val top = (board.height - rows * rowHeight) / 2.0
        tubes.forEachIndexed { index, tube ->
            val row = index / columns
            val inRow = if (row == rows - 1) tubes.size - row * columns else columns
            val rowWidth = inRow * GridLayoutMetrics.cellSize + (inRow - 1) * spacing
            val left = (board.width - rowWidth) / 2.0
            val column = index - row * columns
            tube.startFPoint = FPoint((left + column * (GridLayoutMetrics.cellSize + spacing)).toFloat(),
                (top + row * rowHeight + GridLayoutMetrics.paddedRowHeight).toFloat())
            val view = activity.layoutInflater.inflate(R.layout.watersort_tube_view, board, false) as ViewGroup
            tube.addTubeWithView(view, board)
        }
        updateSolvedTubes()
        solved = tubes.all { it.isSolved() }
        gameResult = if (solved) GameResult.WON else GameResult.IN_PROCESS
    }

    /** Starts play: the game saved as begun and the tubes' state remembered. */
    fun startSession(session: Int) {
        sessionCount = session
        stateHistory = HashSet()
        stateHistory.add(stateKey())
        saveGame(activity, false)
    }

    /** The index of the tube under (x, y) on the board container; -1 for none. */
    fun tubeIndexAt(x: Float, y: Float): Int = tubes.indexOfFirst {
        val start = it.startFPoint!!
        x >= start.x && x <= start.x + GridLayoutMetrics.cellSize && y >= start.y && y <= start.y + GridLayoutMetrics.gap
    }

    fun liftTube(index: Int) = moveTube(index, (tubeAt(index).startFPoint!!.y - GridLayoutMetrics.padding).toFloat(), null)

    fun lowerTube(index: Int, onLowered: CompletionCallback) = moveTube(index, tubeAt(index).startFPoint!!.y, onLowered)

    private fun moveTube(index: Int, y: Float, onDone: CompletionCallback?) {
        activeAnimations.remove(index)?.cancel()
        val animator = ObjectAnimator.ofFloat(tubeAt(index).tubeContainerView!!, View.Y, y).setDuration(150L)
        activeAnimations[index] = animator
        if (onDone != null) animator.addListener(AnimationRemovalListener(this, index, onDone))
        animator.start()
    }

    /** Re-reads which tubes are solved, and shows the colour now on top of every tube. */
    fun updateSolvedTubes() {
        solvedTubes.clear()
        tubes.forEachIndexed { index, tube ->
            tube.topColor()?.isMasked = false
            if (tube.isFull() && tube.isHomogenous()) solvedTubes.add(index)
        }
    }

    /** Takes back the last pour: its colours go back to the source tube. */
    fun undo(): Boolean {
        if (busy || gameResult.isGameFinished() || history.isEmpty()) return false
        val move = history.removeAt(history.size - 1)
        moveHistory.removeAt(moveHistory.size - 1)
        moveHistory.removeAt(moveHistory.size - 1)
        if (selectedTube != -1) {
            tubeAt(selectedTube).tubeContainerView!!.y = tubeAt(selectedTube).startFPoint!!.y
            selectedTube = -1
        }
        val from = tubeAt(move.fromTube)
        val to = tubeAt(move.toTube)
        val moved = ArrayList<Color>()
        repeat(move.colorCount) { to.popColor()?.let { moved.add(0, it) } }
        moved.forEach { from.pushColorOnUndo(it) }
        from.renderColors()
        to.renderColors()
        updateSolvedTubes()
        saveGame(activity, false)
        return true
    }

    /**
     * A pour that leads to solving the tubes as they stand (source, target), or null when none
     * does; the search tries the pours depth first and skips states already seen.
     */
    fun findHintMove(): IntArray? {
        val start = tubes.map { tube -> tube.colors.map { it.code } }
        val seen = HashSet<String>()
        fun solve(state: List<List<Int>>, depth: Int): Boolean {
            if (state.all { it.isEmpty() || (it.size == Tube.MAX_COLORS && it.all { code -> code == it[0] }) }) return true
            if (depth > 200 || !seen.add(state.toString())) return false
            for (from in state.indices) for (to in state.indices) {
                val next = pour(state, from, to) ?: continue
                if (solve(next, depth + 1)) return true
            }
            return false
        }
        for (from in start.indices) for (to in start.indices) {
            val next = pour(start, from, to) ?: continue
            if (solve(next, 1)) return intArrayOf(from, to)
        }
        return null
    }

    private fun pour(state: List<List<Int>>, from: Int, to: Int): List<List<Int>>? {
        if (from == to) return null
        val source = state[from]
        val target = state[to]
        if (source.isEmpty() || target.size >= Tube.MAX_COLORS) return null
        val top = source.last()
        if (target.isNotEmpty() && target.last() != top) return null
        // A tube of one colour poured into an empty one changes nothing.
        if (target.isEmpty() && source.all { it == top }) return null
        var run = 0
        while (run < source.size && source[source.size - 1 - run] == top) run++
        val count = minOf(run, Tube.MAX_COLORS - target.size)
        return state.mapIndexed { index, tube ->
            when (index) {
                from -> tube.subList(0, tube.size - count)
                to -> tube + List(count) { top }
                else -> tube
            }
        }
    }

    /**
     * Keeps the game in the paused-game preference: [reset] saves this puzzle from its start; a
     * finished game saves the next puzzle (or nothing after the last); else the tubes as they are
     * with the pours made.
     */
    fun saveGame(context: Context, reset: Boolean) {
        val id = puzzle.id ?: return
        val paused = when {
            reset -> PausedGame(id, ArrayList(), ArrayList())
            gameResult.isGameFinished() -> nextPuzzleId?.takeIf { it.isNotEmpty() }?.let { PausedGame(it, ArrayList(), ArrayList()) }
            else -> PausedGame(id, ArrayList(history), ArrayList(tubes.map { tube -> ArrayList(tube.colors.map { it.code }) }))
        }
        context.getSharedPreferences("pref_table", 0).edit()
            .putString("PREF_PAUSED_GAME", paused?.let { Gson().toJson(it) }).apply()
    }

    /** Records the win: the player's win count and best move count, and the next puzzle unlocked. */
    fun recordWin() {
        val id = puzzle.id ?: return
        val data = PuzzleDao.getUserPuzzleData(id)
        data.winCount = data.winCount + 1
        if (data.bestMoveRecord == 0 || data.bestMoveRecord > history.size) data.bestMoveRecord = history.size
        data.upSyncPending = true
        PuzzleDao.insertUserPuzzleData(null, data)
        nextPuzzleId?.takeIf { it.isNotEmpty() }?.let { PuzzleDao.unlockPuzzle(it) }
    }

    fun stateKey(): String = tubes.joinToString("|") { tube -> tube.colors.joinToString(",") { it.code.toString() } }
}
