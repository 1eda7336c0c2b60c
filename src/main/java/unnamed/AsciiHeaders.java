/*
 * Builds AsciiKey header keys; a name starting with ':' is marked as a pseudo-header.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.BitSet;

public abstract class AsciiHeaders {
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
    public static final ByteEncoding defaultOptions = ByteEncodings.DEFAULT;

    /**
     * An empty name counts as a regular header, because the isEmpty check stops charAt(0) from
     * throwing; ":path" gives pseudoHeader true.
     */
    public static AsciiKey createPathMatcher(String str, AsciiMarshaller marshaller) {
        boolean pseudoHeader = !str.isEmpty() && str.charAt(0) == ':';
        // reading the field makes sure HeaderKey is initialised first
        BitSet validChars = HeaderKey.VALID_CHARS;
        return new AsciiKey(str, pseudoHeader, marshaller);
    }
}
