package unnamed

import com.selrivio.tictactoe.model.unblockit.DirectionType
import com.selrivio.tictactoe.model.unblockit.Move
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItBaseGamePlayActivity

/**
 * Works out an UnblockIt hint off the main thread: the puzzle's stored solution while no move has
 * been made, else the shortest solution from the board as it stands (a breadth-first search over
 * block slides). The moves go to the controller's hintMoves on the main thread, and the screen is
 * told through onHintAdResult whether a hint was found. isHintLoading holds from construction
 * until then.
 */
class HintTask(@JvmField val controller: BoardController, @JvmField val kind: Int) : Runnable {

    init {
        controller.isHintLoading = true
    }

    override fun run() {
        val moves: List<Move>? = try {
            if (controller.moveHistory.isEmpty() && !controller.puzzle.solution.isNullOrEmpty()) {
                controller.puzzle.solution
            } else {
                solve(IntArray(36) { controller.squares[it].blockId })
            }
        } catch (e: Exception) {
            null
        }
        controller.activity.runOnUiThread {
            controller.isHintLoading = false
            controller.hintMoves = moves
            (controller.activity as UnblockItBaseGamePlayActivity).onHintAdResult(!moves.isNullOrEmpty())
        }
    }

    /** The fewest slides that bring the prisoner's last cell to square 17, the exit; null if none. */
    private fun solve(start: IntArray): List<Move>? {
        val prisoner = controller.prisonerBlockId
        val parents = HashMap<String, Pair<String, Move>?>()
        val queue = ArrayDeque<Pair<IntArray, String>>()
        val startKey = key(start)
        parents[startKey] = null
        queue.add(Pair(start, startKey))
        while (queue.isNotEmpty()) {
            val (board, boardKey) = queue.removeFirst()
            if (board[17] == prisoner) {
                val path = ArrayList<Move>()
                var cursor: String? = boardKey
                while (cursor != null) {
                    val step = parents[cursor] ?: break
                    path.add(step.second)
                    cursor = step.first
                }
                return path.reversed()
            }
            for ((blockId, anchor) in anchors(board)) {
                val block = controller.blockMap[blockId] ?: continue
                val horizontal = block.blockSize!!.directionType() == DirectionType.Horizontal
                val length = if (horizontal) block.blockSize!!.blockWidth() else block.blockSize!!.blockHeight()
                val step = if (horizontal) 1 else 6
                for (direction in intArrayOf(-1, 1)) {
                    var target = anchor
                    while (true) {
                        val next = target + direction * step
                        // The cell the block enters: its new first cell going back, or the one
                        // past its end going forward.
                        val entering = if (direction < 0) next else next + (length - 1) * step
                        if (entering < 0 || entering >= 36) break
                        if (horizontal && entering / 6 != anchor / 6) break
                        if (board[entering] != 0) break
                        target = next
                        val moved = board.copyOf()
                        for (i in 0 until length) moved[anchor + i * step] = 0
                        for (i in 0 until length) moved[target + i * step] = blockId
                        val movedKey = key(moved)
                        if (!parents.containsKey(movedKey)) {
                            parents[movedKey] = Pair(boardKey, Move(anchor, target, blockId))
                            queue.add(Pair(moved, movedKey))
                        }
                    }
                }
            }
        }
        return null
    }

    /** Each block's first cell in row-major order, which is its anchor. */
    private fun anchors(board: IntArray): Map<Int, Int> {
        val anchors = LinkedHashMap<Int, Int>()
        for (i in board.indices) {
            if (board[i] > 0 && !anchors.containsKey(board[i])) anchors[board[i]] = i
        }
        return anchors
    }

    private fun key(board: IntArray): String = board.joinToString(",")
}
