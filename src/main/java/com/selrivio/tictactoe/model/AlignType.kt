/*
 * Models the alignment lengths three to six. Each constant carries a numeric id, a string key, a
 * drawable resource and localized text looked up through AppUtils.getString. A companion map
 * indexes the constants by id so that a stored id can be turned back into a constant. The current
 * choice is read from the selected game variant instead of being stored here.
 */
package com.selrivio.tictactoe.model

import com.selrivio.tictactoe.R
import unnamed.AppUtils
import java.util.HashMap

enum class AlignType(private val id: Int, private val key: String) {
    THREE(1, "three_") {
        override fun alignName() = R.drawable.aligntype_icon_three
        override fun displayName(): String = AppUtils.getString(R.string.three_)
        override fun formattedName(): String = AppUtils.getString(R.string.three_)
        override fun alignLength() = 3
    },

    FOUR(2, "four_") {
        override fun alignName() = R.drawable.align_type_icon_four
        override fun displayName(): String = AppUtils.getString(R.string.four_)
        override fun formattedName(): String = AppUtils.getString(R.string.four_)
        override fun alignLength() = 4
    },

    FIVE(3, "five_") {
        override fun alignName() = R.drawable.align_type_ic_five
        override fun displayName(): String = AppUtils.getString(R.string.five_)
        override fun formattedName(): String = AppUtils.getString(R.string.five_)
        override fun alignLength() = 5
    },

    SIX(4, "six_") {
        override fun alignName() = R.drawable.align_icon_six
        override fun displayName(): String = AppUtils.getString(R.string.six_)
        override fun formattedName(): String = AppUtils.getString(R.string.six_)
        override fun alignLength() = 6
    };

    fun id(): Int = id

    fun key(): String = key

    abstract fun alignName(): Int
    abstract fun displayName(): String
    abstract fun formattedName(): String
    abstract fun alignLength(): Int

    companion object {
        private val aligns = HashMap<Int, AlignType>()

        /**
         * Filled once when the companion initializes, mapping ids 1 to 4 onto THREE to SIX. Each
         * id is distinct, so no entry is overwritten.
         */
        init {
            values().forEach {
                aligns[it.id] = it
            }
        }

        /**
         * Looks up by numeric id rather than by name, and returns null for an id outside 1 to 4,
         * such as 7.
         */
        fun valueOf(id: Int): AlignType? {
            return aligns[id]
        }

        /**
         * Resolves through the currently selected game variant on every call, so it follows any
         * change to that selection.
         */
        fun selectedAlignType(): AlignType {
            return GameVariant.selectedGameVariant().alignType()
        }
    }
}
