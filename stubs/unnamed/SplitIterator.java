// Stand-in for a Guava internal (the splitting iterator, not public in the library): the parts of
// a sequence between the separators, the separator being the handler's target as text.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitIterator implements Iterator<String> {

    private final String separator;
    private final TextSplitter splitter;
    private final String text;
    private int offset;
    private String next;

    public SplitIterator(MultiTypeHandler handler, TextSplitter splitter, CharSequence toSplit) {
        this.separator = String.valueOf(handler.target);
        this.splitter = splitter;
        this.text = toSplit.toString();
    }

    @Override
    public boolean hasNext() {
        while (next == null && offset <= text.length()) {
            int end = separator.isEmpty() ? -1 : text.indexOf(separator, offset);
            if (end < 0) {
                end = text.length();
            }
            String part = text.substring(offset, end);
            offset = end + Math.max(separator.length(), 1);
            if (splitter.trimResults) {
                part = part.trim();
            }
            if (!(splitter.omitEmptyStrings && part.isEmpty())) {
                next = part;
            }
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String part = next;
        next = null;
        return part;
    }
}
