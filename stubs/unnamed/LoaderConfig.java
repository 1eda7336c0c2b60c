package unnamed;

/** Stand-in for Coil's image loader options (Coil is not served here). */
public final class LoaderConfig {
}
