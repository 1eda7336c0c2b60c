package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.ChallengeLevels

/**
 * The challenge trail: one row per level, level 1 at position 0, each level a numbered dot placed
 * across the width as the trail's line runs (AppContextHolder.horizontalFractions). Levels up to
 * [unlockedLevel] are open (the unlocked one larger and in the accent colour, the won ones green),
 * the others grey; a tap hands the level to [onLevelClick].
 */
class ChallengeTrailAdapter(
    private val onLevelClick: (Int) -> kotlin.Unit,
) : RecyclerView.Adapter<ChallengeTrailAdapter.LevelHolder>() {

    /** The highest level that can be played. */
    var unlockedLevel: Int = ChallengeLevels.unlockedLevel()

    class LevelHolder(val row: FrameLayout, val dot: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        val res = parent.resources
        val row = FrameLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            res.getDimensionPixelSize(R.dimen.icon_60) + 2 * res.getDimensionPixelSize(R.dimen.padding_8))
        val dot = TextView(parent.context)
        dot.id = R.id.clChallengeNode
        dot.gravity = Gravity.CENTER
        dot.setTextColor(res.getColor(R.color.white))
        row.addView(dot)
        return LevelHolder(row, dot)
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        val level = position + 1
        val res = holder.row.resources
        val current = level == unlockedLevel
        val size = res.getDimensionPixelSize(if (current) R.dimen.icon_56 else R.dimen.icon_52)
        holder.dot.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL)
        holder.dot.text = level.toString()
        holder.dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(res.getColor(when {
                current -> R.color.t1_theme
                level < unlockedLevel -> R.color.green_color
                else -> R.color.grey_color
            }))
        }
        // The same x as the trail's line: a fraction of the width left once the dot is placed.
        holder.row.post {
            val fraction = AppContextHolder.horizontalFractions[position % 8].coerceIn(0.10f, 0.90f)
            holder.dot.translationX = fraction * (holder.row.width - size)
        }
        holder.dot.setOnClickListener { onLevelClick(level) }
    }

    override fun getItemCount(): Int = ChallengeLevels.TOTAL
}
