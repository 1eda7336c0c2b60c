package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.selrivio.inappmarket.ui.network.NetworkManager
import com.selrivio.tictactoe.SelriVioApplication
import res.R
import unnamed.ConsentManager
import unnamed.PlayStatsHelper
import unnamed.RandomUtils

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

    private val timeout = Runnable {
        if (!hasNavigated && !consentManager.completed) {
            val stuck = if (consentManager.infoUpdated && consentManager.loadedForms == consentManager.requestedForms)
                "Stuck_FormLoad" else "Stuck_InfoUpdate"
            consentManager.logEvent("SplashTimeout", "Status_" + consentManager.statusName(),
                RandomUtils.append("Network_", NetworkManager.isConnected()), stuck, "Launcher")
            hasNavigated = true
            navigateNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // Each start of the app counts one session and extends the play streak.
        if (savedInstanceState == null) PlayStatsHelper.recordAppLaunch(SelriVioApplication.instance)
        consentManager = ConsentManager.getInstance(this)
        handler.postDelayed(timeout, SPLASH_TIMEOUT_MS)
        consentManager.gatherConsent(this, "Launcher") {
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
