package unnamed;

/** Stand-in for Compose text's layout measurer (Compose is not served here): measures an input into a packed int size. */
public interface LayoutMeasurer {
    long measure(MeasureInput input);
}
