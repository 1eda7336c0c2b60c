package unnamed;

/**
 * A task that calls its function with the given continuation; kind tells tasks apart.
 */
public final class SuspendTask implements NoArgFunction {
    public final OneArgFunction function;
    public final Object continuation;
    public final int kind;

    public SuspendTask(OneArgFunction function, Object continuation, int kind) {
        this.function = function;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return function.invoke(continuation);
    }
}
