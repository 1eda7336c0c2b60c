package unnamed;

import java.util.ArrayDeque;

/** Stand-in for OkHttp 2's dispatcher (not served under this name): the calls running now. */
public final class Dispatcher {
    public final Object runningAsyncCalls = new ArrayDeque<Object>();

    public synchronized void finished(Object call) {
        ((ArrayDeque<?>) runningAsyncCalls).remove(call);
    }
}
