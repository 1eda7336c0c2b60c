/*
 * Tracks which block sits in one board cell at a fixed pixel position, and optionally the view
 * drawn for it, which addBlockWithView places on the board and removeBlock detaches.
 */
package com.selrivio.tictactoe.model.unblockit

import android.view.View
import android.view.ViewGroup

class Square(val x : Float, val y : Float) {

    /**
     * removeBlock resets this to 0, the value a new cell starts with.
     */
    var blockId : Int = 0
    var blockView : View? = null

    fun addBlock(block: Block) {
        blockView = null
        blockId = block.id
    }

    fun addBlockWithView(
        view: View,
        boardView: ViewGroup,
        block: Block,
        unitSize: Float
    ) {
        view.layoutParams.apply {
            // unitSize is truncated before multiplying, so a block two units high at 37.8 gets 74
            // pixels, not 75.
            height = block.blockSize!!.blockHeight() * unitSize.toInt()
            width = block.blockSize!!.blockWidth() * unitSize.toInt()

            view.layoutParams = this
        }

        view.x = x
        view.y = y

        blockView = view
        blockId = block.id

        boardView.addView(view)
    }

    fun removeBlock(boardView: ViewGroup) {
        blockView?.let {
            boardView.removeView(it)
        }

        blockView = null
        blockId = 0
    }


}
