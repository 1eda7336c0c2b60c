/*
 * Named fold mode made of a name and a float value, with two constants. Equality and hashing use
 * both fields, and toString returns only the name.
 */
package unnamed;

public final class FoldMode {

    public static final FoldMode EXPAND_CONTAINERS = new FoldMode("expandContainers", 0f);

    public static final FoldMode HINGE;

    public final String name;

    public final float value;

    static {
        DatabaseProvider.ratio(0.5f);
        HINGE = new FoldMode("hinge", -1f);
    }

    public FoldMode(String name, float value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FoldMode)) {
            return false;
        } else {
            FoldMode mode = (FoldMode) other;
            // Values are compared with !=, so 0f and -0f count as equal and a NaN-valued mode
            // equals only itself.
            return this.value != mode.value ? false : this.name.equals(mode.name);
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value) * 31 + this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
