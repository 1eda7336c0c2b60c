// Stand-in for a Jetpack Compose internal (androidx.collection's mutable long list, not served in
// the pinned version): a growable list of longs over a backing array.
package unnamed;

public class GrowableLongList {

    public long[] content;
    public int size;

    public GrowableLongList() {
        this(16);
    }

    public GrowableLongList(int initialCapacity) {
        this.content = new long[initialCapacity];
    }
}
