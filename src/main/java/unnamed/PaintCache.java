package unnamed;

import android.graphics.Paint;

/**
 * One Paint per thread, for measuring typefaces.
 */
public final class PaintCache {
    public static final ThreadLocal<Paint> PAINT = new ThreadLocal<>();

    private PaintCache() {
    }
}
