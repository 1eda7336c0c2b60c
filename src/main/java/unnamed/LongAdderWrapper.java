/*
 * Counts events with a LongAdder reached through reflection, so the class loads even where
 * LongAdder is absent. The static block resolves the class, its add(long) and sum() methods and a
 * public no-argument constructor once; each instance then builds its own adder, and increment
 * calls add with a shared argument array holding 1.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LongAdderWrapper implements Counter {
    public static final Object[] addArgs;
    public static Constructor constructor;
    public static final Logger logger = Logger.getLogger(LongAdderWrapper.class.getName());
    public static Method addMethod;
    public static RuntimeException initError;
    public final Object counter;

    static {
        Method method = null;
        Constructor constructor2;
        Throwable x;
        try {
            Class<?> cls = Class.forName("java.util.concurrent.atomic.LongAdder");
            method = cls.getMethod("add", new Class[]{Long.TYPE});
            // sum is looked up only so that its absence counts as a failure here.
            cls.getMethod("sum", new Class[0]);
            constructor2 = null;
            for (Constructor constructor3 : cls.getConstructors()) {
                if (constructor3.getParameterTypes().length == 0) {
                    constructor2 = constructor3;
                    break;
                }
            }
            x = null;
        } catch (Throwable l) {
            x = l;
            logger.log(Level.FINE, "LongAdder can not be found via reflection, this is normal for JDK7 and below", x);
            constructor2 = null;
        }
        // Lookup fails if anything threw or no no-argument constructor exists; the stored
        // RuntimeException then wraps the cause, or null when only the constructor was missing.
        if (x == null && constructor2 != null) {
            constructor = constructor2;
            addMethod = method;
            initError = null;
        } else {
            constructor = null;
            addMethod = null;
            initError = new RuntimeException(x);
        }
        addArgs = new Object[]{1L};
    }

    public LongAdderWrapper() {
        // Every construction after a failed lookup throws the same stored exception instance.
        RuntimeException runtimeException = initError;
        if (runtimeException != null) {
            throw runtimeException;
        }
        try {
            this.counter = constructor.newInstance(new Object[0]);
        } catch (InstantiationException e2) {
            ExceptionUtils.rethrow(e2);
            // throw null tells the compiler this path ends; it runs only if rethrow returns, and
            // then raises NullPointerException.
            throw null;
        } catch (IllegalAccessException e3) {
            ExceptionUtils.rethrow(e3);
            throw null;
        } catch (InvocationTargetException e4) {
            ExceptionUtils.rethrow(e4);
            throw null;
        }
    }

    @Override
    public final void increment() {
        try {
            addMethod.invoke(this.counter, addArgs);
        } catch (IllegalAccessException e2) {
            ExceptionUtils.rethrow(e2);
        } catch (InvocationTargetException e3) {
            ExceptionUtils.rethrow(e3);
        }
    }
}
