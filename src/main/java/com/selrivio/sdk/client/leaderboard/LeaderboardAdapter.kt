/*
 * Renders leaderboard rows as player cards with rank and score, and for types other than Elo also
 * the player name, country flag and avatar. onCreateViewHolder applies the theme's card
 * background, text colors and font once for each inflated row. onBindViewHolder then writes only
 * the data of that row. The row whose uid matches userId gets the "you" text after the name.
 * Tapping any row passes that row to onPlayerClick.
 */
package com.selrivio.sdk.client.leaderboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.inappmarket.R
import com.selrivio.sdk.entity.LeaderBoardRow
import com.selrivio.sdk.entity.LeaderboardType
import com.selrivio.sdk.entity.SDKTheme
import com.selrivio.sdk.utils.CountryCodeUtils
import com.selrivio.sdk.utils.SDKUiUtils

class LeaderboardAdapter(
    private val activity: Activity,
    private val userId: String,
    private val theme: SDKTheme,
    private val leaderboardType: LeaderboardType,
    private val leaderBoardRows: List<LeaderBoardRow>,
    private val onPlayerClick: (LeaderBoardRow) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the five row views of the player_row layout once per inflation.
     */
    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPlayerName: TextView = itemView.findViewById(R.id.tv_player)
        val tvScore: TextView = itemView.findViewById(R.id.tv_score)
        val tvRank: TextView = itemView.findViewById(R.id.tv_rank)
        val ivPlayer: ImageView = itemView.findViewById(R.id.iv_player)
        val cardBG: View = itemView.findViewById(R.id.cardBG)
    }

    override fun getItemCount(): Int {
        return leaderBoardRows.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ViewHolder
        val row = leaderBoardRows[position]
        // Elo rows set only the score and rank text, prefixed by the Elo label. Their name and
        // avatar are not written here.
        if (leaderboardType == LeaderboardType.ELO_LEADERBOARD) {
            viewHolder.tvScore.text = activity.getString(R.string.sdk_elo) + SDKUiUtils.formatAmount(row.sc)
            viewHolder.tvRank.text = activity.getString(R.string.sdk_rank_text) + SDKUiUtils.formatAmount(row.rn)
        } else {
            viewHolder.tvScore.text = activity.getString(R.string.sdk_score) + SDKUiUtils.formatAmount(row.sc)
            viewHolder.tvRank.text = activity.getString(R.string.sdk_rank_text) + SDKUiUtils.formatAmount(row.rn)

            SDKUiUtils.loadPlayerImage(
                viewHolder.ivPlayer, activity, row, theme.iconBGColor
            )
            // A null or empty country code, or "GL", yields no flag, so the name then gets no
            // trailing space either.
            val countryEmoji = if (row.cc.isNullOrEmpty() || row.cc == "GL") ""
            else CountryCodeUtils.getFlagEmoji(row.cc)
            // For example, a matching uid with cc "DE" gives pn, then the you text, a space and
            // the flag. With cc "GL" the result is just pn followed by the you text.
            if (row.uid == userId) {
                viewHolder.tvPlayerName.text = if (countryEmoji.isNotEmpty())
                    row.pn + activity.getString(R.string.sdk_you_text) + " " + countryEmoji
                else
                    row.pn + activity.getString(R.string.sdk_you_text)
            } else {
                viewHolder.tvPlayerName.text = if (countryEmoji.isNotEmpty()) row.pn + " " + countryEmoji
                else row.pn
            }
        }

        // The listener is set again on each bind so that it captures this position's row.
        viewHolder.itemView.setOnClickListener {
            onPlayerClick(row)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.player_row, parent, false)
        val viewHolder = ViewHolder(view)
        // Theme styling is the same for every row, so it is applied once when the view is created
        // rather than on each bind.
        viewHolder.cardBG.background = activity.resources.getDrawable(theme.containerListItemBG)
        viewHolder.tvPlayerName.setTextColor(activity.resources.getColor(theme.containerListItemPrimaryTextColor))
        viewHolder.tvPlayerName.typeface = theme.fontTypeface
        viewHolder.tvScore.setTextColor(activity.resources.getColor(theme.containerListItemSecondaryTextColor))
        viewHolder.tvScore.typeface = theme.fontTypeface
        viewHolder.tvRank.setTextColor(activity.resources.getColor(theme.containerListItemSecondaryTextColor))
        viewHolder.tvRank.typeface = theme.fontTypeface
        return viewHolder
    }


}
