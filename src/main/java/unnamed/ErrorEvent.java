package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** One non-fatal exception for the crash reporter. */
public final class ErrorEvent implements Runnable {
    public final CrashlyticsCore core;
    public final Throwable error;

    public ErrorEvent(CrashlyticsCore core, Throwable error) {
        this.core = core;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (IllegalStateException notStarted) {
            // Firebase is not set up in this process: the caller has logged the exception already.
        }
    }
}
