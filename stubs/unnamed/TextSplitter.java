// Stand-in for Guava's Splitter (the internal form a strategy receives): whether empty parts are
// left out and whether parts are trimmed.
package unnamed;

public class TextSplitter {

    public final boolean omitEmptyStrings;
    public final boolean trimResults;

    public TextSplitter(boolean omitEmptyStrings, boolean trimResults) {
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimResults = trimResults;
    }
}
