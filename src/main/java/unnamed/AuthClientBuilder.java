/*
 * Client builder that the Google Play services Api machinery calls when it needs a client. Each
 * call constructs a new zzap from the given context, looper, settings and connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzap;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object is cast to zzr, so an Api paired with this builder must pass options
        // of that type, or the cast throws ClassCastException.
        return new zzap(context, looper, clientSettings, (zzr) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
