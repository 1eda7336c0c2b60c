package unnamed;

/** A mutable int shared between a callback and its creator (a pour's poured count, an index). */
public final class PourState {
    public int value;
}
