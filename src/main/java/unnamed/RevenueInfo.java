package unnamed;

/** The revenue an ad paid: micros of currency, and the ad network that paid it. */
public final class RevenueInfo {
    public final long valueMicros;
    public final String currency;
    public final AdUnitType network;

    public RevenueInfo(long valueMicros, String currency, AdUnitType network) {
        this.valueMicros = valueMicros;
        this.currency = currency;
        this.network = network;
    }
}
