/*
 * Holds a label's title and items together with mutable display state, starting with empty extra
 * items, status UNKNOWN and alignment TOP_RIGHT.
 */
package unnamed;

import java.util.List;

public final class LabelSpec extends LabelBase {
    public Alignment alignment;
    public LayoutParams layoutParams;
    public final List items;
    public LabelStatus status;
    public List extraItems;
    public boolean enabled;
    public boolean highlighted;

    @Override
    public final Labelable toLabelable() {
        return this;
    }

    public LabelSpec(String title, List items) {
        super(title);
        // Rejects a null title with NullPointerException, after the superclass has received it.
        title.getClass();
        this.items = items;
        this.extraItems = EmptyLists.EMPTY;
        this.status = LabelStatus.UNKNOWN;
        this.alignment = Alignment.TOP_RIGHT;
    }
}
