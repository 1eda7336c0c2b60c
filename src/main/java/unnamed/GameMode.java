package unnamed;

/**
 * The other games that the TicTacToe home's "more games" entry starts through GameLauncher, in
 * the order of GameLauncher's branches. eventName is the analytics event of the click.
 */
public enum GameMode {
    WATER_SORT("MoreGames_WaterSort_Click"),
    UNBLOCK_IT("MoreGames_UnblockIt_Click"),
    SORT_IT("MoreGames_SortIt_Click"),
    SUDOKU("MoreGames_Sudoku_Click"),
    ARROW("MoreGames_Arrow_Click");

    public final String eventName;

    GameMode(String eventName) {
        this.eventName = eventName;
    }
}
