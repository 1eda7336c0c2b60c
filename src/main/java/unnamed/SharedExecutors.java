/*
 * Process-wide cached thread pool and single UiHandler, both created once at class initialization.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SharedExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final UiHandler holder = new UiHandler();
}
