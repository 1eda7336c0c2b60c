/*
 * Stores objects in an array that doubles when full; a removal shifts later elements left.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growable array of objects with a cached read-only view.
 */
public final class ObjectListBuffer {
    public Object[] content = new Object[16];
    public int size;
    public ObjectListView listView;

    public void add(Object element) {
        if (size == content.length) {
            // Full at 16, it grows to 32, then 64; it never shrinks.
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = element;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        // Clears the vacated last slot so it no longer holds a reference.
        content[--size] = null;
        return removed;
    }
}
