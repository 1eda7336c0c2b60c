/*
 * Lets a caller ask whether a SelectableItem is selected and report when that changes.
 */
package unnamed;

public interface SelectionListener {

    boolean isSelected(SelectableItem item);

    void onSelectionChanged(SelectableItem item, boolean selected);
}
