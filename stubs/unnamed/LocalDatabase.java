package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.function.Consumer;

/** Stand-in for Firestore's SQLite persistence (library internals, not served under this name). */
public final class LocalDatabase {
    public final SQLiteDatabase db;
    public final kd5 documentStore;

    public LocalDatabase(SQLiteDatabase db, kd5 documentStore) {
        this.db = db;
        this.documentStore = documentStore;
    }

    public RowQuery query(String sql) {
        return new RowQuery(db, sql);
    }

    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /** The user's mutation queue. */
    public ComponentBundle queueFor(UserKey user, Object index) {
        return new ComponentBundle(user, index, this);
    }

    public Object indexFor(UserKey user) {
        return user;
    }

    public Object overlaysFor(UserKey user) {
        return user;
    }

    /** A query to run: each row to a consumer, or the cursor. */
    public static final class RowQuery {
        private final SQLiteDatabase db;
        private final String sql;

        RowQuery(SQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
        }

        public Cursor cursor() {
            return db.rawQuery(sql, null);
        }

        public void forEach(Consumer<Cursor> consumer) {
            try (Cursor cursor = cursor()) {
                while (cursor.moveToNext()) consumer.accept(cursor);
            }
        }
    }
}
