/*
 * Owns a new LayoutBuffer constructed from the passed buffer.
 */
package unnamed;

public final class LayoutHolder {
    public final LayoutBuffer buffer;

    public LayoutHolder(String label, LayoutBuffer buffer) {
        this.buffer = new LayoutBuffer(buffer, 15);
    }

}
