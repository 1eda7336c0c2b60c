package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the how-to-play popup (R.layout.how_to_play_popup): its pages, dots and arrows. */
class HowToPlayViews(
    @JvmField val root: ConstraintLayout,
    @JvmField val bgHowToPlay: View,
    @JvmField val ivNext: View,
    @JvmField val ivPrevious: View,
    @JvmField val llDots: View,
    @JvmField val rvHowToPlay: View,
)
