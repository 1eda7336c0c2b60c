/*
 * Supplies the row layout policy for a horizontal arrangement and vertical alignment during
 * composition. The default pair returns the shared defaultValue without remembering anything. Any
 * other pair gets a RowPolicy that is remembered in the composer and rebuilt when either argument
 * counts as changed.
 */
package unnamed;

public abstract class LocalStateFactory {
    public static final RowPolicy defaultValue = new RowPolicy(Arrangements.DEFAULT, GameAnalytics.HORIZONTAL_BIAS_START);

    public static final RowPolicy rememberStateHolder(Arrangement horizontalArrangement, HorizontalBias verticalAlignment, Composer composer, int i) {
        if (horizontalArrangement.equals(Arrangements.DEFAULT) && Intrinsics.areEqual(verticalAlignment, GameAnalytics.HORIZONTAL_BIAS_START)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // An empty group is still opened and closed here, so both branches leave the
            // composer's group structure balanced.
            composerImpl.startGroup(-1073830487);
            composerImpl.endGroup(false);
            return defaultValue;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-1073779616);
        // Bits of i carry per-argument change flags from the caller. A flag value of 4 for the
        // arrangement, or 32 for the alignment, counts as changed directly. The composer is asked
        // only when the flags leave the answer open.
        int changed = ((i & 0xe ^ 6) > 4 && composerImpl.changed(horizontalArrangement) || (i & 6) == 4 ? 1 : 0)
                | (((i & 0x70 ^ 0x30) <= 32 || !composerImpl.changed(verticalAlignment)) && (i & 0x30) != 32 ? 0 : 1);
        Object remembered = composerImpl.rememberedValue();
        if (changed != 0 || remembered == EmptyStateMarker.EMPTY) {
            remembered = new RowPolicy(horizontalArrangement, verticalAlignment);
            composerImpl.updateRememberedValue(remembered);
        }
        RowPolicy rowPolicy = (RowPolicy) remembered;
        composerImpl.endGroup(false);
        return rowPolicy;
    }
}
