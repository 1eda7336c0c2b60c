/*
 * Holds one block's id, board square, type and size; the id properties convert to and from the
 * enum constants.
 */
package com.selrivio.tictactoe.model.unblockit

class Block {

    var id: Int = 0
    var blockType: BlockType? = null
    var blockSize: BlockSize? = null
    var square: Int = 0

    var blockSizeId: Int
        get() = blockSize!!.id()
        set(blockSizeId) {
            blockSize = BlockSize.valueOf(blockSizeId)
        }

    var blockTypeId: Int
        get() = blockType!!.id()
        set(blockTypeId) {
            blockType = BlockType.valueOf(blockTypeId)
        }
}
