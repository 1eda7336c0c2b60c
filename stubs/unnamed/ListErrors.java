// Stand-in for an androidx.collection internal (not served in the pinned version): its list
// index error.
package unnamed;

public final class ListErrors {

    private ListErrors() {
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
