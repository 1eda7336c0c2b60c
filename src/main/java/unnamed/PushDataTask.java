/*
 * The order of steps matters. Bytes are drained from source before the reset is written, and the
 * pending-push entry is cleared last while holding the connection's monitor. Holding that monitor
 * keeps the removal from racing other code that synchronizes on the connection.
 */
package unnamed;

import java.io.IOException;

// Discards data pushed for a stream, resets that stream and forgets its pending push request.
public final class PushDataTask extends NamedTask {
    public final StreamConnection connection;
    public final int streamId;
    public final DataBuffer source;
    public final int byteCount;

    public PushDataTask(StreamConnection connection, Object[] args, int streamId, DataBuffer source, int byteCount, boolean inFinished) {
        super("OkHttp %s Push Data[%s]", args);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public void execute() {
        // An IOException from skip or resetStream is swallowed and also skips the removal, leaving
        // streamId in pendingPushStreams.
        try {
            // getClass acts as a bare null check: a null pushObserver throws NullPointerException
            // before any byte is skipped.
            this.connection.pushObserver.getClass();
            this.source.skip(this.byteCount);
            this.connection.writer.resetStream(this.streamId, 12);
            synchronized (this.connection) {
                this.connection.pendingPushStreams.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
