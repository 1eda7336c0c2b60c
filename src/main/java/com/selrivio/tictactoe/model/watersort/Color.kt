/*
 * Describes one liquid color by id and numeric code, with a masked flag, and maps the code to a
 * color resource for drawing.
 */
package com.selrivio.tictactoe.model.watersort

import androidx.annotation.ColorRes
import com.selrivio.tictactoe.R

/**
 * Only isMasked can change after construction; id and code stay fixed.
 */
class Color(
    val id: Int,
    val code: Int,
    var isMasked: Boolean
) {

    @ColorRes
    fun getColorByColorCode(): Int {
        if (code == 0)
            return R.color.red_color
        if (code == 1)
            return R.color.blue_color
        if (code == 2)
            return R.color.cyan_color
        if (code == 3)
            return R.color.green_color
        if (code == 4)
            return R.color.magenta_color
        if (code == 5)
            return R.color.yellow_color
        if (code == 6)
            return R.color.teal_color
        if (code == 7)
            return R.color.orange_color
        if (code == 8)
            return R.color.mint_color
        if (code == 9)
            return R.color.purple_color
        if (code == 10)
            return R.color.grey_color
        if (code == 11)
            return R.color.pink_color
        if (code == 12)
            return R.color.brown_color
        if (code == 13)
            return R.color.navyblue_color
        if (code == 14)
            return R.color.maroon_color
        if (code == 15)
            return R.color.olive_color
        if (code == 16)
            return R.color.apricot_color
        return R.color.lime_color

    }
}
