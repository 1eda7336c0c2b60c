package unnamed;

/** Compose helpers of the game's theme hooks (AppClientCallback). */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** The app color colorRes, read inside its own replace group keyed by key. */
    public static long groupColor(ao2 composer, int key, int colorRes, ao2 sameComposer, boolean unused) {
        composer.W(key);
        long color = ig0.v(sameComposer, colorRes);
        composer.p(false);
        return color;
    }
}
