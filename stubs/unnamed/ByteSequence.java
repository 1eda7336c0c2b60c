package unnamed;

import java.util.Arrays;

/** Stand-in for Tink's shaded protobuf ByteString (not served under this name): an immutable byte sequence. */
public abstract class ByteSequence {
    public static ArrayByteSequence copyFrom(byte[] bytes, int offset, int size) {
        return new ArrayByteSequence(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public abstract byte[] toByteArray();
}
