package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for a snapshot observer's scope: the changed values and what to tell of them (library internals, not served under this name). */
public final class ObservedScope {
    public final ChangedSet changed = new ChangedSet();
    public final Function1<Object, ?> onChanged;

    public ObservedScope(Function1<Object, ?> onChanged) {
        this.onChanged = onChanged;
    }

    /** An open-addressing set: 8 slots per metadata word, a slot byte below 128 is occupied. */
    public static final class ChangedSet {
        public Object[] elements = new Object[0];
        public long[] metadata = new long[0];

        public void clear() {
            java.util.Arrays.fill(elements, null);
            java.util.Arrays.fill(metadata, 0x8080808080808080L);
        }
    }
}
