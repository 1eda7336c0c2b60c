/*
 * Reacts to auth results for one FirebaseAuth instance, with mode choosing between two nearly
 * identical behaviours. On failure it calls the instance's f() only for a fixed set of codes read
 * from status.f. On a token result every mode calls FirebaseAuth.i with the user, the token
 * response and two true flags; mode 0 first stores the response on the user.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthCallback implements StatusCallback, TokenCallback {
    public final int mode;
    public final FirebaseAuth auth;

    public AuthCallback(FirebaseAuth auth, int mode) {
        this.mode = mode;
        this.auth = auth;
    }

    @Override
    public final void onFailure(Status status) {
        FirebaseAuth firebaseAuth = this.auth;
        switch (this.mode) {
            case 0: {
                int statusCode = status.f;
                // Mode 0 calls f() only for these four codes; any other code returns with no
                // action.
                if (statusCode != 17011 && statusCode != 17021 && statusCode != 17005 && statusCode != 17091) {
                    return;
                }
                firebaseAuth.f();
                return;
            }
            default: {
                int statusCode = status.f;
                // Other modes accept the same codes except 17091.
                if (statusCode != 17011 && statusCode != 17021 && statusCode != 17005) {
                    return;
                }
                firebaseAuth.f();
                return;
            }
        }
    }

    @Override
    public final void onTokenReceived(zzahd tokenResponse, AuthUser user) {
        FirebaseAuth firebaseAuth = this.auth;
        switch (this.mode) {
            case 0:
                // Mode 0 casts the user to AuthUserImpl, so another AuthUser implementation throws
                // ClassCastException, and the response is set on it before i is called.
                Preconditions.h(tokenResponse);
                Preconditions.h(user);
                AuthUserImpl userImpl = (AuthUserImpl) user;
                userImpl.tokenResponse = tokenResponse;
                FirebaseAuth.i(firebaseAuth, user, tokenResponse, true, true);
                break;
            default:
                FirebaseAuth.i(firebaseAuth, user, tokenResponse, true, true);
        }
    }
}
