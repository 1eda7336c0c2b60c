package unnamed;

import android.content.Context;

/** Stand-in for an overscroll effect (library internals, not served under this name). */
public final class OverscrollEffect {
    public final Context context;
    public final float density;
    public final long glowColor;
    public final Object padding;

    public OverscrollEffect(Context context, float density, long glowColor, Object padding) {
        this.context = context;
        this.density = density;
        this.glowColor = glowColor;
        this.padding = padding;
    }
}
