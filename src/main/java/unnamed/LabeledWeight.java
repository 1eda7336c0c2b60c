/*
 * Holds a mutable string label paired with a float weight, with no behaviour.
 */
package unnamed;

public final class LabeledWeight {
    public String label;
    public float weight;
}
