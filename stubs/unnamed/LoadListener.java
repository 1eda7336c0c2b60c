package unnamed;

/**
 * Stand-in for an internal of the AppLovin SDK renamed into the app (no registry serves the SDK): told when a native ad load ends.
 */
public interface LoadListener {
}
