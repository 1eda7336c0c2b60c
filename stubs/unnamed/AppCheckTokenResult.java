package unnamed;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase App Check's token result (App Check is not a dependency of this build): token and error. */
public final class AppCheckTokenResult {
    public final String token;
    public final FirebaseException error;

    public AppCheckTokenResult(String token, FirebaseException error) {
        this.token = token;
        this.error = error;
    }
}
