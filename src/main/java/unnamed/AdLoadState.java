package unnamed;

/** Where an ad unit's load stands. */
public enum AdLoadState {
    NONE,
    LOADING,
    LOADED
}
