package unnamed;

/**
 * Stand-in for Firebase's token listeners (not served under this name): App Check's token-changed listener, and the
 * Realtime Database's token completion listener (DispatchHolder), which by default ignores the token.
 */
public interface TokenListener {
    void onAppCheckTokenChanged(AppCheckTokenResult result);

    default void onTokenResult(String token) {
    }
}
