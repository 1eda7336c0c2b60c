/*
 * Lists the directions a block may slide in, each with a numeric id and label; VerticalHorizontal
 * allows both axes.
 */
package com.selrivio.tictactoe.model.unblockit

enum class DirectionType constructor(private val id: Int, private val description: String) {
    Horizontal(1, "Horizontal"),
    Vertical(2, "Vertical"),
    VerticalHorizontal(3, "VerticalHorizontal");

    fun description(): String {
        return description
    }

    fun id(): Int {
        return id
    }
}
