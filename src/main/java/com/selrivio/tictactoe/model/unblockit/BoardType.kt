/*
 * Describes board geometry for the one supported 6x6 board, converting between a square index and
 * its row and column and checking bounds; a companion map resolves stored ids.
 */
package com.selrivio.tictactoe.model.unblockit

import unnamed.ErrorThrower

enum class BoardType constructor(private val id: Int, private val description: String) {

    /**
     * Squares are numbered row by row from 0 to 35: square 14 is row 2, col 2, and square(2, 2)
     * returns 14.
     */
    SIX_X_SIX(1, "6x6") {
        override fun inBounds(square: Int): Boolean {

            return square >= 0 && square < 36

        }

        override fun row(square: Int): Int {

            return square / 6

        }

        override fun col(square: Int): Int {

            return square % 6

        }

        override fun square(row: Int, col: Int): Int {

            return row * 6 + col

        }

        override fun sameRow(square1: Int, square2: Int): Boolean {

            return row(square1) == row(square2)

        }

        override fun sameCol(square1: Int, square2: Int): Boolean {

            return col(square1) == col(square2)

        }

        // Row r starts at r * 6, e.g. row 3 starts at square 18.
        override fun firstSquareInRow(row: Int): Int {

            return row * 6

        }

        // Column c starts at square c because numbering is row-major, so stepping by 6 walks down
        // the column.
        override fun firstSquareInCol(col: Int): Int {

            return col

        }

        // Returns the number of columns, 6, not the last column index.
        override fun maxCol(): Int {

            return 6

        }
    };


    fun description(): String {

        return description.trim { it <= ' ' }

    }

    fun id(): Int {

        return id

    }

    abstract fun inBounds(square: Int): Boolean

    abstract fun row(square: Int): Int

    abstract fun col(square: Int): Int

    abstract fun square(row: Int, col: Int): Int

    abstract fun sameRow(square1: Int, square2: Int): Boolean

    abstract fun sameCol(square1: Int, square2: Int): Boolean

    abstract fun firstSquareInRow(row: Int): Int

    abstract fun firstSquareInCol(col: Int): Int

    abstract fun maxCol(): Int

    companion object {


        private val types = HashMap<Int, BoardType>()


        init {
            for (t in values()) {
                if (types[t.id] != null) {
                    ErrorThrower.errorOut("Duplicate id: " + t.id)
                    break
                }
                types[t.id] = t
            }
        }


        /**
         * Returns null for an id with no board type.
         */
        fun valueOf(id: Int): BoardType? {

            return types[id]

        }

    }

}
