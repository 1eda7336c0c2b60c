/*
 * Divider style with a fixed hash and the name NO_DIVIDER; both ints go to DividerStyle.
 */
package unnamed;

public final class NoDivider extends DividerStyle {

    @Override
    public final int hashCode() {
        return 1252392571;
    }

    @Override
    public final String toString() {
        return "NO_DIVIDER";
    }

    public NoDivider(int primary, int secondary) {
        super(primary, secondary);
    }
}
