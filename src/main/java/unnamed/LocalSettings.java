package unnamed;

/**
 * Settings provided through CompositionLocals.SETTINGS.
 */
public interface LocalSettings {
    boolean isEnabled();
}
