/*
 * Walks an IntSource from index 0 upward, reading size() on every hasNext so the bound follows the
 * source's current size.
 */
package unnamed;

public final class IntSourceIterator extends BaseIntIterator {
    public final IntSource source;
    public int position;

    public IntSourceIterator(IntSource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return position < source.size();
    }

    @Override
    public int nextInt() {
        return source.get(position++);
    }
}
