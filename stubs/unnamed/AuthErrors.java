// Stand-in for a firebase-auth internal (not served): the Status of a backend error code.
package unnamed;

import com.google.android.gms.common.api.Status;

public final class AuthErrors {

    private AuthErrors() {
    }

    /** The status of the given error code; codes without a number of their own are internal errors. */
    public static Status statusFor(String code) {
        int statusCode = "REQUIRES_SECOND_FACTOR_AUTH".equals(code) ? 17078 : 17499;
        return new Status(statusCode, code);
    }
}
