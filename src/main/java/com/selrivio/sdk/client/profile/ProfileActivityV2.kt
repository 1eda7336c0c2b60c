/*
 * Shows the signed-in player's profile once sign-in is settled: onCreate either builds it at once
 * or shows the sign-in popup and builds it in onSignInSuccess. showProfile inflates the screen
 * into the activity's root, themes it, and starts two coroutines on the lifecycle scope. One fills
 * the offline stats and then the unlocked badges; the other fills the online stats. The edit popup
 * lives in popupView, which hidePopup and the back key clear. The popup's name field, avatar row
 * and Proceed button share selectedAvatarId and previousTriedPlayerNames, so a name the backend
 * refused as taken is refused locally from then on, whatever its letter case.
 */
package com.selrivio.sdk.client.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.selrivio.SelriVioSDK
import com.selrivio.badges.model.UserBadge
import com.selrivio.badges.view.BadgeListActivity
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.databinding.ActivityProfileV2Binding
import com.selrivio.inappmarket.databinding.AvatarSelectionViewBinding
import com.selrivio.inappmarket.databinding.ProfileEditEnhancedViewBinding
import com.selrivio.sdk.client.EditProfileCallback
import com.selrivio.sdk.client.EditProfileError
import com.selrivio.sdk.client.SDKActivity
import com.selrivio.sdk.client.UserClient
import com.selrivio.sdk.entity.User
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import com.selrivio.sdk.utils.GameServiceUtils
import com.selrivio.sdk.utils.SDKUiUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The signed-in player's profile: picture and name, which the edit popup changes (a name within
 * the configured lengths that no other player holds, and an avatar of the game's), the online
 * ranks and score, and the games against the computer.
 */
class ProfileActivityV2 : SDKActivity() {

    /**
     * Assigned only in showProfile, so it is uninitialized while the sign-in popup is shown.
     */
    lateinit var binding: ActivityProfileV2Binding
    var gameVariant = 0

    /** Names the backend refused as taken, lowercased; the name check refuses them at once. */
    val previousTriedPlayerNames = HashSet<String>()

    /** The picture URL chosen in the edit popup; empty while none is chosen. */
    var selectedImg = ""

