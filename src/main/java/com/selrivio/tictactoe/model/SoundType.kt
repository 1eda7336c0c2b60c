package com.selrivio.tictactoe.model

/**
 * Ordinals follow declaration order, so reordering changes ordinal().
 */
enum class SoundType {
  MOVE,
  BEAT,
  WIN_GAME,
  LOSE_GAME,
  TICK,
  CHAT,
  CLOCK,
  BUTTON_CLICK,
  LOOSE_GAME
}
