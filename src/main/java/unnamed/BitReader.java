package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

/**
 * Reads bits from a byte array. The mode chosen by the constructor selects the scheme: mode 1 reads
 * the most significant bit first, mode 2 does the same while skipping emulation prevention bytes
 * (0x00 0x00 0x03), and all other modes read the least significant bit first.
 */
public final class BitReader {

  /**
   * Mode 1 reads MSB first with the byte offset in byteOffsetOrLimit and the limit in
   * limitOrBitOffset. Mode 2 reads MSB first and skips emulation prevention bytes. Other modes
   * read LSB first. Modes 2 and up keep the limit in byteOffsetOrLimit and the byte offset in
   * bitOrByteOffset.
   */
  public final int mode;
  public byte[] data;

  // Mode 1: byte offset. Other modes: byte limit.
  public int byteOffsetOrLimit;
  // Mode 1: bit offset. Other modes: byte offset.
  public int bitOrByteOffset;
  // Mode 1: byte limit. Other modes: bit offset.
  public int limitOrBitOffset;

  /**
   * Mode 0 takes the default branches, so it reads LSB first. The first argument is the byte limit
   * and the second the starting byte offset.
   */
  public BitReader(int byteOffsetOrLimit, int bitOrByteOffset) {
    mode = 0;
    this.byteOffsetOrLimit = byteOffsetOrLimit;
    this.bitOrByteOffset = bitOrByteOffset;
    data = new byte[bitOrByteOffset * 2 - 1];
    limitOrBitOffset = 0;
  }

  /** Creates an instance whose data is initially an empty array; use {@link #reset} to add data. */
  public BitReader() {
    mode = 1;
    data = Util.EMPTY_BYTE_ARRAY;
  }

  /**
   * @param data The data to read.
   */
  public BitReader(byte[] data) {
    // Mode 3 also takes the default branches, reading LSB first from offset 0 up to the whole
    // array length.
    mode = 3;
    this.data = data;
    byteOffsetOrLimit = data.length;
  }

  /**
   * @param data The data to read.
   * @param offset The offset at which to start reading.
   * @param limit The end offset.
   */
  public BitReader(byte[] data, int offset, int limit) {
    mode = 2;
    this.data = data;
    this.bitOrByteOffset = offset;
    byteOffsetOrLimit = limit;
    limitOrBitOffset = 0;
    assertValidOffset();
  }

  /**
   * @param data The data to read.
   * @param limit The limit in bytes.
   */
  public BitReader(byte[] data, int limit) {
    mode = 1;
    this.data = data;
    limitOrBitOffset = limit;
  }

  /** Sets the reading position from the given array's data, limit and byte position. */
  public void reset(ParsableByteArray reader) {
    // The reader's position counts bytes, so it is multiplied by 8. For example, position 3
    // becomes bit 24.
    reset(reader.getData(), reader.limit());
    setPosition(reader.getPosition() * 8);
  }

  /**
   * Sets the backing data array and the limit, and resets the reading position to zero.
   *
   * @param data The data to read.
   * @param limit The limit in bytes.
   */
  public void reset(byte[] data, int limit) {
    // This uses the mode 1 field layout whatever the mode. So do getPosition, setPosition,
    // skipBytes, byteAlign and readBytes.
    this.data = data;
    byteOffsetOrLimit = 0;
    bitOrByteOffset = 0;
    limitOrBitOffset = limit;
  }

  /** Returns the number of bits remaining. */
  public int bitsLeft() {
    // For example, limit 10, byte 4 and bit 3 give (10 - 4) * 8 - 3 = 45 bits.
    return (limitOrBitOffset - byteOffsetOrLimit) * 8 - bitOrByteOffset;
  }

  /** Returns the current bit offset. */
  public int getPosition() {
    return byteOffsetOrLimit * 8 + bitOrByteOffset;
  }

  /** Returns the current byte offset; the reader must be byte aligned. */
  public int getBytePosition() {
    Assertions.checkState(bitOrByteOffset == 0);
    return byteOffsetOrLimit;
  }

  /** Sets the current bit offset. */
  public void setPosition(int position) {
    // For example, position 19 gives byte 2 and bit 3.
    byteOffsetOrLimit = position / 8;
    bitOrByteOffset = position - (byteOffsetOrLimit * 8);
    assertValidOffset();
  }

