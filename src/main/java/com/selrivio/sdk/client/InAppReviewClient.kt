package com.selrivio.sdk.client

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics

/**
 * The Play in-app review prompt: [init] asks Play for a review flow, [show] launches it once it has
 * come. Each step is logged under the review's type and source (e.g. "W1", "Early").
 */
class InAppReviewClient(private val context: Context) {
    private var reviewInfo: ReviewInfo? = null

    /** Whether the review flow has come and [show] can launch it. */
    val isInitialised: Boolean get() = reviewInfo != null

    /** Logs a chance to ask for a review of [type] from [source]. */
    fun trackOpportunity(type: String, source: String) = log("Opportunity", type, source)

    /** Asks Play for a review flow; [tag] names what earned it. */
    fun init(tag: String, source: String) {
        log("Requested", tag, source)
        ReviewManagerFactory.create(context).requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) reviewInfo = task.result
        }
    }

    /** Launches the review flow over [activity]; it can be used once. */
    fun show(activity: Activity, type: String, source: String) {
        val info = reviewInfo ?: return
        reviewInfo = null
        log("Shown", type, source)
        ReviewManagerFactory.create(activity).launchReviewFlow(activity, info)
    }

    private fun log(step: String, type: String, source: String) =
        IAMGoogleAnalytics.sendEvent("InAppReview", step + "_" + source, type)
}
