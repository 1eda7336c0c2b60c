/*
 * Binds each UserBadge to a badge row. onCreateViewHolder applies the theme's background, colours
 * and fonts once per holder, and onBindViewHolder fills in the badge's own content, lock overlay
 * and progress. updateData replaces the list and redraws every row.
 */
package z5

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.badges.model.UserBadge
import com.selrivio.inappmarket.databinding.BadgeRowBinding
import com.selrivio.sdk.entity.SDKTheme

/**
 * The badge list: each badge's icon, title and description, a lock while it is not unlocked, and
 * its progress (steps done of its total) when the badge shows progress. A tap hands the badge on.
 */
class BadgeAdapter(
    private val theme: SDKTheme,
    private var badges: List<UserBadge>,
    private val activity: Activity,
    private val onBadgeClick: (UserBadge) -> Unit
) : RecyclerView.Adapter<BadgeAdapter.Holder>() {

    class Holder(val binding: BadgeRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateData(newBadges: List<UserBadge>) {
        badges = newBadges
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = badges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = BadgeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.clBadgeContent.background = activity.resources.getDrawable(theme.containerListItemBG)
        binding.tvBadgeTitle.setTextColor(activity.resources.getColor(theme.containerListItemPrimaryTextColor))
        binding.tvBadgeDesc.setTextColor(activity.resources.getColor(theme.containerListItemSecondaryTextColor))
        binding.tvBadgeTitle.typeface = theme.fontTypeface
        binding.tvBadgeDesc.typeface = theme.fontTypeface
        binding.tvBadgeCount.typeface = theme.fontTypeface
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val userBadge = badges[position]
        val badge = userBadge.badge()
        val binding = holder.binding
        binding.ivBadge.setImageResource(badge.icon())
        binding.tvBadgeTitle.text = badge.title()
        binding.tvBadgeDesc.text = badge.description()
        // One visibility value drives both the lock icon and the locked background, so the two
        // always show or hide together.
        val locked = if (userBadge.isUnlocked) View.GONE else View.VISIBLE
        binding.ivBadgeLock.visibility = locked
        binding.bgLocked.visibility = locked
        // Progress shows only for a badge that allows it and is still locked. An unlocked badge
        // hides the whole progress block.
        if (badge.canShowBadgeProgress() && !userBadge.isUnlocked) {
            binding.clBadgeProgress.visibility = View.VISIBLE
            binding.tvBadgeCount.text = "${userBadge.steps}/${badge.totalSteps()}"
            // The bar's width follows the share of steps done, once the row is laid out.
            binding.badgeProgressBg.post {
                val params = binding.badgeProgress.layoutParams
                // Multiplying before dividing keeps integer precision. For example, a 200 px
                // background with 3 of 10 steps gives 200*3/10 = 60 px. coerceAtLeast(1) keeps a
                // zero total from dividing by zero.
                params.width = binding.badgeProgressBg.width * userBadge.steps / badge.totalSteps().coerceAtLeast(1)
                binding.badgeProgress.layoutParams = params
            }
        } else {
            binding.clBadgeProgress.visibility = View.GONE
        }
        // Set again on every bind, so a recycled row reports the badge it shows now.
        binding.root.setOnClickListener { onBadgeClick(userBadge) }
    }
}
