// Stand-in for a Guava internal (the splitter's strategy, private in the library): how a splitter
// cuts a sequence into parts.
package unnamed;

import java.util.Iterator;

public interface SplitStrategy {

    Iterator<String> iterator(TextSplitter splitter, CharSequence toSplit);
}
