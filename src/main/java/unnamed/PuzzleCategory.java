package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The bundled sets of one game. inserter takes a seed and its decoded JSON and returns whether the
 * rows were written.
 */
public final class PuzzleCategory {
    public final String name;
    public final List seeds;
    public final Function2 inserter;
    public final PuzzleSetCallback callback;

    public PuzzleCategory(String name, List seeds, Function2 inserter, PuzzleSetCallback callback) {
        this.name = name;
        this.seeds = seeds;
        this.inserter = inserter;
        this.callback = callback;
    }

    /** The seeds, as Kotlin callers read them (sets). */
    @SuppressWarnings("unchecked")
    public List<PuzzleSeed> getSets() {
        return (List<PuzzleSeed>) seeds;
    }
}
