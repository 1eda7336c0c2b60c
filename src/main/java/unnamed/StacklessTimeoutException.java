/*
 * Timeout exception that records no stack trace. fillInStackTrace sets an empty trace instead of
 * capturing the call stack, which keeps creation cheap.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class StacklessTimeoutException extends TimeoutException {
    public StacklessTimeoutException(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
