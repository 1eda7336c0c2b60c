package unnamed;

import android.graphics.drawable.Drawable;

/** Stand-in for Compose's Painter under its shrunk name: what it draws, as a drawable. */
public class fv4 {
    public final Drawable drawable;

    public fv4(Drawable drawable) {
        this.drawable = drawable;
    }
}
