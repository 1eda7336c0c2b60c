/*
 * Seek map for a stream whose seek table maps each percent of the duration, indexes 0 to 99, to a
 * byte position in 1/256ths of the data size. getSeekPoints turns a time into a byte position by
 * interpolating between neighbouring entries, and getTimeUs goes the other way. Without a table
 * the stream is not seekable: every seek goes to the first data byte at time 0, and every position
 * maps to time 0.
 */
package unnamed;

public final class SeekTableMap implements PositionSeeker {
    public final long dataStartOffset;
    public final int minDataOffset;
    public final long durationUs;
    public final int blockSize;
    public final long dataSize;
    public final long[] seekTable;
    public final long dataEndPosition;

    public SeekTableMap(long dataStartOffset, int minDataOffset, long durationUs, int blockSize, long dataSize, long[] seekTable) {
        this.dataStartOffset = dataStartOffset;
        this.minDataOffset = minDataOffset;
        this.durationUs = durationUs;
        this.blockSize = blockSize;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A dataSize of -1 marks an unknown size, and the end position is then unknown too.
        this.dataEndPosition = dataSize != -1 ? dataStartOffset + dataSize : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final int getBlockSize() {
        return this.blockSize;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekResult getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPosition position = new SeekPosition(0L, this.dataStartOffset + this.minDataOffset);
            return new SeekResult(position, position);
        }
        // The time is clamped to the duration and expressed as a percent. For example, with a
        // duration of 10 s, 2.55 s gives d = 25.5.
        long i = Constants.constrain(timeUs, 0L, this.durationUs);
        double d = (i * 100.0d) / this.durationUs;
        double d2 = 0.0d;
        // At 0 percent the offset starts at 0, which is raised to minDataOffset below. At 100
        // percent or more it maps to the full size, without reading the table.
        if (!(d <= 0.0d)) {
            if (d >= 100.0d) {
                d2 = 256.0d;
            } else {
                // interpolate between the two table entries around the percentage
                int i2 = (int) d;
                long[] jArr = this.seekTable;
                Checks.requireNonNull(jArr);
                double d3 = jArr[i2];
                // With entries 25 and 26 at 64 and 66, d = 25.5 gives 65. Entry 99 interpolates
                // toward 256, the end of the data.
                d2 = d3 + ((d - i2) * ((i2 == 99 ? 256.0d : jArr[i2 + 1]) - d3));
            }
        }
        long j = this.dataSize;
        // With dataSize 25600, 65/256 gives byte 6500. The result is kept between minDataOffset
        // and the last data byte.
        long i3 = Constants.constrain(Math.round((d2 / 256.0d) * j), this.minDataOffset, j - 1);
        SeekPosition position2 = new SeekPosition(i, this.dataStartOffset + i3);
        return new SeekResult(position2, position2);
    }

    @Override
    public final long getTimeUs(long j) {
        long j2;
        long j3 = j - this.dataStartOffset;
        // Positions at or before minDataOffset past the data start map to time 0, as does any
        // position when there is no table.
        if (isSeekable() && j3 > this.minDataOffset) {
            long[] jArr = this.seekTable;
            Checks.requireNonNull(jArr);
            // The byte offset is converted to the table's 1/256 scale. For example, 6500 of 25600
            // gives 65.
            double d = (j3 * 256.0d) / this.dataSize;
            int d2 = Constants.searchFloor(jArr, (long) d, true);
            long j4 = this.durationUs;
            long j5 = (d2 * j4) / 100;
            long j6 = jArr[d2];
            int i = d2 + 1;
            long j7 = (j4 * i) / 100;
            if (d2 == 99) {
                j2 = 256;
            } else {
                j2 = jArr[i];
            }
            // Continuing the example with index 25, entries 64 and 66 and a duration of 10 s: the
            // fraction 0.5 falls between 2.5 s and 2.6 s, giving 2.55 s. Equal neighbouring
            // entries give the lower bound.
            return Math.round((j6 == j2 ? 0.0d : (d - j6) / (j2 - j6)) * (j7 - j5)) + j5;
        }
        return 0L;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekTable != null;
    }
}
