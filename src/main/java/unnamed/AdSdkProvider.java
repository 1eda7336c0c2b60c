/*
 * Exposes one method that hands out an ads_mobile_sdk.e23 instance.
 */
package unnamed;

public interface AdSdkProvider {

    ads_mobile_sdk.e23 getAdSdk();
}
