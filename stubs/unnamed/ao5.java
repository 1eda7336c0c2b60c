package unnamed;

/** Stand-in for Compose's RectangleShape under its shrunk name. */
public final class ao5 {
    public static final zn5 a = new zn5(0f);

    private ao5() {
    }
}
