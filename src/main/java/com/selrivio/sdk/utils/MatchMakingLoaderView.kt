package com.selrivio.sdk.utils

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

/**
 * The opponent's avatar in the quick match waiting room: it turns while an opponent is searched
 * for, and shows the opponent's picture once the match is found.
 */
class MatchMakingLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    private val searching = RotateAnimation(
        0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1200
        repeatCount = Animation.INFINITE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation(searching)
    }

    /** Stops searching and shows the opponent's picture from [imgUri]. */
    fun onMatchFound(imgUri: String?) {
        clearAnimation()
        SDKUiUtils.showPlayerImage(this, null, imgUri)
    }
}
