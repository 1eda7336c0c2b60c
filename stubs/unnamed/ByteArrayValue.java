package unnamed;

import java.util.Arrays;

/** Stand-in for Tink's immutable Bytes (not served under this name): a copied byte array. */
public final class ByteArrayValue {
    private final byte[] data;

    private ByteArrayValue(byte[] data) {
        this.data = data;
    }

    public static ByteArrayValue copyOf(byte[] data) {
        return new ByteArrayValue(Arrays.copyOf(data, data.length));
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, data.length);
    }
}
