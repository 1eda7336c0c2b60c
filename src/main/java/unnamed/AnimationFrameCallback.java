/*
 * Runs one animation frame step each time it is called with a frame time. It wraps the captured
 * start value, velocity and the animation's converter and current value in a new frame scope,
 * passes that scope to the shared frame routine, and then stores it in the shared reference.
 */
package unnamed;

/**
 * Every field is set once by the constructor and only read in invoke.
 */
public final /* synthetic */ class AnimationFrameCallback implements OneArgFunction {

    public final /* synthetic */ ValueRef scopeRef;

    public final /* synthetic */ Object startValue;

    public final /* synthetic */ AnimState animation;

    public final /* synthetic */ VectorValue velocity;

    public final /* synthetic */ RunState runState;

    public final /* synthetic */ float durationScale;

    public final /* synthetic */ OneArgFunction onFrame;

    public /* synthetic */ AnimationFrameCallback(ValueRef valueRef, Object obj, AnimState animState, VectorValue vectorValue, RunState runState, float f, OneArgFunction oneArgFunction) {
        this.scopeRef = valueRef;
        this.startValue = obj;
        this.animation = animState;
        this.velocity = vectorValue;
        this.runState = runState;
        this.durationScale = f;
        this.onFrame = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long frame time; any other type throws ClassCastException here.
        long longValue = ((Long) obj).longValue();
        AnimState animState = this.animation;
        ValueConverter converter = animState.typeConverter();
        Object currentValue = animState.currentValue();
        RunState runState = this.runState;
        StateLambda onCancel = new StateLambda(runState, 1);
        // The same frame time fills both time arguments of the scope, and the cancel lambda wraps
        // the shared run state.
        FrameScope frameScope = new FrameScope(this.startValue, converter, this.velocity, longValue, currentValue, longValue, onCancel);
        AnimationFrames.doFrame(frameScope, longValue, this.durationScale, animState, runState, this.onFrame);
        // The scope is stored only after doFrame returns, so readers of the reference see it once
        // this step has run.
        this.scopeRef.value = frameScope;
        return Unit.INSTANCE;
    }
}
