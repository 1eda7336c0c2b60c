/*
 * Immutable record of a type code, a start and end position, and an attached value.
 */
package unnamed;

public final class TypedSlot {
    public final int type;
    public final Object value;
    public final int start;
    public final int end;

    /**
     * Arguments come as type, start, end, value.
     */
    public TypedSlot(int i, int i2, int i3, Object obj) {
        this.type = i;
        this.value = obj;
        this.start = i2;
        this.end = i3;
    }
}
