package unnamed;

import java.util.Arrays;

/** Stand-in for Tink's shaded protobuf literal ByteString (not served under this name): a byte sequence over an array. */
public final class ArrayByteSequence extends ByteSequence {
    private final byte[] bytes;

    ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
