package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Two roles under one name. The views of the how-to-play popup (R.layout.how_to_play_popup): its
 * pages, dots and arrows. And (DispatchRunnable3 case 9) Firestore's overlay calculator over a
 * user's queued batches, a stand-in of library internals: it looks the batches' documents up.
 */
class HowToPlayViews private constructor(
    @JvmField val root: ConstraintLayout?,
    @JvmField val bgHowToPlay: View?,
    @JvmField val ivNext: View?,
    @JvmField val ivPrevious: View?,
    @JvmField val llDots: View?,
    @JvmField val rvHowToPlay: View?,
    private val documentStore: kd5?,
) {
    constructor(root: ConstraintLayout, bgHowToPlay: View, ivNext: View, ivPrevious: View, llDots: View, rvHowToPlay: View) :
        this(root, bgHowToPlay, ivNext, ivPrevious, llDots, rvHowToPlay, null)

    constructor(documentStore: kd5, queue: ComponentBundle, overlays: Any?, index: Any?, kind: Int) :
        this(null, null, null, null, null, null, documentStore)

    /** The overlays of [documents] (the looked-up documents); the in-process store keeps none apart. */
    fun recalculateOverlays(documents: Any?): Any? = documents
}
