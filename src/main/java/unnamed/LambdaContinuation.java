/*
 * Adapts a one-argument function to a two-argument suspend lambda over a scope or an emitter.
 * invoke makes a fresh copy through create, stores the first argument in that copy's value field,
 * and runs invokeSuspend on it, so the shared instance never holds call state. Modes 0 and 1 pass
 * the scope's held content to the block and return its result; mode 2 passes the emitter itself
 * and returns Unit.
 */
package unnamed;

public final class LambdaContinuation extends ContinuationBase implements Function2Type {
    public final int mode;
    public final OneArgFunction block;
    public Object value;

    public LambdaContinuation(Continuation completion, OneArgFunction block, int mode) {
        // The base receives 2 in both constructors; the second constructor fixes mode at 2.
        super(2, completion);
        this.mode = mode;
        this.block = block;
    }

    public LambdaContinuation(OneArgFunction block, Continuation completion) {
        super(2, completion);
        this.mode = 2;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int mode = this.mode;
        OneArgFunction block = this.block;
        // Each copy keeps this instance's mode and block, so the mode carries through every create
        // call; modes other than 0 and 1 take the emitter form.
        switch (mode) {
            case 0:
                LambdaContinuation plist = new LambdaContinuation(continuation, block, 0);
                plist.value = value;
                return plist;

            case 1:
                LambdaContinuation scopeCopy = new LambdaContinuation(continuation, block, 1);
                scopeCopy.value = value;
                return scopeCopy;

            default:
                LambdaContinuation emitterCopy = new LambdaContinuation(block, continuation);
                emitterCopy.value = value;
                return emitterCopy;
        }
    }

    @Override
    public final Object invoke(Object flow, Object screen) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // The first argument is cast to Scope here and to Holder later, so a value of
                // another type fails with ClassCastException.
                Scope lifecycleScope = (Scope) flow;
                LambdaContinuation relative = (LambdaContinuation) create(lifecycleScope, (Continuation) screen);
                return relative.invokeSuspend(unit);

            case 1:
                Scope scope = (Scope) flow;
                LambdaContinuation scopeCopy = (LambdaContinuation) create(scope, (Continuation) screen);
                return scopeCopy.invokeSuspend(unit);

            default:
                Emitter emitter = (Emitter) flow;
                LambdaContinuation emitterCopy = (LambdaContinuation) create(emitter, (Continuation) screen);
                emitterCopy.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        OneArgFunction block = this.block;
        Scope lifecycleScope;
        switch (mode) {
            case 0:
                // Rethrows when result carries a failure, so the block only runs on a successful
                // resumption.
                ResultKt.throwOnFailure(result);
                lifecycleScope = (Scope) this.value;
                Holder holder = (Holder) lifecycleScope;
                return block.invoke(holder.getContent());

            case 1:
                ResultKt.throwOnFailure(result);
                lifecycleScope = (Scope) this.value;
                Holder scopeHolder = (Holder) lifecycleScope;
                return block.invoke(scopeHolder.getContent());

            default:
                ResultKt.throwOnFailure(result);
                block.invoke((Emitter) this.value);
                return Unit.INSTANCE;
        }
    }
}
