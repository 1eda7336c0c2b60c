/*
 * Wraps a reflective method call so it can be passed where a Kotlin function of one or two
 * arguments is expected. Both invoke forms go to call, which searches owner's public methods for
 * the first with the given name and argument count and invokes it on receiver. If the target
 * throws an unchecked exception, that exception is rethrown as is; any other cause is wrapped in
 * IllegalStateException.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A reference to the method name of receiver (declared on owner) taking arity arguments: invoking
 * it calls that method. signature, flags and kind describe the reference and are kept for reading.
 */
public final class BoundFunctionRef implements Function1<Object, Object>, Function2<Object, Object, Object> {
    public final int arity;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int kind;

    public BoundFunctionRef(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        return call(arg);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return call(first, second);
    }

    private Object call(Object... args) {
        // getMethods lists public methods, inherited ones included. Parameter types are not
        // compared, so among overloads with the same count, whichever getMethods lists first is
        // called.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(receiver, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // A missing method is found only when the reference is invoked, never at construction, and
        // every call then fails the same way.
        throw new IllegalStateException("no method " + name + " with " + args.length + " arguments on " + owner);
    }
}
