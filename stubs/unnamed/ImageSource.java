package unnamed;

/**
 * Stand-in for an internal of the InMobi ad SDK renamed into the app (no registry serves the SDK): where an ad image comes from.
 */
public interface ImageSource {
}
