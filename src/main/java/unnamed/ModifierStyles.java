package unnamed;

/** The game's Compose modifiers for the SDK's cards and rows (AppClientCallback.composeModifier). */
public final class ModifierStyles {
    private static final ModifierStyles INSTANCE = new ModifierStyles();

    private ModifierStyles() {
    }

    public static ModifierStyles instance() {
        return INSTANCE;
    }

    /**
     * A background of fillColor with corners rounded by radius (dp), and a border of borderWidth
     * (dp) in borderColor when the width is above 0.
     */
    public static ib4 roundedBackground(long fillColor, long borderColor, float borderWidth, float radius,
            ao2 composer, int changed) {
        zn5 shape = new zn5(radius);
        ib4 modifier = ll4.g(fb4.a, fillColor, shape);
        return borderWidth > 0f ? co0.n(modifier, borderWidth, borderColor, shape) : modifier;
    }
}
