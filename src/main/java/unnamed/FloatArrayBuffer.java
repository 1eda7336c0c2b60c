/*
 * Growable float array whose first count slots hold the elements; data may be longer than count.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuffer extends PrimitiveBuffer {
    public float[] data;
    public int count;

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        // Grows to the larger of twice the length and minCapacity: length 4 with minCapacity 5
        // gives 8, with minCapacity 20 gives 20.
        if (data.length < minCapacity) {
            int newCapacity = data.length * 2;
            float[] newData = Arrays.copyOf(data, (minCapacity < newCapacity) ? newCapacity : minCapacity);
            data = newData;
        }
    }

    @Override
    public final Object toArray() {
        float[] r = Arrays.copyOf(data, count);
        return r;
    }
}
