package unnamed;

/**
 * Remembered state of a callback holder.
 */
public final class CallbackState {
    public final CallbackHolder holder;

    public CallbackState(CallbackHolder holder) {
        this.holder = holder;
    }
}
