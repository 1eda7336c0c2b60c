/*
 * Shows one leaderboard inside LeaderboardActivity, reading the leaderboard type and game variant
 * from the fragment arguments. onCreateView inflates the binding, tints and shows the spinner,
 * sets up the list and then calls loadData. loadData picks the leaderboard id from the SDK's
 * leaderboard callback and takes the data from the activity cache or from the network. showLeaders
 * hides the spinner, gives the full data to the activity for its top-leaders display and lists
 * otherLeaders through a LeaderboardAdapter. mActivity lives from onAttach to onDetach, and
 * _binding from onCreateView to onDestroyView.
 */
package com.selrivio.sdk.client.leaderboard

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.databinding.LeaderBoardFragmentViewBinding
import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.entity.LeaderboardData
import com.selrivio.sdk.entity.LeaderboardType
import com.selrivio.sdk.entity.SDKTheme

internal class LeaderboardFragment : Fragment() {

    companion object {
        fun newInstance(): LeaderboardFragment {
            return LeaderboardFragment()
        }
    }

    /**
     * Kept across view recreations, so a later cache hit can reuse this adapter instead of
     * building a new one.
     */
    private var leaderboardAdapter: LeaderboardAdapter?=null
    private var mActivity: LeaderboardActivity? = null

    /**
     * Non-null only between onCreateView and onDestroyView. The asynchronous callbacks test it
     * before touching any view.
     */
    private var _binding: LeaderBoardFragmentViewBinding? = null

    /**
     * Throws when _binding is null, which is why every path that can run after onDestroyView
     * checks _binding first.
     */
    private val binding get() = _binding!!

    private fun loadData(
        mActivity: LeaderboardActivity,
        leaderboardType: LeaderboardType,
        gameVariant: Int,
        theme: SDKTheme
    ) {
        // Monthly, weekly and Elo each map to their own id, and every other type falls back to the
        // lifetime id. Every id also depends on gameVariant.
        val leaderboardId = when (leaderboardType) {
            LeaderboardType.MONTHLY_LEADERBOARD -> SelriVioSDK.Companion.getInstance().leaderboardCallback().monthlyLeaderboardId(gameVariant)
            LeaderboardType.WEEKLY_LEADERBOARD -> SelriVioSDK.Companion.getInstance().leaderboardCallback().weeklyLeaderboardId(gameVariant)
            LeaderboardType.ELO_LEADERBOARD -> SelriVioSDK.Companion.getInstance().leaderboardCallback().eloLeaderboardId(gameVariant)
            else -> SelriVioSDK.Companion.getInstance().leaderboardCallback().lifetimeLeaderboardId(gameVariant)
        }
        // A cache hit is shown with forceRefresh false. A miss fetches from the network and saves
        // to the activity cache before showing. A failure hides the loading spinner.
        val cachedData = mActivity.cache.getLeaders(leaderboardId)
        if (cachedData != null) showLeaders(false, cachedData, theme, leaderboardType)
        else LeaderboardClient.requestLeadersList(leaderboardType, leaderboardId, {leadersData ->
            mActivity.cache.saveLeaders(leaderboardId, leadersData)
            // Passing true forces a new adapter, so freshly fetched rows replace any adapter built
            // from earlier data.
            showLeaders(true, leadersData, theme, leaderboardType)
        }, { if (_binding != null) binding.pbLoading.visibility = View.INVISIBLE })
    }

    private fun showLeaders(
        forceRefresh: Boolean,
        leadersData: LeaderboardData,
        theme: SDKTheme,
        leaderboardType: LeaderboardType
    ) {
        if (_binding!=null) {
            binding.pbLoading.visibility = View.INVISIBLE
            mActivity!!.topLeadersData(leadersData)
            // For example, a cache hit after the view is recreated keeps the earlier adapter,
            // while a network result always builds a new one.
            if (forceRefresh || leaderboardAdapter == null) {
                leaderboardAdapter =
                    LeaderboardAdapter(
                        mActivity!!,
                        SelriVioSDK.Companion.getInstance().userId()!!,
                        theme,
                        leaderboardType,
                        leadersData.otherLeaders, onPlayerClick = {
                            mActivity!!.showPlayerProfile(it)
                        }
                    )
            }
            // The adapter is assigned on every call, so a newly inflated RecyclerView is given the
            // kept adapter again.
            binding.rvLeaders.adapter = leaderboardAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a LeaderboardActivity host is stored. When mActivity is null, onCreateView casts
        // the host activity instead.
        if (context is LeaderboardActivity) {
            mActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LeaderBoardFragmentViewBinding.inflate(inflater, container, false)
        binding.pbLoading.visibility = View.VISIBLE
        val theme = SelriVioSDK.Companion.getInstance().clientCallback.sdkTheme()

        binding.pbLoading.indeterminateDrawable?.setColorFilter(
            resources.getColor(theme.listContainerNoteTextColor),
            PorterDuff.Mode.SRC_IN
        )

        // This cast throws if the hosting activity is not a LeaderboardActivity.
        val leaderboardActivity = mActivity ?: activity as LeaderboardActivity
        binding.rvLeaders.layoutManager = LinearLayoutManager(leaderboardActivity)
        binding.rvLeaders.setHasFixedSize(true)

        // When the arguments or their keys are missing, both values default to 0, so the type is
        // LeaderboardType.valueOf(0) and the variant is 0.
        val leaderboardType =
            LeaderboardType.valueOf(arguments?.getInt("leaderboard_type") ?: 0)
        val gameVariant = arguments?.getInt("game_variant") ?: 0
        loadData(leaderboardActivity, leaderboardType, gameVariant, theme)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on,
        // and it signals the pending callbacks to skip their view updates.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

}
