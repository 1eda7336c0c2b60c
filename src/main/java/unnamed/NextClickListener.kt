package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The how-to-play popup's next-page button: scrolls to the page after the one shown, [step] pages on. */
class NextClickListener(
    private val layoutManager: LinearLayoutManager,
    private val size: Int,
    private val views: HowToPlayViews,
    private val step: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val page = layoutManager.findFirstVisibleItemPosition()
        if (page + step < size) (views.rvHowToPlay as RecyclerView).smoothScrollToPosition(page + step)
    }
}
