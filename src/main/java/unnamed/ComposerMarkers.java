package unnamed;

/**
 * Markers of the composer's slot table.
 */
public final class ComposerMarkers {
    public static final EmptyMarker EMPTY = new EmptyMarker();

    private ComposerMarkers() {
    }
}
