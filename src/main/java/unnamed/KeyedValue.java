/*
 * Pairs a BannerAdHolder owner with a string key as a SourceItem.
 */
package unnamed;

public final class KeyedValue implements SourceItem {
    public final BannerAdHolder owner;
    public final String key;

    public KeyedValue(BannerAdHolder owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
