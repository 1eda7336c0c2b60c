package unnamed;

/** The remove-ads offer of the settings popup: the market product that buys it. */
public final class RemoveAdsConfig {
    public final String productId;

    public RemoveAdsConfig(String productId) {
        this.productId = productId;
    }
}
