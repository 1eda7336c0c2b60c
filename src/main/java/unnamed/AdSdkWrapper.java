/*
 * Final subclass that just passes its config object to the superclass constructor.
 */
package unnamed;

public final class AdSdkWrapper extends ads_mobile_sdk.xs0 {
    public AdSdkWrapper(ads_mobile_sdk.zs0 config) {
        super(config);
    }
}
