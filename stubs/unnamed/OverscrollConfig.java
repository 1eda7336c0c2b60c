package unnamed;

import android.content.Context;

/** Stand-in for an overscroll configuration (library internals, not served under this name). */
public final class OverscrollConfig {
    public final Context context;
    public final float density;
    public final long glowColor;
    public final Object padding;

    public OverscrollConfig(Context context, float density, long glowColor, Object padding) {
        this.context = context;
        this.density = density;
        this.glowColor = glowColor;
        this.padding = padding;
    }
}
