package unnamed;

/**
 * A value that stands for "empty", told apart from every other value by its identity.
 */
public final class SentinelEmpty {
}
