/*
 * Three parsing strictness modes, LENIENT, LEGACY_STRICT and STRICT, with ordinals 0 to 2 in that
 * order.
 */
package unnamed;

public enum ParsingStrictness {
    LENIENT,
    LEGACY_STRICT,
    STRICT
}
