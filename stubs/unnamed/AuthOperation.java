// Stand-in for a firebase-auth internal (not served): an auth backend call in flight, which its
// callback ends with a failure status or a success, completing the call's task.
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.firebase_auth_api.zzahe;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AuthOperation {

    /** Told the status of each response before the operation ends. */
    public interface StatusListener {
        void onStatus(Status status);
    }

    /** Which response the call expects: 1 a token, 2 a token with account info, 8 none. */
    public int responseType;
    public boolean hasResult;
    public StatusListener statusListener;
    public AuthCredentialInfo credentialResult;
    public zzahe finalizeResponse;
    public zzahd tokenResponse;
    public zzagw accountInfo;
    public zzaaa secondFactorResponse;
    public final TaskCompletionSource<AuthOperation> completion = new TaskCompletionSource<>();

    public AuthOperation(int responseType) {
        this.responseType = responseType;
    }

    public void fail(Status status) {
        hasResult = true;
        completion.trySetException(new ApiException(status));
    }

    public void succeed() {
        hasResult = true;
        completion.trySetResult(this);
    }
}
