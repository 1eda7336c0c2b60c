package unnamed;

/**
 * Holds one int, fixed when it is made.
 */
public final class IntHolder2 {
    public final int value;

    public IntHolder2(int value) {
        this.value = value;
    }
}
