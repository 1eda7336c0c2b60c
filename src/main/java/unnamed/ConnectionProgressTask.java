/*
 * Connection task that, when canceled, reports to the stored progress callbacks by passing them a
 * ConnectionResult built with status code 16 and no resolution or message.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaba;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionProgressTask extends ConnectionTask {

    public final BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks;

    /**
     * The zaba task goes to the ConnectionTask base; only the callbacks are kept here.
     */
    public ConnectionProgressTask(ConnectionTaskSource source, zaba task, BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        super(task);
        this.progressCallbacks = callbacks;
    }

    @Override
    public final void reportCanceled() {
        ConnectionResult result = new ConnectionResult(16, null, null);
        this.progressCallbacks.onReportServiceBinding(result);
    }
}
