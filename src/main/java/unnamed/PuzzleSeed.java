package unnamed;

/**
 * One bundled puzzle set: its asset file and the "pref_table" flag that marks it inserted.
 */
public final class PuzzleSeed {
    public final String asset;
    public final String donePref;

    public PuzzleSeed(String asset, String donePref) {
        this.asset = asset;
        this.donePref = donePref;
    }
}
