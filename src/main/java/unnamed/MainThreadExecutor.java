/*
 * Holds a lock object, a volatile Handler slot and a fixed pool of four worker threads, and offers
 * a static factory for Handlers bound to a given Looper. The factory picks its path by API level:
 * from API 28 it delegates to AsyncHandlerFactory, and below that it reaches the hidden
 * three-argument Handler constructor through reflection.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends CloseableUtil {
    public final Object lock;
    public volatile Handler mainHandler;
    public final ExecutorService diskIO;

    public MainThreadExecutor() {
        Object obj = new Object();
        this.lock = obj;
        // Four threads at most run submitted tasks at once; extra tasks wait in the pool's queue,
        // and each thread comes from ThreadFactoryImpl.
        this.diskIO = Executors.newFixedThreadPool(4, new ThreadFactoryImpl());
    }

    // Creates an async handler; falls back to a plain handler when the hidden constructor is unavailable.
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerFactory.createAsync(looper);
        }
        Handler handler = null;
        try {
            // The arguments are the looper, no Handler.Callback, and true for the boolean flag.
            handler = (Handler)Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                            .newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
        return handler;
    }
}
