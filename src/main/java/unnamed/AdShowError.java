package unnamed;

/** A full-screen ad that could not be shown; code 1 is a network failure, 3 an ad already showing. */
public final class AdShowError {
    public final int code;
    public final String message;

    public AdShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
