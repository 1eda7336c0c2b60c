// Stand-in for reCAPTCHA Enterprise's RecaptchaAction (not served from Maven Central): the named
// action that a reCAPTCHA token is asked for.
package com.google.android.recaptcha;

public final class RecaptchaAction {

    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
