package unnamed;

import kotlin.Lazy;

/** Records a crash report event. contextRef holds the core the handler reports for. */
public interface ErrorHandler {
    void submit(ErrorEvent event);

    Lazy<Object> getContextRef();

    static void recordException(Object core, Throwable e, Object worker) {
        ((ErrorHandler) worker).submit(new ErrorEvent((CrashlyticsCore) core, e));
    }
}
