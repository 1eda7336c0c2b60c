package unnamed;

/** Stand-in for OkHttp 2's connection pool clean-up (not served under this name); nothing is pooled here. */
public final class ConnectionPools {
    private ConnectionPools() {
    }

    public static void cleanup() {
    }
}
