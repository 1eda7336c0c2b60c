/*
 * One class serves as three different two-argument functions, selected by kind. Kinds 0 and 1 hand
 * the wrapped function, a ComposerHandle and an Integer to two theme helpers in SelriVioThemeKt.
 * Any other kind acts as a list saver: it runs the wrapped function, checks every non-null item
 * against the scope's registry, and returns a copy.
 */
package unnamed;

import com.selrivio.inappmarket.ui.theme.SelriVioThemeKt;

import java.util.ArrayList;
import java.util.List;

public final class ComposeSaverAdapter implements Function2Type {
    public final int kind;
    public final Function2Type transform;

    @Override
    public final Object invoke(Object object, Object object2) {
        // kind is fixed at construction, so each instance always takes the same branch.
        switch (this.kind) {
            case 0:
                // The arguments are cast to ComposerHandle and Integer. Passing other types throws
                // ClassCastException.
                return SelriVioThemeKt.applyTheme(this.transform, (ComposerHandle) object, (Integer) object2);
            case 1:
                return SelriVioThemeKt.applyThemeContent(this.transform, (ComposerHandle) object, (Integer) object2);
            default: {
                SaverScope saverScope = (SaverScope) object;
                // The wrapped function must return a List for this branch.
                List list = (List) this.transform.invoke(saverScope, object2);
                int n = list.size();
                for (int i = 0; i < n; ++i) {
                    Object obj = list.get(i);
                    // Null items are skipped and never checked.
                    if (obj == null) continue;
                    SaverRegistry saverRegistry = saverScope.registry;
                    // With no registry, every item passes. For a list [a, null, b] where b can't
                    // be saved, the message reads "item at index 2 can't be saved: b".
                    if (saverRegistry != null && !saverRegistry.canBeSaved(obj)) {
                        StringBuilder stringBuilder = new StringBuilder("item at index ");
                        stringBuilder.append(i);
                        stringBuilder.append(" can't be saved: ");
                        stringBuilder.append(obj);
                        throw new IllegalArgumentException(stringBuilder.toString().toString());
                    }
                }
                // An empty list saves as null rather than an empty list. A non-empty one is copied
                // into a new ArrayList, so later changes to the source list don't alter the saved
                // value.
                return !list.isEmpty() ? new ArrayList(list) : null;
            }
        }
    }

    public ComposeSaverAdapter(int kind, Function2Type function2Type) {
        this.kind = kind;
        this.transform = function2Type;
    }
}
