/*
 * Coroutine lambda over a native shared counter, with two behaviors chosen by kind. Kind 0 reads
 * the current counter value. Any other kind increments the counter and returns the new value.
 * invoke builds a fresh instance through create, bound to the given continuation and keeping the
 * same state, then runs invokeSuspend on it with Unit. Both paths resolve the counter handle from
 * the CounterValue held lazily in the shared CounterState.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterSuspendLambda extends SuspendLambda implements Function2Type
{
  public final int kind;
  public final CounterState state;
  
  public SharedCounterSuspendLambda(final CounterState state, final Continuation continuation, final int kind) {
    this.kind = kind;
    this.state = state;
    super(2, continuation);
  }
  
  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    switch (this.kind) {
      case 0:
        // create keeps kind 0 as 0 and maps every other kind to 1. This is enough because
        // invokeSuspend only distinguishes 0 from non-zero.
        return new SharedCounterSuspendLambda(this.state, continuation, 0);
      default:
        return new SharedCounterSuspendLambda(this.state, continuation, 1);
    }
  }
  
  @Override
  public final Object invoke(final Object o, final Object o2) {
    final UnitValue unit = UnitValue.INSTANCE;
    final CoroutineScopeType scope = (CoroutineScopeType) o;
    final Continuation continuation = (Continuation) o2;
    switch (this.kind) {
      case 0:
        // Every invoke runs on a new instance, so each call gets its own continuation.
        return ((SharedCounterSuspendLambda)this.create(scope, continuation)).invokeSuspend(unit);
      default:
        return ((SharedCounterSuspendLambda)this.create(scope, continuation)).invokeSuspend(unit);
    }
  }
  
  @Override
  public final Object invokeSuspend(Object o) {
    final NativeSharedCounter counter = CounterValue.nativeCounter;
    final CounterState state = this.state;
    // The resumed value is passed to throwOnFailure before the counter is touched.
    ResultUtils.throwOnFailure(o);
    switch (this.kind) {
      case 0:
        // Reads the counter without changing it. The handle comes from the CounterValue that
        // state.lazyCounter yields.
        return new Integer(counter.nativeGetCounterValue(((CounterValue)state.lazyCounter.getValue()).handle));
      default:
        // Increments the counter and returns the value after the increment. A counter at 4 returns
        // 5.
        return new Integer(counter.nativeIncrementAndGetCounterValue(((CounterValue)state.lazyCounter.getValue()).handle));
    }
  }
}
