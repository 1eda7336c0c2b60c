package unnamed;

/**
 * Who moves first in a friends' game.
 */
public enum TurnChoice {
    ME,
    OPPONENT,
    RANDOM
}
