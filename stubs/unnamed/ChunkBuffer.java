package unnamed;

/** Stand-in for a library's byte buffer of a fixed size (not served under this name). */
public final class ChunkBuffer {
    public final byte[] bytes;

    public ChunkBuffer(int size) {
        this.bytes = new byte[size];
    }
}
