package unnamed;

/** Stand-in for Compose's Modifier.background under its shrunk name. */
public final class ll4 {
    private ll4() {
    }

    public static ib4 g(ib4 modifier, long color, zn5 shape) {
        return modifier.then(new ib4.Background(color, shape));
    }
}
