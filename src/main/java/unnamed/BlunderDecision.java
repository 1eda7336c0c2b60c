package unnamed;

/**
 * The blunder roll of TicTacToeAgent: whether this move blunders, the episode and forced flags, and
 * the moves the episode still owes.
 */
public final class BlunderDecision {
    public final boolean blunder;
    public final boolean episode;
    public final boolean forced;
    public final int streak;

    public BlunderDecision(boolean blunder, boolean episode, boolean forced, int streak) {
        this.blunder = blunder;
        this.episode = episode;
        this.forced = forced;
        this.streak = streak;
    }
}
