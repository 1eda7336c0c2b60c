/*
 * Maps a deeplink path to a back stack that opens the dashboard activity. parseOptions turns a
 * link's query into a Bundle of strings, and parseDeeplink takes a path plus such a Bundle, picks
 * the constant whose description equals the path and lets its intent build the TaskStackBuilder.
 * The constants differ only in the "deeplink" extra and launch flags, and each adds the
 * notification id.
 */
package com.selrivio.tictactoe.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.selrivio.sdk.utils.SDKUiUtils
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity

/**
 * id keys the table behind valueOf; description is the path that parseDeeplink compares with ==,
 * so matching is exact and case-sensitive.
 */
enum class Deeplink(private val id: Int, private val description: String) {
    INVITATION_INBOX(1, "onlineinvite") {
        override fun intent(context: Context, bundle: Bundle,notificationId:Int): TaskStackBuilder {
            val stackBuilder = TaskStackBuilder.create(context)
            val activity = Intent(context, TicTacToeDashboardActivity::class.java)
            // Options go in first, so a "deeplink" query key is then replaced by the fixed int set
            // next.
            if (!bundle.isEmpty)
                activity.putExtras(bundle)
            activity.putExtra("deeplink",1)
            activity.putExtra("notification_id",notificationId)
            stackBuilder.addNextIntent(activity)
            return stackBuilder
        }
    },
    DASHBOARD(2, "dashboard") {
        override fun intent(context: Context, bundle: Bundle,notificationId:Int): TaskStackBuilder {
            val stackBuilder = TaskStackBuilder.create(context)
            val activity = Intent(context, TicTacToeDashboardActivity::class.java)
            // Only this entry adds launch flags and sets no "deeplink" extra; CLEAR_TOP closes
            // activities above an existing dashboard in the task.
            activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (!bundle.isEmpty)
                activity.putExtras(bundle)
            activity.putExtra("notification_id",notificationId)
            stackBuilder.addNextIntent(activity)
            return stackBuilder
        }
    },
    SHARED_ROOM(3, "join") {
        override fun intent(context: Context, bundle: Bundle,notificationId:Int): TaskStackBuilder {
            val stackBuilder = TaskStackBuilder.create(context)
            val activity = Intent(context, TicTacToeDashboardActivity::class.java)
            if (!bundle.isEmpty)
                activity.putExtras(bundle)
            // The value 2, against 1 for INVITATION_INBOX, is the only difference between those
            // two intents.
            activity.putExtra("deeplink",2)
            activity.putExtra("notification_id",notificationId)
            stackBuilder.addNextIntent(activity)
            return stackBuilder
        }
    };

    fun id(): Int {
        return id
    }

    fun description(): String {
        return description
    }

    abstract fun intent(context: Context, bundle: Bundle,notificationId: Int): TaskStackBuilder

    companion object {

        private val deeplinks = HashMap<Int, Deeplink>()

        init {
            for (w in values()) {
                deeplinks.put(w.id, w)
            }
        }


        /**
         * Splits the raw query on "&" and "=", decoding only after splitting so encoded separators
         * stay inside keys and values. The first occurrence of a key wins and empty keys are
         * dropped: "a=1&a=2" gives a=1, and "x=1=2" keeps only "1".
         */
        private fun getQueryParameters(uri: Uri): Map<String, String> {
            val aParams = HashMap<String, String>()
            var aSplits: List<String>
            var aKey: String?
            var aValue: String?
            val aEncodedQuery = uri.encodedQuery
            if (!SDKUiUtils.isEmpty(aEncodedQuery)) {
                val aPairs = aEncodedQuery!!.split("&")
                for (aPair in aPairs) {
                    aSplits = aPair.split("=")
                    aKey = if (aSplits.isEmpty()) null else Uri.decode(aSplits[0])
                    aValue = if (aSplits.size >= 2) Uri.decode(aSplits[1]) else null

                    if (SDKUiUtils.isNotEmpty(aKey) && !aParams.containsKey(aKey)) {
                        // A key without "=" gets an empty value
                        aParams[aKey!!] = aValue ?: ""
                    }
                }
            }
            return aParams
        }

        /**
         * Linear search over the constants; returns null when no description equals path.
         */
        fun parseDeeplink(context: Context, path: String, bundle: Bundle,notificationId: Int): TaskStackBuilder? {
            for (deeplink in values()) {
                if (path == deeplink.description) {
                    return deeplink.intent(context, bundle,notificationId)
                }
            }
            return null
        }

        /**
         * A null Uri gives an empty Bundle; otherwise each parameter becomes a String extra.
         */
        fun parseOptions(deepLink: Uri?): Bundle {
            val bundle = Bundle()
            val paramMap = if (deepLink != null) Deeplink.getQueryParameters(deepLink) else null
            paramMap?.let {
                for (key in it.keys) {
                    bundle.putString(key, it[key])
                }
            }
            return bundle
        }

        /**
         * Throws NullPointerException for an id with no constant, such as 4.
         */
        fun valueOf(id: Int): Deeplink {
            return deeplinks[id]!!
        }
    }
}
