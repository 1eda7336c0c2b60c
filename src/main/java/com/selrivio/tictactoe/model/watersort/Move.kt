/*
 * Records a move from one tube index to another with a color count, where -1 marks a field never
 * set.
 */
package com.selrivio.tictactoe.model.watersort

class Move() {

    var fromTube = -1
    var toTube = -1
    var colorCount = -1
    var undoMove = false

    constructor(fromTube: Int, toTube: Int, colorCount: Int, undoMove: Boolean) : this() {
        this.fromTube = fromTube
        this.toTube = toTube
        this.colorCount = colorCount
        this.undoMove = undoMove
    }

    /**
     * undoMove keeps its default of false.
     */
    constructor(fromTube: Int, toTube: Int, colorCount: Int) : this() {
        this.fromTube = fromTube.toInt()
        this.toTube = toTube
        this.colorCount = colorCount
    }
}
