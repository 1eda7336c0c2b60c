package unnamed

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.watersort.Puzzle
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleItem
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData as UnblockItUserData
import com.selrivio.tictactoe.model.watersort.UserPuzzleData as WaterSortUserData

/**
 * The puzzle grid of the UnblockIt and WaterSort selection screens: one numbered cell a puzzle, in
 * list order. Items are UnblockIt puzzle ids, WaterSort puzzles or WaterSort grid items; [progress]
 * maps a puzzle id to its user data. A solved puzzle shows green, a locked WaterSort puzzle grey
 * (the first of a level is always open); tapping an open cell starts its game screen with
 * "EXTRA_PUZZLE_ID".
 */
class PuzzleGridAdapter(
    items: List<*>,
    @JvmField val level: Any?,
    @JvmField val progress: Map<String, *>,
    @JvmField val activity: Activity
) : RecyclerView.Adapter<PuzzleGridAdapter.Holder>() {

    private var items: List<Any> = items.filterNotNull()

    class Holder(val cell: TextView) : RecyclerView.ViewHolder(cell)

    fun submitList(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val cell = TextView(parent.context)
        val size = parent.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.icon_56)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        cell.gravity = Gravity.CENTER
        cell.setTextColor(parent.resources.getColor(R.color.white))
        return Holder(cell)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val puzzle: Puzzle? = when (item) {
            is WaterSortPuzzleItem -> item.puzzleData
            is Puzzle -> item
            else -> null
        }
        val puzzleId = puzzle?.id ?: item as? String
        val winCount = when (val data = progress[puzzleId]) {
            is UnblockItUserData -> data.winCount
            is WaterSortUserData -> data.winCount
            else -> 0
        }
        val open = puzzle == null || puzzle.isPuzzleUnlocked || position == 0
        holder.cell.text = if (open) (position + 1).toString() else "Locked"
        holder.cell.setBackgroundColor(holder.cell.resources.getColor(
            if (!open) R.color.grey_color else if (winCount > 0) R.color.green_color else R.color.blue_color))
        holder.cell.setOnClickListener {
            if (open && puzzleId != null) {
                val screen = if (puzzle == null) UnblockItGamePlayActivity::class.java else WaterSortPuzzleGamePlayActivity::class.java
                activity.startActivity(Intent(activity, screen).putExtra("EXTRA_PUZZLE_ID", puzzleId))
            }
        }
    }
}
