package com.selrivio.sdk.utils

import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Width limits for the game screens on tablets. */
object SDKTabletUtils {
    /** Smallest screen width, in dp, from which the screen counts as a tablet. */
    private const val TABLET_MIN_WIDTH_DP = 600

    /** Widest the content grows on a tablet, in dp. */
    private const val CONTENT_MAX_WIDTH_DP = 600

    /** The content's maximum width in pixels on a tablet; null on a phone, where content fills the width. */
    @JvmStatic
    fun contentMaxWidthPx(resources: Resources): Int? {
        val configuration = resources.configuration
        if (configuration.smallestScreenWidthDp < TABLET_MIN_WIDTH_DP) return null
        return (CONTENT_MAX_WIDTH_DP * resources.displayMetrics.density).toInt()
    }

    /** Caps a match-constraint width of a ConstraintLayout child at [maxWidth] pixels. */
    @JvmStatic
    fun capMatchConstraintWidth(view: View, maxWidth: Int) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.matchConstraintMaxWidth = maxWidth
        view.layoutParams = params
    }
}
