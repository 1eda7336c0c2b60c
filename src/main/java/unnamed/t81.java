/*
 * Abstract base that keeps extras in an insertion-ordered map. Equality, hash and text form use
 * only that map, so instances with equal maps are equal across subclasses.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;

public abstract class t81 {
    public final LinkedHashMap a = new LinkedHashMap();

    public abstract Object a(CreationExtras.Key key);

    public final boolean equals(Object obj) {
        if (obj instanceof t81) {
            return this.a.equals(((t81) obj).a);
        }
        return false;
    }

    public final int hashCode() {
        return this.a.hashCode();
    }

    public final String toString() {
        return "CreationExtras(extras=" + this.a + ')';
    }
}
