/*
 * Enumerates block shapes on the board, pairing each with an id, a drawable, its length, width and
 * height in squares, and the direction it may slide. Constants are registered by id in a companion
 * map when the companion initialises, so stored ids resolve through valueOf, while blockSize picks
 * a constant from an orientation flag and a length.
 */
package com.selrivio.tictactoe.model.unblockit

import com.selrivio.tictactoe.R
import unnamed.ErrorThrower

enum class BlockSize constructor(private val id: Int, private val description: String) {

    /**
     * The single-square shape is the only one whose direction is VerticalHorizontal, so it may
     * move along both axes.
     */
    OneXOne(1, "VerticalHorizontal") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 1
        }


        override fun blockWidth(): Int {
            return 1
        }


        override fun blockHeight(): Int {
            return 1
        }


        override fun directionType(): DirectionType {
            return DirectionType.VerticalHorizontal
        }
    },
    /**
     * Names read rows by columns: OneXTwo covers one row and two columns, giving width 2, height 1
     * and horizontal movement.
     */
    OneXTwo(2, "Horizontal") {

        override fun blockImg(): Int {
            return R.drawable.block2_horizontal
        }

        override fun blockLength(): Int {
            return 2
        }


        override fun blockWidth(): Int {
            return 2
        }


        override fun blockHeight(): Int {
            return 1
        }


        override fun directionType(): DirectionType {
            return DirectionType.Horizontal
        }
    },
    OneXThree(3, "Horizontal") {

        override fun blockImg(): Int {
            return R.drawable.block3_horizontal
        }

        override fun blockLength(): Int {
            return 3
        }


        override fun blockWidth(): Int {
            return 3
        }


        override fun blockHeight(): Int {
            return 1
        }


        override fun directionType(): DirectionType {
            return DirectionType.Horizontal
        }
    },
    OneXFour(4, "Horizontal") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 4
        }


        override fun blockWidth(): Int {
            return 4
        }


        override fun blockHeight(): Int {
            return 1
        }


        override fun directionType(): DirectionType {
            return DirectionType.Horizontal
        }
    },
    OneXFive(5, "Horizontal") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 5
        }


        override fun blockWidth(): Int {
            return 5
        }


        override fun blockHeight(): Int {
            return 1
        }


        override fun directionType(): DirectionType {
            return DirectionType.Horizontal
        }
    },
    OneXSix(6, "Horizontal") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 6
        }


        override fun blockWidth(): Int {
            return 6
        }


        override fun blockHeight(): Int {
            return 1
        }


        override fun directionType(): DirectionType {
            return DirectionType.Horizontal
        }
    },
    /**
     * Vertical shapes take ids 7 to 11 and mirror the horizontal ones, so TwoXOne has width 1 and
     * height 2.
     */
    TwoXOne(7, "Vertical") {

        override fun blockImg(): Int {
            return R.drawable.block2_vertical
        }

        override fun blockLength(): Int {
            return 2
        }


        override fun blockWidth(): Int {
            return 1
        }


        override fun blockHeight(): Int {
            return 2
        }


        override fun directionType(): DirectionType {
            return DirectionType.Vertical
        }
    },
    ThreeXOne(8, "Vertical") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 3
        }


        override fun blockWidth(): Int {
            return 1
        }


        override fun blockHeight(): Int {
            return 3
        }


        override fun directionType(): DirectionType {
            return DirectionType.Vertical
        }
    },
    FourXOne(9, "Vertical") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 4
        }


        override fun blockWidth(): Int {
            return 1
        }


        override fun blockHeight(): Int {
            return 4
        }


        override fun directionType(): DirectionType {
            return DirectionType.Vertical
        }
    },
    FiveXOne(10, "Vertical") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 5
        }


        override fun blockWidth(): Int {
            return 1
        }


        override fun blockHeight(): Int {
            return 5
        }


        override fun directionType(): DirectionType {
            return DirectionType.Vertical
        }
    },
    SixXOne(11, "Vertical") {

        override fun blockImg(): Int {
            return R.drawable.block3_vertical
        }

        override fun blockLength(): Int {
            return 6
        }


        override fun blockWidth(): Int {
            return 1
        }


        override fun blockHeight(): Int {
            return 6
        }


        override fun directionType(): DirectionType {
            return DirectionType.Vertical
        }
    };

    /**
     * Returns the label as stored, without trimming, unlike the label getters in the sibling
     * enums.
     */
    fun description(): String {
        return description
    }

    /**
     * The id stored by Block.blockSizeId and resolved back through valueOf.
     */
    fun id(): Int {
        return id
    }

    /**
     * Returns an Android drawable resource id from the app's generated R class.
     */
    abstract fun blockImg(): Int

    /**
     * Squares covered along the slide direction; for every constant it equals the larger of width
     * and height, e.g. OneXFour gives 4.
     */
    abstract fun blockLength(): Int

    /**
     * Columns covered; equals the length for horizontal shapes and 1 for vertical ones.
     */
    abstract fun blockWidth(): Int

    /**
     * Rows covered; equals the length for vertical shapes and 1 for horizontal ones.
     */
    abstract fun blockHeight(): Int

    /**
     * Tells movement code which axes the block may slide along; for every constant it agrees with
     * the description string passed to the constructor.
     */
    abstract fun directionType(): DirectionType

    companion object {
        /**
         * Lookup from id to constant, filled once by the init block below.
         */
        private val sizes = HashMap<Int, BlockSize>()

        init {
            // Walks the constants in declaration order; on a repeated id it calls
            // ErrorThrower.errorOut and breaks, so constants after that point are not added.
            for (s in values()) {
                if (sizes[s.id] != null) {
                    ErrorThrower.errorOut("Duplicate id: " + s.id)
                    break
                }
                sizes[s.id] = s
            }
        }

        /**
         * Returns null for ids no constant uses, such as 0 or 12.
         */
        fun valueOf(id: Int): BlockSize? {
            return sizes[id]
        }

        /**
         * Chooses the shape for an orientation and a length: blockSize(true, 3) gives OneXThree
         * and blockSize(false, 3) gives ThreeXOne, while length 1 gives OneXOne whatever the flag.
         */
        fun blockSize(isHorizontal: Boolean, length: Int): BlockSize {
            when (length) {
                1 -> return OneXOne
                2 -> {
                    return if (isHorizontal) {
                        OneXTwo
                    } else {
                        TwoXOne
                    }
                }
                3 -> {
                    return if (isHorizontal) {
                        OneXThree
                    } else {
                        ThreeXOne
                    }
                }
                4 -> {
                    return if (isHorizontal) {
                        OneXFour
                    } else {
                        FourXOne
                    }
                }
                5 -> {
                    return if (isHorizontal) {
                        OneXFive
                    } else {
                        FiveXOne
                    }
                }
                6 -> return if (isHorizontal) {
                    OneXSix
                } else {
                    SixXOne
                }
                else -> return if (isHorizontal) {
                    OneXSix
                } else {
                    SixXOne
                }
            }
        }
    }
}
