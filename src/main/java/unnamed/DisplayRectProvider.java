package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * The part of the display an activity can draw in.
 */
public interface DisplayRectProvider {
    Rect getSafeDisplayRect(Activity activity);
}
