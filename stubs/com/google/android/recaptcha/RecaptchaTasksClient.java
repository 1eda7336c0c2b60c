// Stand-in for reCAPTCHA Enterprise's RecaptchaTasksClient (not served from Maven Central): the
// client that answers an action with a token.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {

    Task<String> executeTask(RecaptchaAction action);
}
