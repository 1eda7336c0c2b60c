/*
 * Counts the bytes a string needs in UTF-8. Once, at class load, it also picks which Utf8Processor
 * variant the class exposes.
 */
package unnamed;

public abstract class Utf8Lengths {
    public static final Utf8Processor stringCoder;

    public static int utf8Length(String text) {
        int length = text.length();
        int i;
        // skip the leading ASCII run
        for (i = 0; i < length && text.charAt(i) < '\u0080'; i++) {
        }
        // Starts at one byte per char and adds the extra bytes of each wider char. For "é€" the
        // count is 2 + 1 + 2 = 5.
        int encodedLength = length;
        while (i < length) {
            char c = text.charAt(i);
            if (c < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c is above 127, adding one byte for the
                // two-byte range.
                encodedLength += 127 - c >>> 31;
                i++;
                continue;
            }
            int textLength = text.length();
            int extra = 0;
            // From the first char at or above U+0800, the rest of the string is counted here and
            // the outer loop ends.
            for (; i < textLength; i++) {
                char ch = text.charAt(i);
                if (ch < '\u0800') {
                    extra += 127 - ch >>> 31;
                } else {
                    extra += 2;
                    // A valid surrogate pair counts 2 + 2 = 4 bytes, and its low half is skipped.
                    // A lone surrogate makes codePointAt return below 65536, which throws.
                    if ('\ud800' <= ch && ch <= '\udfff') {
                        int cp = Character.codePointAt(text, i);
                        if (cp < 65536) {
                            throw new UnpairedSurrogateError(i, textLength);
                        }
                        i++;
                    }
                }
            }
            encodedLength += extra;
            break;
        }
        if (encodedLength >= length) {
            return encodedLength;
        }
        // the sum wrapped past Integer.MAX_VALUE
        Checks.fail(encodedLength + 4_294_967_296L, "UTF-8 length does not fit in int: ");
        return 0;
    }

    static {
        // Variant 1 is used only when UnsafeAccess supports both arrays and buffers and the
        // platform is not Android; otherwise variant 0.
        stringCoder = UnsafeAccess.supportsArrays && UnsafeAccess.supportsBuffers && !PlatformCheck.isAndroid() ? new SelectableUtf8Processor(1) : new SelectableUtf8Processor(0);
    }
}
