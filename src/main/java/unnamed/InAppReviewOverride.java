package unnamed;

/**
 * A reason that makes the in-app review prompt due while it has never been shown (a test or
 * support override); null for none.
 */
public final class InAppReviewOverride {
    public static String reason;

    private InAppReviewOverride() {
    }
}
