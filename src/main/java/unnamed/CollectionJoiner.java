/*
 * Joins a list into one string, with a bit mask choosing which defaults replace the caller's
 * arguments: brackets, separator and transform. For ["x", 3, 'c'] with flags 1|2|4 the result is
 * "x, 3, c". With flags 0 and splitter ";" it is "[\n\tx;3;c\n]".
 */
package unnamed;

import java.util.List;

public abstract class CollectionJoiner {

    // flags: 1 = default separator, 2 = no prefix, 4 = no postfix, 32 = no transform
    public static String joinToString$default(List list,String splitter,OneArgFunction oneArgFunction,int flags) {
        String startBracket = ((flags & 2) != 0) ? "" : "[\n\t";
        String endBracket = ((flags & 4) != 0) ? "" : "\n]";

        splitter = ((flags & 1) != 0) ? ", " : splitter;

        oneArgFunction = ((flags & 32) != 0) ? null : oneArgFunction;

        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) startBracket);
        int index = 0; // index of element in list
        int joined = -1; // number of elements joined so far, minus one

        int n = list.size();
        while (index < n) {
            Object element = ((List) list).get(index);
            ++index;
            // joined starts at -1, so the first element adds no separator and each later element
            // adds one before itself.
            if (++joined > 0) {
                builder.append((CharSequence) splitter);
            }
            if (oneArgFunction != null) {
                builder.append((CharSequence) oneArgFunction.invoke(element));
            } else if (element == null ? true : element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append((CharSequence) element.toString());
            }
        }
        builder.append((CharSequence) endBracket);
        return builder.toString();
    }
    public static final void throwUnsupported(String string) {
        throw new UnsupportedOperationException(string);
    }
}
