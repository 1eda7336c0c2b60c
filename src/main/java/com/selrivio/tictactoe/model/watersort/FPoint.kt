package com.selrivio.tictactoe.model.watersort

/**
 * A point in a tube's or the board's pixel space. y may be moved after construction.
 */
class FPoint(var x: Float, var y: Float)
