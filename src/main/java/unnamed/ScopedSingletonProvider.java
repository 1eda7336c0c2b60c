/*
 * Wraps a Provider so its get result is computed once and then cached. It uses double-checked
 * locking on a volatile value field that starts as SENTINEL. After the first successful get, the
 * delegate is dropped and every call returns the cached object.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedSingletonProvider implements Provider {
    public volatile Object value;
    public volatile Provider provider;
    // Marks a value that has not been computed yet.
    public static final Object SENTINEL = new Object();

    /**
     * A provider that is already a ScopedSingletonProvider is returned as is, so wrapping twice
     * never adds a second cache layer.
     */
    public static ScopedSingletonProvider of(Provider provider) {
        if (!((Object) provider instanceof ScopedSingletonProvider)) {
            ScopedSingletonProvider scopedSingletonProvider = new ScopedSingletonProvider();
            ((ScopedSingletonProvider)scopedSingletonProvider).value = ScopedSingletonProvider.SENTINEL;
            ((ScopedSingletonProvider)scopedSingletonProvider).provider = provider;
            return scopedSingletonProvider;
        }
        return (ScopedSingletonProvider) (Object) provider;
    }

    @Override
    public final Object get() {
        // Reads the volatile field once, so the common cached path takes no lock.
        Object value = this.value;
        if (value == ScopedSingletonProvider.SENTINEL) {
            // The check is repeated under the lock, so only one thread calls the delegate while
            // others wait and then see its result.
            synchronized (this) {
                value = this.value;
                if (value == ScopedSingletonProvider.SENTINEL) {
                    final ScopedSingletonProvider scopedSingletonProvider = (ScopedSingletonProvider)this;
                    final Provider provider = scopedSingletonProvider.provider;
                    final Object value2 = provider.get();
                    // A delegate whose own get re-entered this provider on the same thread may
                    // already have stored a value. Getting the same object again is accepted; a
                    // different object throws IllegalStateException.
                    final Object value3 = scopedSingletonProvider.value;
                    if (value3 != ScopedSingletonProvider.SENTINEL && value3 != value2) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Scoped provider was invoked recursively returning different results: ");
                        sb.append(value3);
                        sb.append(" & ");
                        sb.append(value2);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    scopedSingletonProvider.value = value2;
                    // The delegate is released once the value is cached. Later calls never reach
                    // it, because value is no longer SENTINEL.
                    scopedSingletonProvider.provider = null;
                    value = value2;
                }
            }
        }
        return value;
    }
}