  /** Skips a single bit. */
  public void skipBit() {
    switch (mode) {
      case 1:
        if (++bitOrByteOffset == 8) {
          bitOrByteOffset = 0;
          byteOffsetOrLimit++;
        }
        assertValidOffset();
        return;
      default:
        if (++limitOrBitOffset == 8) {
          limitOrBitOffset = 0;
          // Jumps two bytes when the next one is an emulation prevention byte, so the offset never
          // rests on it.
          bitOrByteOffset += shouldSkipByte(bitOrByteOffset + 1) ? 2 : 1;
        }
        assertValidOffset();
        return;
    }
  }

  /** Skips the specified number of bits. */
  public void skipBits(int numBits) {
    switch (mode) {
      case 1: {
        int numBytes = numBits / 8;
        byteOffsetOrLimit += numBytes;
        bitOrByteOffset += numBits - (numBytes * 8);
        if (bitOrByteOffset > 7) {
          byteOffsetOrLimit++;
          bitOrByteOffset -= 8;
        }
        assertValidOffset();
        return;
      }
      case 2: {
        int oldByteOffset = bitOrByteOffset;
        int numBytes = numBits / 8;
        bitOrByteOffset += numBytes;
        limitOrBitOffset += numBits - (numBytes * 8);
        if (limitOrBitOffset > 7) {
          bitOrByteOffset++;
          limitOrBitOffset -= 8;
        }
        // Emulation prevention bytes don't count as data.
        for (int i = oldByteOffset + 1; i <= bitOrByteOffset; i++) {
          if (shouldSkipByte(i)) {
            bitOrByteOffset++;
            i += 2;
          }
        }
        assertValidOffset();
        return;
      }
      default: {
        int numBytes = numBits / 8;
        bitOrByteOffset += numBytes;
        limitOrBitOffset += numBits - (numBytes * 8);
        if (limitOrBitOffset > 7) {
          bitOrByteOffset++;
          limitOrBitOffset -= 8;
        }
        assertValidOffset();
        return;
      }
    }
  }

  /** Skips the specified number of bytes; the reader must be byte aligned. */
  public void skipBytes(int length) {
    Assertions.checkState(bitOrByteOffset == 0);
    byteOffsetOrLimit += length;
    assertValidOffset();
  }

  /** Moves to the start of the next byte unless already byte aligned. */
  public void byteAlign() {
    if (bitOrByteOffset == 0) {
      return;
    }
    bitOrByteOffset = 0;
    byteOffsetOrLimit++;
    assertValidOffset();
  }

  /**
   * Returns whether it's possible to read {@code numBits} bits starting from the current offset,
   * taking emulation prevention bytes into account.
   */
  public boolean canReadBits(int numBits) {
    int oldByteOffset = bitOrByteOffset;
    int numBytes = numBits / 8;
    int newByteOffset = oldByteOffset + numBytes;
    int newBitOffset = limitOrBitOffset + numBits - (numBytes * 8);
    if (newBitOffset > 7) {
      newByteOffset++;
      newBitOffset -= 8;
    }
    // The scan stops once the target passes the limit, so bytes past the limit are never checked.
    for (int i = oldByteOffset + 1; i <= newByteOffset && newByteOffset < byteOffsetOrLimit; i++) {
      if (shouldSkipByte(i)) {
        newByteOffset++;
        i += 2;
      }
    }
    // Ending exactly at the limit is allowed only when byte aligned.
    return newByteOffset < byteOffsetOrLimit
        || (newByteOffset == byteOffsetOrLimit && newBitOffset == 0);
  }

  /** Returns whether a whole Exp-Golomb coded number can be read from the current offset. */
  public boolean canReadExpGolombCodedNum() {
    int initialByteOffset = bitOrByteOffset;
    int initialBitOffset = limitOrBitOffset;
    int leadingZeros = 0;
    // Reading moves the position. It is restored below, so this check consumes nothing.
    while (bitOrByteOffset < byteOffsetOrLimit && !readBit()) {
      leadingZeros++;
    }
    boolean hitLimit = bitOrByteOffset == byteOffsetOrLimit;
    bitOrByteOffset = initialByteOffset;
    limitOrBitOffset = initialBitOffset;
    // A code with n leading zeros spans 2n + 1 bits from its start. For example, 3 zeros need 7
    // bits.
    return !hitLimit && canReadBits(leadingZeros * 2 + 1);
  }

