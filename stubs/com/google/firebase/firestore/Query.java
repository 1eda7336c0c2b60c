// Stand-in for firestore's Query (see FirebaseFirestore): filters, order, cursors and a limit over
// one collection, each call giving a new query. As in Firestore, ordering by a field leaves out the
// documents that lack it, and startAt/endAt bound the values of the orderBy fields, inclusive.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<DocumentSnapshot>> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> orderDirections = new ArrayList<>();
    private List<Object> startAt;
    private List<Object> endAt;
    private long limit = -1;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.orderDirections.addAll(orderDirections);
        query.startAt = startAt;
        query.endAt = endAt;
        query.limit = limit;
        return query;
    }

    /**
     * An empty list matches no document here; Firestore throws instead.
     */
    public Query whereIn(String field, List<?> values) {
        Query query = copy();
        query.filters.add(document -> {
            JsonElement value = document.field(field);
            for (Object wanted : values) {
                if (value != null && compare(value, firestore.gson.toJsonTree(wanted)) == 0) return true;
            }
            return false;
        });
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /**
     * Firestore throws when orderBy follows startAt or endAt; this stub accepts it.
     */
    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.filters.add(document -> document.field(field) != null);
        query.orderFields.add(field);
        query.orderDirections.add(direction);
        return query;
    }

    public Query startAt(Object... fieldValues) {
        Query query = copy();
        query.startAt = Arrays.asList(fieldValues);
        return query;
    }

    public Query endAt(Object... fieldValues) {
        Query query = copy();
        query.endAt = Arrays.asList(fieldValues);
        return query;
    }

    /**
     * Zero or negative is accepted here (negative means no limit); Firestore throws.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (DocumentSnapshot document : firestore.documentsOf(path)) {
            if (filters.stream().allMatch(filter -> filter.test(document))
                    && (startAt == null || compareToCursor(document, startAt) >= 0)
                    && (endAt == null || compareToCursor(document, endAt) <= 0)) {
                found.add(document);
            }
        }
        found.sort(this::compareOrder);
        if (limit >= 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private int compareOrder(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int c = compare(a.field(orderFields.get(i)), b.field(orderFields.get(i)));
            if (c != 0) return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
        }
        // Ties fall to ascending id here; Firestore sorts ids in the last orderBy's direction.
        return Comparator.<String>naturalOrder().compare(a.getId(), b.getId());
    }

    /** The document's place against a cursor, in the direction of the order. */
    private int compareToCursor(DocumentSnapshot document, List<Object> cursor) {
        // Cursor values beyond the orderBy fields are ignored here; Firestore throws on them.
        for (int i = 0; i < cursor.size() && i < orderFields.size(); i++) {
            int c = compare(document.field(orderFields.get(i)), firestore.gson.toJsonTree(cursor.get(i)));
            if (c != 0) return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
        }
        return 0;
    }

    /** Firestore's order of values: booleans, then numbers, then strings (by UTF-16 units). */
    private static int compare(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        // Arrays and maps compare equal here; Firestore orders them by their contents.
        if (rank != 0 || !(a instanceof JsonPrimitive)) return rank;
        JsonPrimitive x = (JsonPrimitive) a;
        JsonPrimitive y = (JsonPrimitive) b;
        if (x.isBoolean()) return Boolean.compare(x.getAsBoolean(), y.getAsBoolean());
        if (x.isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
        return x.getAsString().compareTo(y.getAsString());
    }

    private static int rank(JsonElement value) {
        if (value == null || value.isJsonNull()) return 0;
        if (!value.isJsonPrimitive()) return 4;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? 1 : primitive.isNumber() ? 2 : 3;
    }
}
