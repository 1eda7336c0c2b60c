/*
 * Shows each given badge as a bare square ImageView built in code, with no layout inflated. The
 * icon size comes from a dimension resource. Binding sets the image, the accessibility description
 * and the click handler from the badge at that position. updateData swaps the list and redraws all
 * rows.
 */
package z5

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.badges.model.UserBadge
import com.selrivio.inappmarket.R
import com.selrivio.sdk.entity.SDKTheme

/** The icons of the unlocked badges; a tap hands the badge on. */
class UnlockedBadgeAdapter(
    private val activity: Activity,
    private val theme: SDKTheme,
    private var badges: List<UserBadge>,
    private val onBadgeClick: (UserBadge) -> Unit
) : RecyclerView.Adapter<UnlockedBadgeAdapter.Holder>() {

    class Holder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    fun updateData(newBadges: List<UserBadge>) {
        badges = newBadges
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = badges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = activity.resources.getDimensionPixelSize(R.dimen.icon_52)
        val icon = ImageView(activity)
        // RecyclerView.LayoutParams, because the icon is a direct child of the RecyclerView; width
        // and height are both the icon_52 size.
        icon.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(icon)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val userBadge = badges[position]
        holder.icon.setImageResource(userBadge.badge().icon())
        // The title doubles as the content description, so screen readers can name the icon.
        holder.icon.contentDescription = userBadge.badge().title()
        holder.icon.setOnClickListener { onBadgeClick(userBadge) }
    }
}
