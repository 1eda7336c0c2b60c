/*
 * Value holder for a byte payload, an enabled flag and three wrapped values, with field-by-field
 * equality.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class PayloadBundle {

    public final ByteString payload;
    public final boolean enabled;
    public final WrappedValue first;
    public final WrappedValue second;
    public final WrappedValue third;

    public PayloadBundle(ByteString payload, boolean enabled, WrappedValue first, WrappedValue second, WrappedValue third) {
        this.payload = payload;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayloadBundle that = (PayloadBundle) o;

        // Compares the cheap boolean first, then the payload and the three wrapped values in
        // order, stopping at the first difference.
        if (enabled != that.enabled) return false;
        if (!payload.equals(that.payload)) return false;
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return third.equals(that.third);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination; each wrapped value contributes the hash of its
        // value field.
        int result = payload.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + first.value.hashCode();
        result = 31 * result + second.value.hashCode();
        result = 31 * result + third.value.hashCode();
        return result;
    }
}
