package unnamed;

import java.util.Collections;

/** Stand-in for Compose's Modifier companion (the empty modifier) under its shrunk name. */
public final class fb4 {
    public static final ib4 a = new ib4(Collections.emptyList());

    private fb4() {
    }
}
