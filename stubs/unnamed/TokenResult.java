package unnamed;

/** Stand-in for Firebase's token result (not served under this name): the token string. */
public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
