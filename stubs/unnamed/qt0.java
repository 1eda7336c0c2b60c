package unnamed;

import android.graphics.drawable.ColorDrawable;

/** Stand-in for Compose's ColorPainter under its shrunk name: a plain fill of one color. */
public class qt0 extends fv4 {
    public final long color;

    public qt0(long color) {
        super(new ColorDrawable(kt0.toArgb(color)));
        this.color = color;
    }
}
