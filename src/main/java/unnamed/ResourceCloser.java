package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Closes a resource after a block that may have failed.
 */
public final class ResourceCloser {
    private ResourceCloser() {
    }

    /**
     * Closes closeable; a failure to close is added to cause as suppressed when the block already
     * failed, and thrown otherwise.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            if (cause == null) {
                throw e instanceof IOException ? new UncheckedIOException((IOException) e) : (RuntimeException) e;
            }
            cause.addSuppressed(e);
        }
    }
}
