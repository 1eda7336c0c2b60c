/*
 * Mutable position and length pair tagged by a fixed kind code; only kind 0 gets a readable
 * toString.
 */
package unnamed;

public final class PositionRange {
    public static final PositionRange EMPTY = new PositionRange(0, 0, 0);
    public final int kind;
    public int position;
    public int length;

    public PositionRange() {
        // The no-argument form leaves position and length at 0 with kind 3.
        this.kind = 3;
    }

    public PositionRange(int position, int length, int kind) {
        this.kind = kind;
        this.position = position;
        this.length = length;
    }

    public PositionRange(int capacity) {
        this.kind = 6;
        this.position = 2;
        this.length = capacity;
    }

    /**
     * The check runs only when index lies within 0..position; in every case the same index is
     * returned.
     */
    public int validatePosition(int index) {
        if (index >= 0 && index <= this.position) RangeChecks.checkPositionIndex(index, this.length, index);
        return index;
    }

    /**
     * The check runs only when index lies within 0..length; the argument is returned as given.
     */
    public int validateLength(int index) {
        if (index >= 0 && index <= this.length) RangeChecks.checkLengthIndex(index, this.position, index);
        return index;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // EMPTY uses kind 0, so it takes this formatted branch and shows its position and
            // length.
            case 0:
                StringBuilder sb = new StringBuilder(PositionRange.class.getSimpleName());
                sb.append("[position = ");
                sb.append(position);
                sb.append(", length = ");
                return StringFormatter.appendAndClose(sb, this.length, "]");
            default:
                return super.toString();
        }
    }
}
