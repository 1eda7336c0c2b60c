package unnamed;

/** Stand-in for a Jetpack Compose UI internal (Compose is not served): whether a captured node appeared or disappeared. */
public enum CaptureEventType {
    VIEW_APPEAR, VIEW_DISAPPEAR
}
