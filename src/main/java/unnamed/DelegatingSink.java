/*
 * Wraps a CallStream and forwards every operation to the delegate unchanged, with one exception,
 * start. start first marks the stopwatch in the owner's timing state, then hands the delegate a
 * ListenerWrapper around the caller's listener, so listener events pass through a wrapper that
 * holds this sink. The owner's timing and its stopwatch must be set before start is called, or the
 * mark throws.
 */
package unnamed;

public final class DelegatingSink implements CallStream {
    public final CallStream delegate;

    public final StreamTracerFactory owner;

    public DelegatingSink(StreamTracerFactory owner, CallStream delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }


    @Override
    public final void setAttributes(CallAttributes attributes) {
        this.delegate.setAttributes(attributes);
    }

    @Override
    public final void request(int count) {
        this.delegate.request(count);
    }

    @Override
    public final void setMetadata(CallMetadata metadata) {
        this.delegate.setMetadata(metadata);
    }

    @Override
    public final void cancel(CallStatus status) {
        this.delegate.cancel(status);
    }

    @Override
    public final void setDeadline(CallDeadline deadline) {
        this.delegate.setDeadline(deadline);
    }

    @Override
    public final void setMaxInboundMessageSize(int size) {
        this.delegate.setMaxInboundMessageSize(size);
    }

    @Override
    public final void flush() {
        this.delegate.flush();
    }

    @Override
    public final void setMaxOutboundMessageSize(int size) {
        this.delegate.setMaxOutboundMessageSize(size);
    }

    @Override
    public final void halfClose() {
        this.delegate.halfClose();
    }

    @Override
    public final void setCompressor(CallCompressor compressor) {
        this.delegate.setCompressor(compressor);
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void setDecompressorRegistry(DecompressorRegistryRef registry) {
        this.delegate.setDecompressorRegistry(registry);
    }

    @Override
    public final void optimizeForDirectExecutor() {
        this.delegate.optimizeForDirectExecutor();
    }

    @Override
    public final void start(CallListener listener) {
        StreamTracerFactory owner = this.owner;
        ((ElapsedClock) owner.timing.stopwatch).mark();
        System.currentTimeMillis();
        // The wrapper gets this sink, and through it the owner, along with the caller's listener.
        ListenerWrapper wrapper = new ListenerWrapper(1, this, listener);
        this.delegate.start(wrapper);
    }

    public final String toString() {
        // The text is built by the helper from SudokuDatabase.typeNameOf, with delegate added as
        // its only field.
        RequestRunner requestRunnerTypeNameOf = SudokuDatabase.typeNameOf(this);
        requestRunnerTypeNameOf.addField(this.delegate, "delegate");
        return requestRunnerTypeNameOf.toString();
    }
}