  /**
   * Reads a single bit from the buffer.
   * @return The value of the bit, true for a {@code 1} and false for a {@code 0}.
   */
  public boolean readBit() {
    switch (mode) {
      case 1: {
        boolean returnValue = (data[byteOffsetOrLimit] & (0x80 >> bitOrByteOffset)) != 0;
        skipBit();
        return returnValue;
      }
      case 2: {
        boolean returnValue = (data[bitOrByteOffset] & (0x80 >> limitOrBitOffset)) != 0;
        skipBit();
        return returnValue;
      }
      default: {
        boolean returnValue = (((data[bitOrByteOffset] & 0xFF) >> limitOrBitOffset) & 1) == 1;
        skipBits(1);
        return returnValue;
      }
    }
  }

  /**
   * Reads up to 32 bits.
   *
   * @param numBits The number of bits to read.
   * @return An integer whose bottom {@code numBits} bits hold the read data.
   */
  public int readBits(int numBits) {
    switch (mode) {
      case 1: {
        if (numBits == 0) {
          return 0;
        }
        int returnValue = 0;
        // The bit offset may grow past 8, and each whole byte is pulled in turn. For example,
        // offset 5 plus 6 bits gives 11, so the current byte is shifted left 3 and the top 3 bits
        // come from the next byte.
        bitOrByteOffset += numBits;
        while (bitOrByteOffset > 8) {
          bitOrByteOffset -= 8;
          returnValue |= (data[byteOffsetOrLimit++] & 0xFF) << bitOrByteOffset;
        }
        returnValue |= (data[byteOffsetOrLimit] & 0xFF) >> (8 - bitOrByteOffset);
        // Keeps only the bottom numBits. Java masks the shift count to 5 bits, so 32 bits shift by
        // 0 and keep everything. That is also why numBits 0 returns early.
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitOrByteOffset == 8) {
          bitOrByteOffset = 0;
          byteOffsetOrLimit++;
        }
        assertValidOffset();
        return returnValue;
      }
      case 2: {
        limitOrBitOffset += numBits;
        int returnValue = 0;
        while (limitOrBitOffset > 8) {
          limitOrBitOffset -= 8;
          returnValue |= (data[bitOrByteOffset] & 0xFF) << limitOrBitOffset;
          bitOrByteOffset += shouldSkipByte(bitOrByteOffset + 1) ? 2 : 1;
        }
        returnValue |= (data[bitOrByteOffset] & 0xFF) >> (8 - limitOrBitOffset);
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (limitOrBitOffset == 8) {
          limitOrBitOffset = 0;
          bitOrByteOffset += shouldSkipByte(bitOrByteOffset + 1) ? 2 : 1;
        }
        assertValidOffset();
        return returnValue;
      }
      default: {
        int tempByteOffset = bitOrByteOffset;
        // The first chunk is what remains of the current byte above the bit offset. Later bytes go
        // above it.
        int bitsRead = Math.min(numBits, 8 - limitOrBitOffset);
        int returnValue =
            ((data[tempByteOffset++] & 0xFF) >> limitOrBitOffset) & (0xFF >> (8 - bitsRead));
        while (bitsRead < numBits) {
          returnValue |= (data[tempByteOffset++] & 0xFF) << bitsRead;
          bitsRead += 8;
        }
        skipBits(numBits);
        return returnValue & (0xFFFFFFFF >>> (32 - numBits));
      }
    }
  }

  /** Reads up to 64 bits as an unsigned value. */
  public long readBitsToLong(int numBits) {
    if (numBits <= 32) {
      // Masked so a 32-bit read stays unsigned.
      return readBits(numBits) & 0xFFFFFFFFL;
    }
    // The high part comes first in the stream. For example, 40 bits read 8 high bits and then 32
    // low bits.
    int high = readBits(numBits - 32);
    int low = readBits(32);
    return (low & 0xFFFFFFFFL) | ((high & 0xFFFFFFFFL) << 32);
  }

  /**
   * Sets {@code bitBuffer} to the value of the next {@code numBits} bits.
   *
   * @see #readBits(int)
   * @param numBits The number of bits to read.
   * @param bitBuffer to write the bits to.
   */
  public void readBitsToArray(int numBits, byte[] bitBuffer) {
    /* Integer divide by 8 to work out how many bytes we need. */
    int wholeBytes = (numBits >> 3);
    for (int i = 0; i < wholeBytes; i++) {
      bitBuffer[i] = data[byteOffsetOrLimit++]; /* Whole byte read. Simple copy.  */
      bitBuffer[i] <<= bitOrByteOffset;        /* Repackage bytes with 'offset' offset. */
      bitBuffer[i] |= (data[byteOffsetOrLimit] & 0xFF) >> (8 - bitOrByteOffset);
    }

    int remainderBits = numBits & 7;
    if (remainderBits == 0) {
      return;
    }

    bitBuffer[wholeBytes] &= (0xFF >> remainderBits); /* Clears the remaining bits of the last byte (which are trash). */

    int totalOffs = bitOrByteOffset + remainderBits;

    if (totalOffs > 8) {
      bitBuffer[wholeBytes] |= (data[byteOffsetOrLimit++] & 0xFF) << bitOrByteOffset;
      totalOffs -= 8;
      bitOrByteOffset -= 8;
    }

    /* '(byte)' cast here generates a warning.
     * It is the intention to discard the top bits of the integer. */
    bitOrByteOffset = totalOffs;
    bitBuffer[wholeBytes] |= (byte)(((data[byteOffsetOrLimit] & 0xFF) >> (8 - totalOffs)) << (8 - remainderBits));
    if (totalOffs == 8) {
      bitOrByteOffset = 0;
      byteOffsetOrLimit++;
    }
    assertValidOffset();
  }

  /** Copies {@code length} bytes into {@code buffer}; the reader must be byte aligned. */
  public void readBytes(int length, byte[] buffer) {
    Assertions.checkState(bitOrByteOffset == 0);
    System.arraycopy(data, byteOffsetOrLimit, buffer, 0, length);
    byteOffsetOrLimit += length;
    assertValidOffset();
  }

  /** Reads an unsigned Exp-Golomb coded integer. */
  public int readUnsignedExpGolombCodedInt() {
    int leadingZeros = 0;
    // There is no limit check here. canReadExpGolombCodedNum can tell beforehand whether a whole
    // code is available.
    while (!readBit()) {
      leadingZeros++;
    }
    // For example, 2 leading zeros followed by bits 01 give 3 + 1 = 4.
    return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
  }

  /** Reads a signed Exp-Golomb coded integer. */
  public int readSignedExpGolombCodedInt() {
    int codeNum = readUnsignedExpGolombCodedInt();
    // Odd code numbers map to positive values and even ones to negative: 1→1, 2→-1, 3→2, 4→-2.
    int sign = codeNum % 2 == 0 ? -1 : 1;
    return (codeNum + 1) / 2 * sign;
  }

  /** Returns whether the byte at {@code offset} is an emulation prevention byte. */
  public boolean shouldSkipByte(int offset) {
    // Offsets below 2 or at or past byteOffsetOrLimit never count, so the two preceding bytes
    // always exist.
    return 2 <= offset && offset < byteOffsetOrLimit
        && data[offset] == 3 && data[offset - 2] == 0 && data[offset - 1] == 0;
  }

  /**
   * The position may equal the limit only with a zero bit offset.
   */
  public void assertValidOffset() {
    // It is fine for position to be at the end of the array, but not beyond it.
    switch (mode) {
      case 1:
        Assertions.checkState(byteOffsetOrLimit >= 0
            && (byteOffsetOrLimit < limitOrBitOffset
                || (byteOffsetOrLimit == limitOrBitOffset && bitOrByteOffset == 0)));
        return;
      default:
        Assertions.checkState(bitOrByteOffset >= 0
            && (bitOrByteOffset < byteOffsetOrLimit
                || (bitOrByteOffset == byteOffsetOrLimit && limitOrBitOffset == 0)));
        return;
    }
  }
}
