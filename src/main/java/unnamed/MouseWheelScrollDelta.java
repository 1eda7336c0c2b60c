/*
 * Immutable scroll delta holding a packed offset value, a timestamp and an immediate-apply flag.
 * plus merges two deltas into a new one. equals, hashCode and toString cover all three fields,
 * with the packed value handled through PackedOffset.
 */
package unnamed;

public final class MouseWheelScrollDelta {
    public final long value;

    public final long timeMillis;

    public final boolean shouldApplyImmediately;

    /**
     * Arguments come in the order flag, value, time, unlike the field declaration order.
     */
    public MouseWheelScrollDelta(boolean shouldApplyImmediately, long value, long timeMillis) {
        super();
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    public final MouseWheelScrollDelta plus(MouseWheelScrollDelta other) {
        // The result keeps this delta's flag and ignores the other's, adds the offsets through
        // PackedOffset.plus, and keeps the later time; e.g. times 100 and 250 give 250.
        return new MouseWheelScrollDelta(this.shouldApplyImmediately, PackedOffset.plus(this.value, other.value), Math.max(this.timeMillis, other.timeMillis));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            MouseWheelScrollDelta delta;
            // Offsets are compared through PackedOffset.equalsOffset rather than ==; timestamp and
            // flag must then match exactly.
            return other instanceof MouseWheelScrollDelta
                    ? (PackedOffset.equalsOffset(this.value, (delta = (MouseWheelScrollDelta) other).value)
                    ? (this.timeMillis != delta.timeMillis ? false :
                    this.shouldApplyImmediately == delta.shouldApplyImmediately)
                    : false)
                    : false;
        }
    }

    @Override
    public final int hashCode() {
        return ListFormatter.combineHash(
                (Long.hashCode(this.value)) * 31,
                this.timeMillis,
                31
        ) + Boolean.hashCode(this.shouldApplyImmediately);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MouseWheelScrollDelta(value=");

        long value = this.value;
        // The value is shown through PackedOffset.describe rather than as a raw long.
        builder.append(PackedOffset.describe(value));
        builder.append(", timeMillis=");
        builder.append(this.timeMillis);
        builder.append(", shouldApplyImmediately=");
        builder.append(this.shouldApplyImmediately);
        builder.append(')');
        return builder.toString();
    }
}
