package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's crash reporter core. It records non-fatal exceptions itself (it is its own common
 * worker): each goes to Firebase Crashlytics when Firebase runs in this process.
 */
public class ErrorContext extends CrashlyticsCore implements ErrorHandler, TaskWorker, ErrorWorker {
    private final Lazy<Object> contextRef = LazyKt.lazyOf(this);

    @Override
    public void submit(ErrorEvent event) {
        event.run();
    }

    @Override
    public Lazy<Object> getContextRef() {
        return contextRef;
    }
}
