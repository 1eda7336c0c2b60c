/*
 * Holds a named rectangle in a MutableState, so reads and writes of the bounds go through that
 * state holder. toString renders it as key(left=…, top=…, right=…, bottom=…).
 */
package unnamed;

public final class BoundsState implements BoundsProvider {

    public final String key;

    public final MutableState boundsHolder;

    public BoundsState(BoundsRect bounds, String key) {
        this.key = key;
        // The given bounds seed the state, and getBounds casts whatever the holder returns back to
        // BoundsRect.
        this.boundsHolder = ComposeStates.stateOf(bounds);
    }

    public final BoundsRect getBounds() {
        return (BoundsRect) boundsHolder.getValue();
    }

    public final void setBounds(BoundsRect value) {
        boundsHolder.setValue(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("(left=");
        sb.append(getBounds().left);
        sb.append(", top=");
        sb.append(getBounds().top);
        sb.append(", right=");
        sb.append(getBounds().right);
        sb.append(", bottom=");
        return RandomUtils.appendWithSuffix(sb, getBounds()
                .bottom, ')');
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Two instances with different keys are equal when their current bounds match, because the
        // key plays no part in this comparison.
        if (!(other instanceof BoundsState)) {
            return false;
        }
        return Intrinsics.areEqual(getBounds(), ((BoundsState) other).getBounds());
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
