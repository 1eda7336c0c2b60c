package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.selrivio.tictactoe.SelriVioApplication
import res.R
import unnamed.AdManager
import unnamed.ConsentManager
import unnamed.PlayStatsHelper
import unnamed.TaskRunner3

/**
 * The splash the app starts on: it gathers the user's ad consent, then moves on to the hub. When
 * consent takes longer than [SPLASH_TIMEOUT_MS] the splash moves on anyway and logs where it was
 * stuck. It moves on once, whichever comes first.
 */
class LauncherActivity : AppCompatActivity() {

    /** Set once the splash has moved on, so a late consent answer or time-out does nothing. */
    @JvmField
    var hasNavigated = false

    private val handler = Handler(Looper.getMainLooper())

    private lateinit var consentManager: ConsentManager

    /** The time-out of the splash (TaskRunner3 kind 0): moves on once, logging where consent was stuck. */
    private lateinit var timeout: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // Each start of the app counts one session and extends the play streak.
        if (savedInstanceState == null) PlayStatsHelper.recordAppLaunch(SelriVioApplication.instance)
        consentManager = ConsentManager.getInstance(this)
        timeout = TaskRunner3(0, this, consentManager)
        handler.postDelayed(timeout, SPLASH_TIMEOUT_MS)
        consentManager.gatherConsent(this, "Launcher") {
            // Consent has ended: the ads start when it lets them be requested, even after a time-out.
            if (consentManager.canRequestAds()) AdManager.onCanRequestAds("Launcher")
            if (!hasNavigated) {
                hasNavigated = true
                navigateNext()
            }
        }
    }

    /** Opens the hub in place of the splash. */
    fun navigateNext() {
        handler.removeCallbacks(timeout)
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeout)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_TIMEOUT_MS = 10_000L
    }
}
