/*
 * Iterable whose behavior is picked by kind. Kind 0 iterates with an IndexedIterator over this
 * object. Any other kind splits the CharSequence held in delimiter using the TextSplitter held in
 * source, through that splitter's strategy.
 */
package unnamed;

import java.util.Iterator;

public final class LazyIterable implements Iterable {
    public final int kind;
    public final Object source;
    public final Object delimiter;

    public LazyIterable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.delimiter = obj2;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new IndexedIterator(this, 9);
            default:
                // The fields are used against their names here: source is the splitter and
                // delimiter is the text being split.
                TextSplitter splitter = (TextSplitter) this.source;
                CharSequence input = (CharSequence) this.delimiter;
                return splitter.strategy.iterator(splitter, input);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 1 gets a list form, with elements joined by ", " inside brackets; each
            // call runs a fresh iteration. Every other kind falls back to Object.toString.
            case 1:
                StringBuilder sb = new StringBuilder();
                TextJoiner joiner = new TextJoiner(", ");
                sb.append('[');
                joiner.appendTo(sb, iterator());
                sb.append(']');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
