package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's consent request parameters (UMP is not served here).
 */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
