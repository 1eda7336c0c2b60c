package unnamed

import android.content.res.Resources
import android.widget.TextView

/**
 * A look of the game's screens; AppThemes holds the ones there are.
 */
interface AppTheme

/** Colours a header text of a screen in this theme with the colour resource [color]. */
fun AppTheme.tintHeader(resources: Resources, color: Int, view: TextView) {
    view.setTextColor(resources.getColor(color))
}
