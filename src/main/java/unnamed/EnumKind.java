package unnamed;

/**
 * The kind of a serialized enum.
 */
public final class EnumKind {
}
