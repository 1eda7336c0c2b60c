/*
 * Gives each thread one lazily created binding: the first call on a thread stores a
 * CurrentThreadBinding for that thread, and later calls on the same thread return the stored
 * object.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal<ThreadBinding> threadLocal = new ThreadLocal();

    public static ThreadBinding current() {
        ThreadLocal<ThreadBinding> threadLocal = ThreadLocalHolder.threadLocal;
        ThreadBinding binding = (ThreadBinding) threadLocal.get();
        if (binding != null) {
            return binding;
        }
        CurrentThreadBinding currentBinding = new CurrentThreadBinding(Thread.currentThread());
        threadLocal.set(currentBinding);
        return currentBinding;
    }
}
