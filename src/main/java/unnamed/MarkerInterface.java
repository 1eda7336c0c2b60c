/*
 * Declares a subtype of SharedBase that adds no members of its own.
 */
package unnamed;

public interface MarkerInterface extends SharedBase {}
