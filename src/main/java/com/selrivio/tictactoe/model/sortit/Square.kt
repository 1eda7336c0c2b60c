/*
 * Keeps a board cell's position and the number view shown on it. addNum places a view in the
 * board, and removeNum takes it back out.
 */
package com.selrivio.tictactoe.model.sortit

import android.view.View
import android.view.ViewGroup

class Square(
    val x: Float,
    val y: Float
) {
    var num: Int = 0
    var numView: View? = null

    fun addNum(view: View, boardView: ViewGroup, num: Int, unitSize: Float) {
        // Sizes the view to one square unit, with the float truncated to whole pixels, before
        // placing it at the cell's coordinates.
        val lp = view.layoutParams
        lp.width = unitSize.toInt()
        lp.height = unitSize.toInt()
        view.layoutParams = lp
        view.x = this.x
        view.y = this.y

        numView = view
        this.num = num
        boardView.addView(view)
    }

    fun removeNum(boardView: ViewGroup) {
        numView?.let {
            boardView.removeView(it)
        }
        // Reset even when no view was attached, so the cell returns to its default num of 0.
        numView = null
        num = 0
    }
}
