// Stand-in for a Kotlin stdlib internal (the long-array copyInto helper): copies a range of one
// array into another.
package unnamed;

public final class ArrayCopies {

    private ArrayCopies() {
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset. */
    public static long[] copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
