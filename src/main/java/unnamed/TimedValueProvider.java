/*
 * Produces an AnimationTransition from an ExtractorInput at a given time. reset() is optional and
 * does nothing by default.
 */
package unnamed;

public interface TimedValueProvider {
    AnimationTransition createTransition(ExtractorInput extractorInput, long time);

    default void reset() {
    }
}