    /** The avatar chosen in the edit popup; null while none is chosen. */
    var selectedAvatarId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sdk)
        setupSystemBarBehavior()
        gameVariant = SelriVioSDK.getInstance().client.defaultGameVariant()
        // When the player is not signed in, the profile is built later by onSignInSuccess.
        if (GameServiceUtils.isLoggedIn(this)) showProfile() else showSignInOptionPopup(true)
    }

    override fun onSignInSuccess() = showProfile()

    override fun popupView(): ViewGroup = binding.popupView

    /**
     * Both the back key and Cancel empty and hide the popup area the same way.
     */
    override fun hidePopup(isBackPressed: Boolean) {
        binding.popupView.removeAllViews()
        binding.popupView.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The isInitialized check covers the sign-in path, where showProfile has not run yet. An
        // open popup takes the back key before the screen does.
        if (::binding.isInitialized && binding.popupView.visibility == View.VISIBLE) hidePopup(true)
        else super.onBackPressed()
    }

    private fun showProfile() {
        // The binding is attached to the SDK root as it is inflated, so no separate addView is
        // needed.
        binding = ActivityProfileV2Binding.inflate(layoutInflater, rootView(), true)
        binding.root.background = resources.getDrawable(theme.screenBG)
        binding.ivClose.setImageDrawable(resources.getDrawable(theme.btnClose))
        binding.ivClose.setOnClickListener { finish() }
        binding.tvEditProfile.setOnClickListener { showEditProfile() }
        binding.tvBadges.setOnClickListener { startActivity(Intent(this, BadgeListActivity::class.java)) }
        // Tinting runs first, so the button text colour set just below overrides it on those two
        // views.
        tintTexts(binding.root)
        for (button in listOf(binding.tvEditProfile, binding.tvBadges)) {
            button.background = resources.getDrawable(theme.primaryButtonBG)
            button.setTextColor(resources.getColor(theme.primaryButtonTextColor))
        }
        showPlayer()
        // The offline stats open the game's own stats screen (ClientCallback.showOfflineStats).
        binding.tvOfflineStatsValue.setOnClickListener { SelriVioSDK.getInstance().clientCallback.showOfflineStats(this) }
        // Runs on the main thread, where the lifecycle scope dispatches, and ends with the
        // activity. Badges load only after the stats are shown, and their lookup moves to the IO
        // dispatcher.
        lifecycleScope.launch {
            val stats = fetchOfflineStats()
            // The format takes total games, wins, losses and win percentage, in that order.
            binding.tvOfflineStatsValue.text = getString(
                R.string.sdk_offline_stats, stats.totalCount, stats.winCount, stats.lostCount, stats.winPercentage
            )
            showBadges(withContext(Dispatchers.IO) { showUnlockedBadges() })
        }
        lifecycleScope.launch {
            // Each of the three text holders passed in starts as "-".
            showOnlineStats(this@ProfileActivityV2, Ref.ObjectRef<String>().apply { element = "-" },
                Ref.ObjectRef<String>().apply { element = "-" }, Ref.ObjectRef<String>().apply { element = "-" })
        }
    }

    /** The screen's texts take the theme's text colour, as on the other SDK screens. */
    private fun tintTexts(view: View) {
        // Walks the whole tree depth-first, so nested TextViews and TextView subclasses, such as
        // edit fields, are tinted too.
        if (view is TextView) view.setTextColor(resources.getColor(theme.primaryTextColor))
        if (view is ViewGroup) view.children.forEach { tintTexts(it) }
    }

    /** The unlocked badges by the Badges button, by name, or a note when there are none. */
    private fun showBadges(unlocked: List<UserBadge>) {
        // Cleared first, so a repeated call replaces the list instead of appending to it.
        binding.llUnlockedBadges.removeAllViews()
        // With no badges unlocked, the list holds one entry, the no-badges note.
        val names = unlocked.map { it.badge.title() }.ifEmpty { listOf(getString(R.string.sdk_no_unlocked_badges)) }
        for (name in names) {
            binding.llUnlockedBadges.addView(TextView(this).apply {
                text = name
                // These views are created after tintTexts ran, so they are coloured here.
                setTextColor(resources.getColor(theme.primaryTextColor))
                setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.padding_8), 0)
            })
        }
    }

    private fun showPlayer() {
        // Without a user, the name and picture are left as they are.
        val user = SelriVioSDK.getInstance().getUser() ?: return
        binding.tvPlayerName.text = user.playerName
        SDKUiUtils.loadUserImage(binding.ivPlayer, this, user)
    }

    /** The edit popup: the name field checked on each edit, and the game's avatars to choose from. */
    private fun showEditProfile() {
        val user = SelriVioSDK.getInstance().getUser() ?: return
        // A pick left unsaved in an earlier popup is cleared, so Proceed sees only this popup's
        // choice.
        selectedImg = ""
        selectedAvatarId = null
        val popup = ProfileEditEnhancedViewBinding.inflate(layoutInflater, binding.popupView, false)
        val minLength = SDKRemoteConfigHelper.playerNameMinLength()
        val maxLength = SDKRemoteConfigHelper.playerNameMaxLength()
        // The watcher is attached before setText, so loading the current name is itself an edit it
        // checks.
        popup.etPlayerName.addTextChangedListener(
            PlayerNameTextWatcher(Ref.ObjectRef<String>().apply { element = "" }, maxLength, popup, minLength, this, user)
        )
        popup.etPlayerName.setText(user.playerName.orEmpty())
        SDKUiUtils.loadUserImage(popup.ivPlayer, this, user)
        showAvatars(popup, user)
        popup.btnCancel.setOnClickListener { hidePopup(false) }
        popup.btnProceed.setOnClickListener { saveProfile(popup, user, minLength, maxLength) }
        binding.popupView.removeAllViews()
        binding.popupView.addView(popup.root)
        binding.popupView.visibility = View.VISIBLE
    }

    /**
     * One cell is inflated per avatar, in list order, so cells[index] belongs to avatars[index].
     */
    private fun showAvatars(popup: ProfileEditEnhancedViewBinding, user: User) {
        val row = LinearLayout(this)
        val avatars = SelriVioSDK.getInstance().clientCallback.supportedInventoryItemList(IAMProductType.AVATAR)
        val cells = avatars.map { AvatarSelectionViewBinding.inflate(LayoutInflater.from(this), row, true) }
        fun select(avatarId: String?) {
            avatars.forEachIndexed { index, avatar ->
                cells[index].avatarSelectedView.visibility =
                    if (avatar.productId() == (avatarId ?: user.avatarId)) View.VISIBLE else View.INVISIBLE
            }
        }
        avatars.forEachIndexed { index, avatar ->
            val cell = cells[index]
            cell.ivAvatar.setImageResource(avatar.productImage())
            // Price and purchased marks are hidden because this row only picks an avatar.
            cell.llAvatarPrice.visibility = View.GONE
            cell.llAvatarPurchased.visibility = View.GONE
            cell.root.setOnClickListener {
                selectedAvatarId = avatar.productId()
                popup.ivPlayer.setImageResource(avatar.productImage())
                select(selectedAvatarId)
                // The name check also decides whether there is a change to save.
                popup.etPlayerName.text = popup.etPlayerName.text
            }
        }
        select(null)
        // The row sits in a horizontal scroller, so a long avatar list scrolls sideways inside the
        // popup.
        popup.avatarSelectionView.addView(HorizontalScrollView(this).apply { addView(row) })
    }

    private fun saveProfile(popup: ProfileEditEnhancedViewBinding, user: User, minLength: Int, maxLength: Int) {
        // Trimmed before checking, so with a minimum of 3, "  Al  " becomes "Al" (2 letters) and
        // nothing is sent.
        val name = popup.etPlayerName.text.toString().trim()
        // The same limits the watcher applies are checked again here, so a tap on Proceed while
        // the name is refused does nothing. A name refused as taken in any letter case counts too.
        if (name.length < minLength || name.length > maxLength || name.lowercase() in previousTriedPlayerNames) return
        // Nothing is sent when the name is unchanged and no different avatar was picked.
        if (name == user.playerName && (selectedAvatarId == null || selectedAvatarId == user.avatarId)) return
        // selectedAvatarId may be null, which sends no avatar choice with the name.
        UserClient.editProfile(name, selectedAvatarId, object : EditProfileCallback {
            override fun onSuccess(user: User) {
                hidePopup(false)
                // The header is reloaded from the SDK's current user, not from the user passed to
                // this callback.
                showPlayer()
            }

            override fun onFailure(error: EditProfileError, message: String?) {
                if (error == EditProfileError.USERNAME_ALREADY_EXISTS) {
                    // Stored lowercased to match the lowercase lookup above, so "Ann" and "ANN"
                    // are both refused from now on without asking the backend.
                    previousTriedPlayerNames.add(name.lowercase())
                    popup.tvNameError.text = getString(R.string.player_already_exist)
                    popup.tvNameError.visibility = View.VISIBLE
                    // Only the look changes; a tap still reaches saveProfile, which returns early
                    // because the name is now in previousTriedPlayerNames.
                    popup.btnProceed.background = resources.getDrawable(theme.disabledButtonBG)
                } else {
                    // For other errors the backend's message is shown, or the no-internet text
                    // without one. Proceed stays as it was, so the player can try again.
                    popup.tvNameError.text = message ?: getString(R.string.no_internet_message)
                    popup.tvNameError.visibility = View.VISIBLE
                }
            }
        })
    }
}
