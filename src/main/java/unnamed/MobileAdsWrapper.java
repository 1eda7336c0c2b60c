/*
 * Concrete subclass that passes all nine constructor arguments unchanged to its base class and
 * adds no behavior of its own.
 */
package unnamed;

import android.content.Context;

public final class MobileAdsWrapper extends ads_mobile_sdk.ro {

    public MobileAdsWrapper(Context context, AdScope scope, AdSettings settings, ads_mobile_sdk.si0 config,
            AdTelemetry telemetry, ads_mobile_sdk.hq0 loader, ads_mobile_sdk.dr2 dispatcher,
            ads_mobile_sdk.f0 factory, ads_mobile_sdk.a2 callback) {
        super(context, scope, settings, config, telemetry, loader, dispatcher, factory, callback);
    }
}
