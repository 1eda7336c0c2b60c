/*
 * Shows the player's badges in three parts: a category strip, the full badge list and a panel of
 * unlocked badges. loadContent reads the badge data on the IO dispatcher and stores it in shared
 * fields. Back on the main thread it may open one popup, then builds the adapters the first time
 * and refreshes them on later calls. Every popup is inflated into the single popupView container,
 * and hidePopupView and the back button empty it. The companion function starts this screen with a
 * reveal key that loadContent later reads from the intent.
 */
package com.selrivio.badges.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.databinding.ActivityBadgeDataListBinding
import com.selrivio.inappmarket.databinding.BadgeWhatsNewBinding as BadgeRevealViewBinding
import com.selrivio.sdk.client.SDKActivity
import com.selrivio.sdk.firebase.SDKAnalyticsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.selrivio.badges.data.BadgeRepository
import com.selrivio.badges.data.BadgesDao
import com.selrivio.badges.data.BadgesService
import com.selrivio.sdk.client.GGAchievementClient
import com.selrivio.badges.model.UserBadge as Badge
import com.selrivio.badges.model.BadgeCategory
import com.selrivio.badges.model.BadgeComputationData as BadgeData
import com.selrivio.badges.model.BadgeType
import z5.BadgeAdapter
import z5.BadgePopupHelper
import z5.CategoryAdapter
import z5.UnlockedBadgeAdapter
import unnamed.BadgeShareAction

class BadgeListActivity : SDKActivity() {

    companion object {
        /**
         * Unlocks the badges the player has earned by now (and pushes them to Play Games), then,
         * when one was unlocked now, opens the list with its reveal. Returns whether it did.
         */
        suspend fun unlockBadgesAndReveal(activity: Activity): Boolean {
            withContext(Dispatchers.IO) { BadgesService.unlockBadges(true) }
            GGAchievementClient.instance.syncGGAchievements(activity)
            // Only the first badge with a pending reward, in userBadges() order, gives the key
            // passed on; if there is none, the activity is not started.
            val reward = BadgesDao.userBadges().firstOrNull { it.rewardPending } ?: return false
            activity.startActivity(Intent(activity, BadgeListActivity::class.java).putExtra("badge_key_reveal", reward.key))
            return true
        }
    }

    /**
     * The adapters stay null until the first loadContent builds them; later loads reuse them and
     * push new data instead of replacing them.
     */
    private var badgeAdapter: BadgeAdapter? = null
    private var unlockedAdapter: UnlockedBadgeAdapter? = null
    private var categoryAdapter: CategoryAdapter? = null
    private lateinit var binding: ActivityBadgeDataListBinding
    private var badgeData: BadgeData? = null
    /**
     * Holds the full, unfiltered list from the last load; filterBadges always derives its result
     * from this list, not from what the adapter shows.
     */
    private var badges: List<Badge> = mutableListOf()
    private var unlockedBadges: List<Badge> = mutableListOf()
    /**
     * onCreate already calls loadContent, so the first onResume skips it to avoid loading twice;
     * every later resume reloads.
     */
    private var isFirstResume = true

    override fun adLoaderView(): ViewGroup {
        return binding.adLoaderViewRoot.adLoadingView
    }

    override fun hidePopup(animate: Boolean) {

    }

    override fun notPermanentUser(product: IAMProduct) {

    }

