/*
 * Creates threads whose setup depends on the kind given at construction; DEFAULT uses kind 2,
 * which names the thread ProcessStablePhenotypeFlag.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlk;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public static final NamedThreadFactory DEFAULT = new NamedThreadFactory(2);

    public NamedThreadFactory(int id) {
        this.kind = id;
    }

    @Override
    public final Thread newThread(Runnable task) {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps the task before the platform default factory builds the thread.
                return Executors.defaultThreadFactory().newThread(new WrappedRunnable(0, task));
            case 1:
                return new NamedThread(task, "fonts-androidx");
            default:
                Object ignored = zzlk.j;
                return new Thread(task, "ProcessStablePhenotypeFlag");
        }
    }
}
