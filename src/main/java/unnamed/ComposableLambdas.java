package unnamed;

/**
 * Composable lambdas, remembered in the composer under their key.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Object create(int key, Object block, ComposerState composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerMarkers.EMPTY) {
            remembered = block;
            composer.updateRememberedValue(remembered);
        }
        return remembered;
    }
}
