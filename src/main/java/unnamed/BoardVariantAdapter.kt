package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.model.GameVariant

/**
 * One page a variant in the board pager, showing the variant's board preview; a tap on a page
 * hands its position to [onBoardClick].
 */
class BoardVariantAdapter(
    val variants: List<GameVariant>,
    private val onBoardClick: (Int) -> kotlin.Unit,
) : RecyclerView.Adapter<BoardVariantAdapter.BoardHolder>() {

    class BoardHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardHolder {
        val image = ImageView(parent.context)
        // ViewPager2 needs each page to fill the pager.
        image.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return BoardHolder(image)
    }

    override fun onBindViewHolder(holder: BoardHolder, position: Int) {
        holder.image.setImageResource(variants[position].boardPreview())
        holder.image.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onBoardClick(at)
        }
    }

    override fun getItemCount(): Int = variants.size
}
