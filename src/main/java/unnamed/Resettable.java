package unnamed;

/**
 * The selection state of a text field: its value, the handle being dragged and where.
 */
public class Resettable {
    public final MutableState activeHandle = new MutableState(null);
    public FieldState fieldState;
    public OffsetMapper offsetMapper = offset -> offset;
    private final TextContent value;
    private final PackedOffset dragOffset;

    /** dragOffset is where a handle is dragged, or null. */
    public Resettable(TextContent value, PackedOffset dragOffset) {
        this.value = value;
        this.dragOffset = dragOffset;
    }

    public TextContent currentValue() {
        return value;
    }

    public TextContent displayedText() {
        return value;
    }

    public PackedOffset dragOffset() {
        return dragOffset;
    }

    /** Maps an offset in the text to one in the shown text. */
    public interface OffsetMapper {
        int map(int offset);
    }
}
