/*
 * Binder callback stub registered under the IBeginSignInCallback interface descriptor, keeping the
 * caller's TaskCompletionSource.
 */
package unnamed;

import com.google.android.gms.internal.auth_api.zbat;
import com.google.android.gms.internal.auth_api.zbk;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BeginSignInCallbackStub extends zbk {
    public final TaskCompletionSource taskSource;

    /**
     * The service argument is not stored; only the task source is kept.
     */
    public BeginSignInCallbackStub(zbat service, TaskCompletionSource source) {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
        this.taskSource = source;
    }
}
