package unnamed

/** What a rewarded ad refills in a puzzle game: an undo, a hint, or (Sudoku) the lives. */
enum class RefillType {
    UNDO,
    HINT,
    LIVES_REFILL
}
