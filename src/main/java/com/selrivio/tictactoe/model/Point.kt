package com.selrivio.tictactoe.model

/**
 * A position in a view's pixels.
 */
class Point(val x: Float, val y: Float)
