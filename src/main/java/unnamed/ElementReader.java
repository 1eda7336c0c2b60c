/*
 * Holds parser state and reads big-endian unsigned integers of up to eight bytes from an extractor
 * input into a reusable scratch buffer.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ElementReader {
    public ElementProcessor processor;
    public int state;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque stack = new ArrayDeque();
    public final VariableIntReader reader = new VariableIntReader(1);
    public int elementId;
    public long contentSize;

    /**
     * i above 8 does not fit scratch; bytes 0x01 0x02 yield 258, and eight bytes whose first byte
     * has its high bit set come out negative.
     */
    public final long readUnsigned(ExtractorInput extractorInput, int i) {
        byte[] bArr = this.scratch;
        extractorInput.readFully(bArr, 0, i);
        long j = 0;
        int i2 = 0;
        // Big-endian: each byte shifts the previous ones up.
        while (i2 < i) {
            j = (j << 8) | ((long) (bArr[i2] & 255));
            i2++;
        }
        return j;
    }
}
