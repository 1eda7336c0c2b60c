/*
 * Builds each page in code as a padded black TextView, then fills it at bind time with the string
 * resource at that position in items, so page count and order follow items alone.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.R

/** The pages of the Sudoku how-to-play popup, one text each, a page as wide as the list. */
class HowToPlayAdapter : RecyclerView.Adapter<HowToPlayAdapter.PageHolder>() {

    /**
     * Adding a string id here adds a page with no other change.
     */
    @JvmField
    val items = listOf(R.string.sudoku_how_to_play_1, R.string.sudoku_how_to_play_2, R.string.sudoku_how_to_play_3)

    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // These padding values are raw pixels, not dp.
        text.setPadding(32, 16, 32, 16)
        text.setTextColor(parent.context.resources.getColor(R.color.black))
        return PageHolder(text)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // An Int passed to setText is read as a resource id, so items must hold string ids;
        // position runs 0 to 2 here.
        holder.text.setText(items[position])
    }

    override fun getItemCount() = items.size
}
