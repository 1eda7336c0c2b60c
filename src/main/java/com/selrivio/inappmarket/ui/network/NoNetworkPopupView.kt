package com.selrivio.inappmarket.ui.network

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.selrivio.tictactoe.R
import unnamed.GameAnalytics

/**
 * The popup that tells the player an action needs the internet. [onClose] runs when it is closed.
 */
class NoNetworkPopupView(context: Context, actionType: NetworkRequiredActionType, onClose: () -> Unit) :
    FrameLayout(context) {

    /** The actions that need a network, each logged under its own name. */
    enum class NetworkRequiredActionType {
        INVITATION_CLICK,
        SINGIN_CLICK,
        QUICK_MATCH_CLICK,
        PLAY_WITH_FRIENDS_CLICK,
        LEADERBOARD_CLICK
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.no_network_popup, this, true)
        findViewById<TextView>(R.id.tvNoNetworkClose).setOnClickListener { onClose() }
        val event = "NoNetworkPopup_" + actionType.name
        GameAnalytics.instance.logCategoryEvent(event, event, event, event)
    }
}
