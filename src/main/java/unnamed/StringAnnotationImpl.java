/*
 * Value object wrapping one string: equality and hash both come from that string, and toString
 * shows it as StringAnnotation(value=...).
 */
package unnamed;

public final class StringAnnotationImpl implements Source {
    public final String value;

    public StringAnnotationImpl(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another instance of this class can be equal; a null value on this side throws
        // NullPointerException.
        if (obj instanceof StringAnnotationImpl) {
            String a = ((StringAnnotationImpl) obj).value;
            String b = this.value;
            if (b.equals(a)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "StringAnnotation(value=" + this.value + ')';
    }
}
