package unnamed;

import android.database.Cursor;
import java.util.function.Consumer;

/** Stand-in for a row callback that marks that a row was seen (library internals, not served under this name). */
public final class RowFlagConsumer implements Consumer<Cursor> {
    private final Boolean[] seen;
    public final int kind;

    public RowFlagConsumer(Boolean[] seen, int kind) {
        this.seen = seen;
        this.kind = kind;
    }

    @Override
    public void accept(Cursor row) {
        seen[0] = Boolean.TRUE;
    }
}
