package unnamed;

/**
 * A node whose filters are collected by TicTacToeUtils.buildFilterChain.
 */
public interface FilterContent {
}
