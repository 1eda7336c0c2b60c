/*
 * Shows badge categories as tabs and keeps at most one selected category in selected. Each bind
 * styles a tab by whether it equals selected. A tap toggles the selection, redraws all tabs so the
 * old one loses its highlight, then reports the new choice. Null means no category is chosen.
 */
package z5

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.badges.model.BadgeCategory
import com.selrivio.inappmarket.databinding.BadgeCategoryRowBinding
import com.selrivio.sdk.entity.SDKTheme

/**
 * The badge categories as a strip of tabs. A tap selects a category, a tap on the selected one
 * clears the choice; the choice (null for all badges) is handed on.
 */
class CategoryAdapter(
    private val theme: SDKTheme,
    private val categories: List<BadgeCategory>,
    private val activity: Activity,
    private val onCategorySelected: (BadgeCategory?) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    class Holder(val binding: BadgeCategoryRowBinding) : RecyclerView.ViewHolder(binding.root)

    private var selected: BadgeCategory? = null

    fun getSelectedCategory(): BadgeCategory? = selected

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = BadgeCategoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.tvCategory.typeface = theme.fontTypeface
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        val binding = holder.binding
        // With nothing selected (null), no tab is highlighted.
        val isSelected = category == selected
        binding.tvCategory.text = category.title()
        binding.ivCategory.setImageResource(category.icon())
        binding.ivSelectedCategory.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        binding.badgeCategoryBg.background =
            activity.resources.getDrawable(if (isSelected) theme.tabSelectedBG else theme.tabDisabledBG)
        binding.tvCategory.setTextColor(
            activity.resources.getColor(if (isSelected) theme.tabSelectedTextColor else theme.tabDisabledTextColor)
        )
        // The spacers appear only on the first and last tabs, padding the strip's two ends. With a
        // single category, both spacers show on the same tab.
        binding.leftSpaceView.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.rightSpaceView.visibility = if (position == categories.size - 1) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            // Uses the isSelected value captured when the row was bound. Tapping the highlighted
            // tab clears the selection, and tapping any other tab selects it.
            selected = if (isSelected) null else category
            // Every row is redrawn because both the previously selected tab and the new one change
            // their look.
            notifyDataSetChanged()
            onCategorySelected(selected)
        }
    }
}
