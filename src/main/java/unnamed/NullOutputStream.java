/*
 * Output stream that discards every byte but still rejects a null array and out-of-range offsets.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public void write(int i) {
    }

    @Override
    public void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        bytes.getClass();
        // For length 4, off 2 and len 3, the end 5 exceeds 4, so IndexOutOfBoundsException is
        // thrown.
        com.google.common.base.Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    }
}
