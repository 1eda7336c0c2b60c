/*
 * Groups of sounds that are loaded and released together.
 */
package com.selrivio.tictactoe.model

enum class SoundGroup {
    COMMON,
    TIC_TAC_TOE,
    ARROW,
    WATER_SORT,
    SLIDE_PUZZLE,
    UNWIRED;
}
