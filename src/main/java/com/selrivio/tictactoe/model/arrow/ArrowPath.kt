package com.selrivio.tictactoe.model.arrow

import unnamed.AlignmentStrategy
import unnamed.StringFormatter

/**
 * Codec for an arrow's ordered cell list:
 *   arrow = startCell followed by move letters
 *   L = left (-1), R = right (+1), U = up (-width), D = down
 *   (+width). Cells are row-major ints; the next cell number
 *   starts a new arrow. Moves are applied as offsets only, so
 *   adjacency and board bounds are not checked while decoding.
 */
object ArrowPath {
    /**
     * Returns null when width is not positive or an arrow has no moves. Throws
     * IllegalArgumentException when a cell is missing or a move letter is unknown. An empty string
     * yields an empty list. Example: width 3, "0RD5L" gives [[0, 1, 4], [5, 4]].
     */
    fun decode(width: Int, encoded: String): List<List<Int>>? {
        if (width <= 0) {
            AlignmentStrategy.fail(StringFormatter.concat(width, "width "))
            return null
        }
        val out = ArrayList<List<Int>>()
        var i = 0
        while (i < encoded.length) {
            var j = i
            // The digit run is the start cell. A digit run too long for Int makes toInt() throw.
            while (j < encoded.length && encoded[j].isDigit()) j++
            require(j > i) { "expected a cell at $i in \"$encoded\"" }
            var current = encoded.substring(i, j).toInt()
            val cells = arrayListOf(current)
            // Moves continue until the next digit, which begins the next arrow.
            while (j < encoded.length && !encoded[j].isDigit()) {
                current = when (encoded[j]) {
                    'L' -> current - 1
                    'R' -> current + 1
                    'U' -> current - width
                    'D' -> current + width
                    else -> throw IllegalArgumentException(
                        "bad move '${encoded[j]}' at $j",
                    )
                }
                cells += current
                j++
            }
            // A bare cell number with no moves is rejected, so every arrow has at least two cells.
            if (cells.size < 2) {
                AlignmentStrategy.fail(StringFormatter.surround(i, "arrow at ", " has no moves"))
                return null
            }
            out += cells
            i = j
        }
        return out
    }

    /**
     * Arrows are written back to back with no separator, because decode splits them at each digit
     * run. An empty list gives "".
     */
    fun encode(width: Int, arrows: List<List<Int>>): String? {
        val sb = StringBuilder()
        for (arrow in arrows) {
            // An empty arrow makes first() throw.
            sb.append(arrow.first())
            for (k in 1 until arrow.size) {
                // Only the difference between cells is tested. With width 1, a step of +1 matches
                // 'R' before 'D'.
                sb.append(
                    when (arrow[k] - arrow[k - 1]) {
                        1 -> 'R'
                        -1 -> 'L'
                        width -> 'D'
                        -width -> 'U'
                        else -> {
                            AlignmentStrategy.failWith(
                                "cells ", arrow[k - 1],
                                " and ", arrow[k],
                                " are not neighbours",
                            )
                            return null
                        }
                    },
                )
            }
        }
        return sb.toString()
    }
}
