/*
 * Final xs0 subclass whose constructor just passes its zs0 source upward.
 */
package unnamed;

public final class AdComponentBase extends ads_mobile_sdk.xs0 {

    public AdComponentBase(ads_mobile_sdk.zs0 source) {
        super(source);
    }
}