    override fun onBackPressed() {
        val popupView = binding.popupView
        // While a popup is showing, back only closes it and the activity stays open.
        if (popupView.visibility == View.VISIBLE) {
            hidePopupView()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBadgeDataListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupSystemBarBehavior()

        binding.tvUnlockedBadges.typeface = theme.fontTypeface
        binding.tvNoUnlockedBadges.typeface = theme.fontTypeface

        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvBadges.setLayoutManager(linearLayoutManager)
        binding.rvBadges.setHasFixedSize(true)

        binding.rvBadgeCategories.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        binding.rvBadgeCategories.setHasFixedSize(true)
        // A screenOrientation() of 0 gives a three-column grid; any other value gives a single
        // horizontal row.
        binding.rvUnlockedBadges.setLayoutManager(
            if (SelriVioSDK.getInstance().client.screenOrientation() == 0) GridLayoutManager(
                this,
                3
            ) else LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        binding.rvUnlockedBadges.setHasFixedSize(true)
        loadAds(binding.bannerAdContainer)
        // The empty listener makes the container clickable, so taps on the popup backdrop are
        // consumed instead of reaching the lists beneath it.
        binding.popupView.setOnClickListener {
        }
        applyThemeColors()
        loadContent()
    }

    override fun onResume() {
        super.onResume()

        if (!isFirstResume) {
            // Refresh the data when coming back to this screen
            loadContent()
        }
        isFirstResume = false
    }

    private fun loadContent() {

        lifecycleScope.launch {
            // The badge fields are assigned on the IO thread, and the main thread reads them only
            // after withContext returns. The callback must return non-null data, because
            // badgeData!! throws otherwise.
            val badgeReward = withContext(Dispatchers.IO) {
                badgeData = SelriVioSDK.getInstance().clientCallback.badgeComputationData() as BadgeData?
                badges =
                    BadgeRepository.getBadgesFromRepo(badgeData!!)
                unlockedBadges = badges.filter { it.isUnlocked }
                // The key is the extra set by unlockBadgesAndReveal; the block's result is the
                // reward looked up for it.
                val key = intent.getStringExtra("badge_key_reveal")
                BadgeRepository.getAndRemoveBadgeReward(key)
            }

            val showPopup = intent.getBooleanExtra("show_badge_popup", false)
            val badgeId = intent.getIntExtra("badge_id", -1)
            // An explicit popup request wins over a reward. It needs show_badge_popup to be true
            // and badge_id to differ from -1, and if no badge matches the id, nothing is shown.
            if (showPopup && badgeId != -1) {
                val badge = badges.find { it.badge.id() == badgeId }
                if (badge != null) {
                    showBadgePopup(badge)
                }
            } else if (badgeReward != null) {
                BadgePopupHelper.showBadgeRewardPopup(
                    this@BadgeListActivity,
                    binding.popupView,
                    badgeReward,
                    false
                ) {
                    hidePopupView()
                }
            }
            val bCategories = BadgeRepository.getBadgeCategories()
            // With a single category the strip is hidden and categoryAdapter stays null. Later
            // refreshes then filter with null and show the full list.
            if (bCategories.size == 1) {
                binding.rvBadgeCategories.visibility = View.GONE
            } else {
                binding.rvBadgeCategories.visibility = View.VISIBLE
                if (categoryAdapter == null) {
                    categoryAdapter = CategoryAdapter(theme, bCategories, this@BadgeListActivity) {
                        filterBadges(it)
                    }
                    binding.rvBadgeCategories.adapter = categoryAdapter!!
                }
            }
            // Set up the badge adapter, or refresh its data
            if (badgeAdapter == null) {

                badgeAdapter = BadgeAdapter(theme, badges, this@BadgeListActivity) {
                    showBadgePopup(it)
                }
                binding.rvBadges.adapter = badgeAdapter!!
            } else {
                // If a category is selected, filter the badges again
                val selectedCategory = categoryAdapter?.getSelectedCategory()
                // When there is no category adapter, or nothing is selected, the value is null and
                // the unsorted full list is shown.
                filterBadges(selectedCategory)
            }

            // Update or Setup unlocked badges
            if (unlockedBadges.isNotEmpty()) {
                binding.tvNoUnlockedBadges.visibility = View.GONE
                binding.rvUnlockedBadges.visibility = View.VISIBLE
                if (unlockedAdapter == null) {
                    unlockedAdapter = UnlockedBadgeAdapter(
                        this@BadgeListActivity,
                        theme,
                        unlockedBadges
                    ) {
                        showBadgePopup(it)
                    }
                    binding.rvUnlockedBadges.adapter = unlockedAdapter!!
                } else {
                    unlockedAdapter!!.updateData(unlockedBadges)
                }
            } else {
                binding.tvNoUnlockedBadges.visibility = View.VISIBLE
                // INVISIBLE, not GONE, so the empty list keeps its place in the layout next to the
                // message.
                binding.rvUnlockedBadges.visibility = View.INVISIBLE
            }
        }
    }

    override fun onSignInSuccess() {

    }

    override fun popupView(): ViewGroup {
        return binding.popupView
    }

    override fun rewardAdStateChanged(isLoaded: Boolean) {

    }

    private fun applyThemeColors() {
        binding.clRoot.background = resources.getDrawable(theme.screenBG)
        binding.clUnlockedBadges.background = resources.getDrawable(theme.containerListItemBG)

        binding.tvUnlockedBadges.setTextColor(
            resources.getColor(theme.primaryTextColor)
        )

        binding.tvNoUnlockedBadges.setTextColor(
            resources.getColor(theme.secondaryTextColor)
        )
    }

    /**
     * Each call inflates a fresh reveal layout into popupView. A locked badge shows the unlock
     * button; an unlocked badge shows the label and the share view instead.
     */
    fun showBadgePopup(badge: Badge) {
        val popUpLay = BadgeRevealViewBinding.inflate(
            layoutInflater,
            binding.popupView,
            false
        )
        if (badge.isUnlocked) {
            popUpLay.tvUnlockedBadges.visibility = View.VISIBLE
            popUpLay.btnBadgeUnlocked.visibility = View.GONE
        } else {
            popUpLay.tvUnlockedBadges.visibility = View.GONE
            popUpLay.btnBadgeUnlocked.visibility = View.VISIBLE
        }
        popUpLay.apply {
            bgView.background = resources.getDrawable(theme.badgeRevealBG)
            tvBadgeTitle.typeface = theme.fontTypeface
            tvBadgeDesc.typeface = theme.fontTypeface
            btnBadgeUnlocked.typeface = theme.fontTypeface
            // The icon starts at the animator's first value, so it does not jump while the 300 ms
            // start delay runs.
            ivRevealBadge.scaleX = 0.4f
            ivRevealBadge.scaleY = 0.4f
            tvBadgeTitle.text =
                badge.badge.title()
            tvBadgeDesc.text = badge.badge.description()
            ivRevealBadge.setImageResource(badge.badge.icon())
            val scaleX =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f, 1f)
            val scaleY =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f, 1f)
            // The icon rises by the icon_52 dimension while it grows from 0.4 to 1. With the
            // delay, the motion ends 300 + 1400 = 1700 ms after start.
            val translateY =
                PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_Y,
                    0f,
                    -resources.getDimension(R.dimen.icon_52)
                )

            val animator =
                ObjectAnimator.ofPropertyValuesHolder(ivRevealBadge, scaleX, scaleY, translateY)
            animator.startDelay = 300
            animator.duration = 1400
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
            btnBadgeUnlocked.setOnClickListener {
                // The popup is cleared first, then the badge's own action runs with the data from
                // the last load, which may be null.
                hidePopupView()
                badge.badge.startGameToUnlock(this@BadgeListActivity, badgeData)
                SDKAnalyticsCommon.sendCustomEvent(
                    this@BadgeListActivity,
                    "btnBadgeUnlockedClick",
                    "btnBadgeUnlockedClick_${badge.badge.id()}",
                    "btnBadgeUnlockedClick",
                    "btnBadgeUnlockedClick"
                )
            }
            ivPopupClose.setOnClickListener {
                hidePopupView()
            }
            // An unlocked badge can be shared through the system's share sheet.
            root.findViewById<View>(R.id.tvBadgeShare).apply {
                visibility = if (badge.isUnlocked) View.VISIBLE else View.GONE
                setOnClickListener { shareView ->
                    BadgeShareAction(
                        badge.badge.title(), this@BadgeListActivity,
                        {
                            SDKAnalyticsCommon.sendCustomEvent(
                                this@BadgeListActivity, "btnBadgeShareClick",
                                "btnBadgeShareClick_${badge.badge.id()}", "btnBadgeShareClick", "btnBadgeShareClick"
                            )
                        },
                        shareView, { Unit }, { Unit }, getString(R.string.badge_share_message), 0
                    ).invoke()
                }
            }
        }

        binding.popupView.addView(popUpLay.root)
        binding.popupView.visibility = View.VISIBLE
    }

    private fun hidePopupView() {
        // Removing the views lets the next showBadgePopup start with an empty container instead of
        // stacking layouts.
        binding.popupView.removeAllViews()
        binding.popupView.visibility = View.INVISIBLE
    }


    /**
     * Null shows the full list in repository order. A leaderboard category selects by badge type,
     * whatever category those badges belong to; any other category selects by equal category. A
     * selected category's result is sorted by defaultOrdering, so orderings 3, 1, 2 are shown as
     * 1, 2, 3. badgeAdapter must already exist; loadContent creates it before any category tap can
     * arrive.
     */
    private fun filterBadges(category: BadgeCategory?) {
        if (category != null) {
            val filteredBadges = if (category.badgeType() == BadgeType.LEADERBOARD)
                badges.filter { it.badge.badgeType() == BadgeType.LEADERBOARD }
            else
                badges.filter { it.badge.badgeCategory() == category }
            badgeAdapter!!.updateData(filteredBadges.sortedWith(DefaultOrderComparator()))
            return
        }
        badgeAdapter!!.updateData(badges)
    }
}
