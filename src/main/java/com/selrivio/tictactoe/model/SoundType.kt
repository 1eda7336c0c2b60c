package com.selrivio.tictactoe.model

/**
 * Ordinals follow declaration order, so reordering changes ordinal().
 * [asset] is the file under assets/sounds/; [group] is the SoundGroup that loads it.
 */
enum class SoundType(val asset: String, val group: SoundGroup) {
  MOVE("move.mp3", SoundGroup.TIC_TAC_TOE),
  BEAT("watersort_beat.mp3", SoundGroup.COMMON),
  WIN_GAME("watersort_win_game.mp3", SoundGroup.COMMON),
  LOSE_GAME("lose_game.mp3", SoundGroup.COMMON),
  TICK("watersort_put.mp3", SoundGroup.COMMON),
  CHAT("chat.mp3", SoundGroup.COMMON),
  CLOCK("beep_fast.mp3", SoundGroup.TIC_TAC_TOE),
  BUTTON_CLICK("beep_normal.mp3", SoundGroup.COMMON),
  LOOSE_GAME("lose_game.mp3", SoundGroup.COMMON),
  DRAW_GAME("watersort_beat.mp3", SoundGroup.TIC_TAC_TOE),
  TOSS_WIN("watersort_win_game.mp3", SoundGroup.TIC_TAC_TOE),
  WIN_PUZZLE("watersort_win_game.mp3", SoundGroup.COMMON),
  MOVE_PUZZLE("move_unblock.mp3", SoundGroup.SLIDE_PUZZLE),
  ARROW_COLLISION("erase.mp3", SoundGroup.ARROW),
  ARROW_LEVEL_COMPLETE("watersort_win_game.mp3", SoundGroup.ARROW)
}
