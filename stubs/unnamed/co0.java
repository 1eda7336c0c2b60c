package unnamed;

/** Stand-in for Compose's Modifier.border under its shrunk name. */
public final class co0 {
    private co0() {
    }

    public static ib4 n(ib4 modifier, float width, long color, zn5 shape) {
        return modifier.then(new ib4.Border(width, color, shape));
    }
}
