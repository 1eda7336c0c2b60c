/*
 * Validates the player-name field on every text change, updating a length counter, an error label
 * and the proceed button's background. beforeTextChanged saves the old text in the shared ref, so
 * onTextChanged can put it back when the new text exceeds the maximum length. The checks run in
 * order: too short, then a name that has already been tried, then whether anything differs from
 * the saved user. Proceed looks enabled only when every check passes and the name, image or avatar
 * has changed.
 */
package com.selrivio.sdk.client.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.databinding.ProfileEditEnhancedViewBinding
import com.selrivio.sdk.entity.User
import kotlin.jvm.internal.Ref

class PlayerNameTextWatcher(
    private val prevPlayerName: Ref.ObjectRef<String>,
    private val playerNameMaxLength: Int,
    private val profileBinding: ProfileEditEnhancedViewBinding,
    private val playerNameMinLength: Int,
    private val activity: ProfileActivityV2,
    private val user: User
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        prevPlayerName.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if ((s?.length ?: 0) > playerNameMaxLength) {
            // For example, with a maximum of 12, a paste that reaches 15 characters restores the
            // text that was there before the change.
            profileBinding.etPlayerName.setText(prevPlayerName.element)
        }
        // The name is read back from the field rather than from s, so a rollback above is
        // reflected in the counter and the checks.
        val playerNameText = profileBinding.etPlayerName.text.toString()
        profileBinding.tvNameLength.text = "${playerNameText.length}/$playerNameMaxLength"
        if (playerNameText.length < playerNameMinLength) {
            profileBinding.btnProceed.background =
                activity.resources.getDrawable(activity.theme.disabledButtonBG)
            profileBinding.tvNameError.text =
                activity.getString(R.string.sdk_min_length_error) + playerNameMinLength
            profileBinding.tvNameError.visibility = View.VISIBLE
        } else if (activity.previousTriedPlayerNames.contains(playerNameText.lowercase())) {
            profileBinding.btnProceed.background =
                activity.resources.getDrawable(activity.theme.disabledButtonBG)
            profileBinding.tvNameError.text =
                activity.getString(R.string.player_already_exist)
            profileBinding.tvNameError.visibility = View.VISIBLE
        } else {
            // Proceed stays disabled while nothing differs from the saved profile
            if (playerNameText == user.playerName && (activity.selectedImg.length <= 0 || activity.selectedImg == user.playerImg) && (activity.selectedAvatarId == null || activity.selectedAvatarId == user.avatarId)) {
                profileBinding.btnProceed.background =
                    activity.resources.getDrawable(activity.theme.disabledButtonBG)
            } else {
                profileBinding.btnProceed.background =
                    activity.resources.getDrawable(activity.theme.primaryButtonBG)
            }

            profileBinding.tvNameError.text = ""
            profileBinding.tvNameError.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
