package unnamed

/**
 * The themes there are; the TicTacToe screens start in THEME_1.
 */
enum class AppThemes : AppTheme {
    THEME_1,
}
