/*
 * Declares a single callback taking any number of nullable arguments.
 */
package com.selrivio.tictactoe.model

interface Callback {
    fun call(vararg params: Any?)
}
