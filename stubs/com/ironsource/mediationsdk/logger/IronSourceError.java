package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the ironSource SDK error (no registry serves it): an error code and message.
 */
public final class IronSourceError {
    public final int code;
    public final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
