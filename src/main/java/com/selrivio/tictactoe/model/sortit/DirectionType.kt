/*
 * Lists the three line directions, each with a numeric id and a text label.
 */
package com.selrivio.tictactoe.model.sortit

enum class DirectionType(private val id:Int, private val description:String) {
    Horizontal(1, "Horizontal"),
    Vertical(2, "Vertical"),
    VerticalHorizontal(3, "VerticalHorizontal");

    fun description() = description
    fun id() = this.id
}
