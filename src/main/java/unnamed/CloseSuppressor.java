package unnamed;

import java.io.Closeable;

/**
 * Handles an exception thrown while closing a resource, when another exception is already on its
 * way out.
 */
public interface CloseSuppressor {
    void handleCloseException(Closeable closeable, Throwable thrown, Throwable suppressed);
}
