package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves [pager] to the page at the position it is given, scrolling smoothly; the board pager
 * hands it the position of a tapped board. [kind] 3 is the only kind the screens create.
 */
class PagerAction(val pager: ViewPager2, val kind: Int) : (Int) -> kotlin.Unit {
    override fun invoke(position: Int) {
        if (position != pager.currentItem) pager.setCurrentItem(position, true)
    }
}
