package unnamed;

/** Stand-in for the input of a Compose text measure (Compose is not served here). */
public final class MeasureInput {
}
