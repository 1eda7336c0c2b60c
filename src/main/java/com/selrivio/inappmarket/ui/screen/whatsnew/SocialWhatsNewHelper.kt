package com.selrivio.inappmarket.ui.screen.whatsnew

import android.view.View
import android.view.ViewGroup
import com.selrivio.sdk.callback.CommonCallback
import unnamed.ActivityHolder
import unnamed.NoArgFunction

/** Shows and dismisses the social "what's new" popup. */
object SocialWhatsNewHelper {
    /** The popup closed: onDismiss runs, then the callback is told. */
    @JvmStatic
    fun onDismissed(onDismiss: NoArgFunction, callback: CommonCallback): Any {
        onDismiss.invoke()
        callback.call()
        return Unit
    }

    /** The popup is asked for: its container shows, and the holder keeps the container's context. */
    @JvmStatic
    fun onShowRequested(holder: ActivityHolder, container: ViewGroup): Any {
        container.visibility = View.VISIBLE
        holder.value = container.context
        return Unit
    }
}
