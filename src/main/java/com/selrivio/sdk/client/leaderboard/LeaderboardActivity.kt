/*
 * Shows the online leaderboards of one game variant. onCreate takes the variant from the intent
 * and shows the boards only for a signed-in player; anyone else gets the sign-in popup, and
 * onSignInSuccess shows the boards afterwards. showBoards sets up the four tabs and the player's
 * own row, then selects the first tab. Each tab selection swaps in a new LeaderboardFragment,
 * given the board type and the variant. topLeadersData fills the three top places from a
 * LeaderboardData, and tapping one of those places shows that player's toast.
 */
package com.selrivio.sdk.client.leaderboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.databinding.LeaderBoardViewBinding
import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.client.SDKActivity
import com.selrivio.sdk.entity.LeaderBoardRow
import com.selrivio.sdk.entity.LeaderboardData
import com.selrivio.sdk.entity.LeaderboardType
import com.selrivio.sdk.utils.GameServiceUtils
import com.selrivio.sdk.utils.SDKUiUtils

/**
 * The online leaderboards of one game variant: a tab each for the lifetime, monthly, weekly and
 * ELO boards, the top three above the list that LeaderboardFragment shows, and the player's own
 * lifetime rank and score.
 */
class LeaderboardActivity : SDKActivity() {

    /**
     * These are the intent extras this screen reads. The leaderboard type is an id passed to
     * LeaderboardType.valueOf, and it defaults to 0 when the extra is absent.
     */
    companion object {
        const val EXTRA_GAME_VARIANT = "game_variant"
        const val EXTRA_LEADERBOARD_TYPE = "leaderboard_type"
    }

    /** The boards read while this screen is open, by leaderboard id. */
    class LeadersCache {
        /**
         * The map never expires entries, so a saved board is returned as it was saved until the
         * activity goes. Saving the same id again replaces the earlier data.
         */
        private val leaders = HashMap<String, LeaderboardData>()

        fun getLeaders(leaderboardId: String): LeaderboardData? = leaders[leaderboardId]

        fun saveLeaders(leaderboardId: String, data: LeaderboardData) {
            leaders[leaderboardId] = data
        }
    }

