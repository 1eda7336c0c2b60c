package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The dashboard's composable content, set on its compose view. Compose is not served, so the
 * content composes nothing.
 */
public final class DashboardComposables {
    public static final Function2<Object, Integer, kotlin.Unit> content = (composer, changed) -> kotlin.Unit.INSTANCE;

    private DashboardComposables() {
    }
}
