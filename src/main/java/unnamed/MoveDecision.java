package unnamed;

/**
 * The two rolls of TicTacToeAgent for a long line: defend leaves a threat unanswered, attack plays
 * for an own line first.
 */
public final class MoveDecision {
    public final boolean defend;
    public final boolean attack;

    public MoveDecision(boolean defend, boolean attack) {
        this.defend = defend;
        this.attack = attack;
    }
}
