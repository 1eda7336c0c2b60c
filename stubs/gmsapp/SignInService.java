// Stand-in for the Google Play services app, which is absent here: it answers the sign-in intent of
// play-services-auth's GoogleSignInClient (the real library) with the result intent that
// GoogleSignIn.getSignedInAccountFromIntent reads, for one stand-in Google account of this device.
// Its ID token is an unsigned JWT whose payload names the account; the Firebase Auth stand-in reads it.
package gmsapp;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class SignInService {

    private static final String ACCOUNT_ID = "100000000000000000001";
    private static final String ACCOUNT_EMAIL = "player@example.com";
    private static final String ACCOUNT_NAME = "Stand-in Player";

    private SignInService() {
    }

    /** The result data for [signInIntent]: the stand-in account, or nothing when there is no request. */
    public static Intent answer(Intent signInIntent) {
        if (signInIntent == null) return null;
        long expiry = System.currentTimeMillis() / 1000 + 3600;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", ACCOUNT_ID);
        claims.addProperty("email", ACCOUNT_EMAIL);
        claims.addProperty("name", ACCOUNT_NAME);
        claims.addProperty("exp", expiry);
        String idToken = encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(ACCOUNT_ID, idToken, ACCOUNT_EMAIL,
                ACCOUNT_NAME, "Stand-in", "Player", null, expiry, ACCOUNT_ID, Collections.emptySet());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