    val cache = LeadersCache()
    private lateinit var binding: LeaderBoardViewBinding
    private var gameVariant = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeaderBoardViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupSystemBarBehavior()
        // Without the extra, the screen uses the client's default game variant.
        gameVariant = intent.getIntExtra(EXTRA_GAME_VARIANT, SelriVioSDK.getInstance().client.defaultGameVariant())
        binding.ivClose.setOnClickListener { finish() }
        // If validate() fails, onCreate stops here: the close button already works, but neither
        // the boards nor the popup is shown.
        if (!validate()) return
        if (GameServiceUtils.isLoggedIn(this)) showBoards() else showSignInOptionPopup(true)
    }

    /** Signed in from the popup: its loader leaves fl_root, and the boards show. */
    override fun onSignInSuccess() {
        rootView()
        showBoards()
    }

    override fun adLoaderView(): ViewGroup? = binding.adLoaderViewRoot?.adLoadingView

    override fun popupView(): ViewGroup = binding.popupView

    private fun showBoards() {
        binding.tvToolbar.text = getString(R.string.sdk_leaderboard)
        binding.tvGameVariant.text = SelriVioSDK.getInstance().clientCallback.gameVariantTitle(gameVariant)
        // Each triple ties a tab's container, its title and its board type. The titles list is
        // read by the same index, so both lists must keep the same order: lifetime, monthly,
        // weekly, ELO.
        val tabs = listOf(
            Triple(binding.clTab1, binding.tvTab1, LeaderboardType.LIFETIME_LEADERBOARD),
            Triple(binding.clTab2, binding.tvTab2, LeaderboardType.MONTHLY_LEADERBOARD),
            Triple(binding.clTab3, binding.tvTab3, LeaderboardType.WEEKLY_LEADERBOARD),
            Triple(binding.clTab4, binding.tvTab4, LeaderboardType.ELO_LEADERBOARD),
        )
        val titles = listOf(R.string.sdk_lifetime, R.string.sdk_monthly, R.string.sdk_weekly, R.string.sdk_elo_tab)
        tabs.forEachIndexed { index, (tab, title, type) ->
            title.text = getString(titles[index])
            // Every tap passes all four titles, so selectTab can recolour each of them, not just
            // the tapped one.
            tab.setOnClickListener { selectTab(tabs.map { it.second }, title, type) }
        }
        val client = SelriVioSDK.getInstance().client
        // The monthly and weekly tabs are hidden unless the client shows periodic boards, and the
        // ELO tab is hidden unless ELO is supported.
        listOf(binding.clTab2, binding.clTab3).forEach { it.visibility = if (client.showPeriodicLeaderboards()) View.VISIBLE else View.GONE }
        binding.clTab4.visibility = if (client.isEloSupported) View.VISIBLE else View.GONE
        showPlayerRow()
        binding.tvViewPastResults?.setOnClickListener {
            startActivity(SelriVioSDK.getInstance().onlineMatchResultClient(this).getMatchResultsIntent(gameVariant))
        }
        loadAds(binding.adView)
        // The starting tab is the one whose type matches the extra. tabs.first throws if the type
        // is none of the four.
        val first = LeaderboardType.valueOf(intent.getIntExtra(EXTRA_LEADERBOARD_TYPE, 0))
        selectTab(tabs.map { it.second }, tabs.first { it.third == first }.second, first)
    }

    private fun selectTab(titles: List<TextView>, selected: TextView, type: LeaderboardType) {
        titles.forEach {
            // Only the tapped title takes the selected colour; every other title takes the
            // disabled colour.
            it.setTextColor(resources.getColor(if (it == selected) theme.tabSelectedTextColor else theme.tabDisabledTextColor))
        }
        // Each selection builds a fresh fragment, and replace puts it in place of the current one.
        // The argument keys "leaderboard_type" and "game_variant" are passed as literals here.
        val fragment = LeaderboardFragment.newInstance()
        fragment.arguments = Bundle().apply {
            putInt("leaderboard_type", type.id())
            putInt("game_variant", gameVariant)
        }
        supportFragmentManager.beginTransaction().replace(binding.flLeadersContainer.id, fragment).commit()
    }

    /** The player's own lifetime rank and score. */
    private fun showPlayerRow() {
        val user = SelriVioSDK.getInstance().getUser() ?: return
        binding.tvPlayerName.text = user.playerName
        SDKUiUtils.loadUserImage(binding.ivPlayer, this, user)
        // Passing false means the kept lifetime entry is given the player's current rank from the
        // board and saved again. The result is null when no entry was ever kept.
        val entry = LeaderboardClient.lifetimeLeaderboard(false, gameVariant)
        // A missing entry, or a rank of 0 or less, shows "-". A missing entry also shows a score
        // of 0.
        binding.tvRank.text = entry?.rank?.takeIf { it > 0 }?.let { SDKUiUtils.formatAmount(it) } ?: "-"
        binding.tvScore.text = SDKUiUtils.formatAmount(entry?.score ?: 0L)
    }

    /** Shows the board's first three above the list; a place with nobody stays hidden. */
    fun topLeadersData(leadersData: LeaderboardData) {
        val places = listOf(
            listOf(binding.tvPlayerOne, binding.tvPlayerOneRank, binding.tvPlayerOneScore) to binding.icPlayerOne,
            listOf(binding.tvPlayerTwo, binding.tvPlayerTwoRank, binding.tvPlayerTwoScore) to binding.icPlayerTwo,
            listOf(binding.tvPlayerThree, binding.tvPlayerThreeRank, binding.tvPlayerThreeScore) to binding.icPlayerThree,
        )
        // Place i shows topLeaders[i]. For example, with two leaders the third place turns
        // INVISIBLE, so it keeps its space in the layout.
        places.forEachIndexed { index, (texts, image) ->
            val row = leadersData.topLeaders.getOrNull(index)
            val visibility = if (row == null) View.INVISIBLE else View.VISIBLE
            texts.forEach { it.visibility = visibility }
            image.visibility = visibility
            if (row != null) {
                // The texts lists are ordered name, rank, score, which matches the indices 0, 1
                // and 2 used here.
                texts[0].text = row.pn
                texts[1].text = SDKUiUtils.formatAmount(row.rn)
                texts[2].text = SDKUiUtils.formatAmount(row.sc)
                SDKUiUtils.loadPlayerImage(image, this, row, theme.iconBGColor)
                image.setOnClickListener { showPlayerProfile(row) }
            }
        }
    }

    /** The tapped player's name, rank and score. */
    fun showPlayerProfile(row: LeaderBoardRow) {
        Toast.makeText(
            this,
            row.pn + "\n" + getString(R.string.sdk_rank_text) + SDKUiUtils.formatAmount(row.rn) +
                "\n" + getString(R.string.sdk_score) + SDKUiUtils.formatAmount(row.sc),
            Toast.LENGTH_LONG
        ).show()
    }
}
