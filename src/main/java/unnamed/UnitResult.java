package unnamed;

import kotlin.Unit;

/**
 * The result of work that returns nothing.
 */
public final class UnitResult {
    public static final Object INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
