package unnamed;

import java.io.Closeable;

/**
 * Closes a resource after a failure without hiding that failure.
 */
public abstract class CloseableUtil {
    /**
     * Closes the resource; with a cause, a failure to close is added to the cause as suppressed.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws java.io.IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
