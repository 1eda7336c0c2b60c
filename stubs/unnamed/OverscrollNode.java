package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a node with an overscroll effect and the locals it reads (library internals, not served under this name). */
public final class OverscrollNode {
    public OverscrollConfig config;
    public OverscrollEffect effect;
    public final Map<Object, Object> locals = new HashMap<>();
}
