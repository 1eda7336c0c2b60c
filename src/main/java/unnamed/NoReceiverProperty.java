/*
 * A property reference with no bound receiver, created with CallableRef.NO_RECEIVER and flags 0;
 * invoke(obj) delegates to get(obj), which subclasses can override.
 */
package unnamed;

public class NoReceiverProperty extends PropertyRef implements ReadableProperty {
    public NoReceiverProperty(Class cls, String str, String str2) {
        super(CallableRef.NO_RECEIVER, cls, str, str2, 0);
    }

    @Override
    public final void resolveGetter() {
        ((ReadableProperty) getReflected()).resolveGetter();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        // Reading ReflectionSupport.factory forces that class to initialize and fails if the field
        // is null; the object then returns itself as its reflected form.
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public Object get(Object obj) {
        resolveGetter();
        throw null;
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
