// Stand-in for a firebase-auth internal (not served): the helper that runs reCAPTCHA actions of
// an auth flow.
package unnamed;

public class RecaptchaHelper {
}
