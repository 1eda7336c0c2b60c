package com.selrivio.tictactoe.model.arrow

import kotlin.math.abs

/**
 * Arrow-puzzle engine over an [ArrowLevel].
 *
 * A tapped arrow slides from its head along its axis to the grid edge. A clear path
 * removes it; a blocked path costs a life, but only on the first blocked tap of that
 * arrow. Taps on cleared or lifeless boards are ignored.
 */
class ArrowBoard(
    val level: ArrowLevel,
    removedArrows: Collection<Int> = emptyList(),
    lives: Int = MAX_LIVES,
) {
    /**
     * Cells are row-major: cell = row * w + col.
     */
    private val owner: IntArray = IntArray(level.w * level.h) { -1 }   // cell -> arrow index, -1 = free
    private val removed: BooleanArray = BooleanArray(level.arrows.size) // arrows cleared from the board
    private val penalised: HashSet<Int> = HashSet()                      // arrows that already cost a life

    var lives: Int = lives
        private set

    init {
        // If cells overlap, the arrow with the higher index owns them.
        level.arrows.forEachIndexed { index, cells -> cells.forEach { owner[it] = index } }
        // Out-of-range indices in removedArrows are skipped.
        removedArrows.forEach { index ->
            if (index in 0 until removed.size) removeCells(index)
        }
    }

    // Only cells still owned by this arrow are freed.
    private fun removeCells(arrow: Int) {
        removed[arrow] = true
        // This ownership check matters for overlapping cells. Freeing a cell owned by another
        // arrow would leave that arrow on the board with no cells.
        for (cell in level.arrows[arrow]) if (owner[cell] == arrow) owner[cell] = -1
    }

    /** Cells ahead of an arrow's head, from the head outward to the grid edge. */
    fun exitPath(arrow: Int): List<Int> {
        val cells = level.arrows[arrow]
        val dir = direction(arrow)
        // The walk starts one step beyond the head, so the head itself is never in the path.
        var col = cells.last() % level.w + dir.dCol
        var row = cells.last() / level.w + dir.dRow
        val path = ArrayList<Int>()
        while (col in 0 until level.w && row in 0 until level.h) {
            path += row * level.w + col
            col += dir.dCol
            row += dir.dRow
        }
        return path
    }

    /** The first occupied cell an arrow meets sliding off-grid, or null when clear. */
    fun blockingCell(arrow: Int): Int? = exitPath(arrow).firstOrNull { owner[it] != -1 && owner[it] != arrow }

    fun direction(arrow: Int): Direction = directionOf(level.w, level.arrows[arrow])

    /**
     * An out-of-range cell reads as -1, the same as a free cell.
     */
    fun arrowAt(cell: Int): Int = if (cell in owner.indices) owner[cell] else -1

    fun freeArrows(): List<Int> = removed.indices.filter { isFree(it) }

    fun isFree(arrow: Int): Boolean = !removed[arrow] && blockingCell(arrow) == null

    val arrowCount: Int get() = level.arrows.size

    val remainingCount: Int get() = removed.count { !it }

    val isCleared: Boolean get() = remainingCount == 0

    val isOutOfLives: Boolean get() = lives <= 0

    /** Restores lives to [MAX_LIVES]. */
    fun refillLives() {
        lives = MAX_LIVES
    }

    fun isRemoved(arrow: Int): Boolean = removed[arrow]

    fun removedArrows(): List<Int> = removed.indices.filter { removed[it] }

    /** A free arrow to suggest, or null when no arrow is free. */
    fun hintArrow(): Int? {
        val free = freeArrows()
        if (free.isEmpty()) return null
        // For every arrow still on the board, the set of arrows standing in its exit path.
        val blockers = HashMap<Int, Set<Int>>()
        for (arrow in removed.indices) {
            if (!removed[arrow]) {
                blockers[arrow] = exitPath(arrow).map { owner[it] }.filter { it != -1 && it != arrow }.toSet()
            }
        }
        // The centre is in cell units and can fall between cells: a width of 4 gives 1.5.
        val cx = (level.w - 1) / 2f
        val cy = (level.h - 1) / 2f

        fun distance(arrow: Int): Float {
            val head = level.arrows[arrow].last()
            val col = (head % level.w) - cx
            val row = (head / level.w) - cy
            return row * row + col * col
        }

        // Prefer the free arrow that alone blocks the most arrows, plus the most arrows
        // it blocks together with one of those; ties go to the head nearest the centre.
        return free.maxWithOrNull(
            compareBy<Int> { candidate ->
                val soleBlocked = blockers.filterValues { it == setOf(candidate) }.keys
                // Score example: if the candidate alone blocks A and B, and C is blocked by
                // exactly {candidate, A}, the score is 2 + 1 = 3.
                soleBlocked.size +
                    (soleBlocked.maxOfOrNull { other -> blockers.values.count { it == setOf(candidate, other) } } ?: 0)
            }.thenByDescending { distance(it) },
        )
    }

    /** Taps on cleared, lifeless, out-of-range or already-removed arrows are ignored. */
    fun tap(arrow: Int): TapResult {
        if (arrow !in removed.indices || removed[arrow] || isOutOfLives || isCleared) return TapResult.Ignored
        val blocker = blockingCell(arrow)
        if (blocker == null) {
            removeCells(arrow)
            return TapResult.Removed(arrow)
        }
        // Each arrow costs at most one life, on its first blocked tap.
        val fresh = penalised.add(arrow)
        if (fresh) lives--
        return TapResult.Blocked(arrow, blockedBy = owner[blocker], blockingCell = blocker, lifeSpent = fresh)
    }

    enum class Direction(val dCol: Int, val dRow: Int) {
        UP(0, -1),
        DOWN(0, 1),
        LEFT(-1, 0),
        RIGHT(1, 0),
    }

    sealed class TapResult {
        data class Removed(val arrow: Int) : TapResult()

        /** A blocked tap; a life is spent only when it was the arrow's first blocked tap. */
        data class Blocked(
            val arrow: Int,
            val blockedBy: Int,
            val blockingCell: Int,
            val lifeSpent: Boolean = true,
        ) : TapResult()

        object Ignored : TapResult()
    }

    companion object {
        const val MAX_LIVES = 3

        /**
         * Checks placement legality and solvability of a level: bodies inside the grid,
         * chains of orthogonally adjacent cells, no overlaps, every arrow's exit ray
         * clear of its own body, full clearance by always removing the first free arrow.
         * Returns the first problem as a message, or null when the level plays.
         */
        fun validate(level: ArrowLevel): String? {
            if (level.w < 2 || level.h < 2) return "level ${level.id}: grid ${level.w}x${level.h} too small"
            if (level.arrows.isEmpty()) return "level ${level.id}: no arrows"
            val seen = HashSet<Int>()
            level.arrows.forEachIndexed { a, cells ->
                if (cells.size < 2) return "level ${level.id}: arrow $a has fewer than 2 cells"
                cells.forEachIndexed { i, cell ->
                    if (cell !in 0 until level.w * level.h) {
                        return "level ${level.id}: arrow $a cell $cell outside the grid"
                    }
                    // seen is shared by all arrows, so it catches repeats within one arrow and
                    // overlaps between arrows.
                    if (!seen.add(cell)) return "level ${level.id}: arrow $a reuses or overlaps cell $cell"
                    if (i > 0 && !adjacent(level.w, cells[i - 1], cell)) {
                        return "level ${level.id}: arrow $a cells ${cells[i - 1]} and $cell are not neighbours"
                    }
                }
                val dir = directionOf(level.w, cells)
                var col = cells.last() % level.w + dir.dCol
                var row = cells.last() / level.w + dir.dRow
                while (col in 0 until level.w && row in 0 until level.h) {
                    // blockingCell skips the arrow's own cells, so only this check catches a ray
                    // that crosses its own body.
                    if (row * level.w + col in cells) {
                        return "level ${level.id}: arrow $a exits across its own body"
                    }
                    col += dir.dCol
                    row += dir.dRow
                }
            }
            val solver = ArrowBoard(level)
            // Greedy order is enough here. Removing an arrow only frees cells, so a free arrow
            // stays free. Solver taps never hit a block, so they never cost lives.
            while (!solver.isCleared) {
                val next = solver.freeArrows().firstOrNull()
                    ?: return "level ${level.id}: unsolvable, ${solver.remainingCount} arrows stuck"
                solver.tap(next)
            }
            return null
        }

        /** Direction an arrow points: the axis of its last segment (head = last cell). */
        fun directionOf(width: Int, cells: List<Int>): Direction {
            // The head is the last cell, so this needs at least two cells. Any delta other than
            // -width, width or -1 counts as RIGHT.
            val delta = cells.last() - cells[cells.size - 2]
            return when (delta) {
                -width -> Direction.UP
                width -> Direction.DOWN
                -1 -> Direction.LEFT
                else -> Direction.RIGHT
            }
        }

        private fun adjacent(width: Int, a: Int, b: Int): Boolean =
            (a / width == b / width && abs(a - b) == 1) || abs(a - b) == width
    }
}
