package com.selrivio.tictactoe

import android.app.Application
import android.content.Context
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.entity.Client
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.remoteconfig.RemoteConfigHelper
import unnamed.AppClientCallback
import unnamed.ComponentRegistry
import unnamed.CrashlyticsHolder
import unnamed.ErrorContext
import unnamed.GameAnalytics
import unnamed.PuzzleCategory
import unnamed.PuzzleDatabaseHelper
import unnamed.PuzzleSets

/**
 * The application: registers the app's shared components at start and gives static access to
 * itself, its context and its strings.
 */
open class SelriVioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SelriVioSDK.initialize(this, AppClientCallback(this), Client.ALIGN_IT_2)
        RemoteConfigHelper.fetchRemoteConfig()
        ComponentRegistry.getInstance().register(CrashlyticsHolder::class.java, CrashlyticsHolder(ErrorContext()))
        SoundManager.prepareSoundPool()
        PuzzleDatabaseHelper.instance = PuzzleDatabaseHelper(this, "puzzles.db", null, 4)
        for (set in PuzzleSets.ALL_SETS) for (seed in (set as PuzzleCategory).sets) PuzzleSets.seedSet(this, set, seed)
    }

    fun stringOf(resId: Int): String = getString(resId)

    companion object {
        lateinit var instance: SelriVioApplication

        /** The companion itself, for callers that reach the context through it. */
        val accessor: Companion get() = this

        @JvmStatic
        fun instance(): SelriVioApplication = instance

        @JvmStatic
        fun appContext(): Context = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        fun context(): Context = instance.applicationContext

        fun getString(resId: Int): String = instance.getString(resId)

        /** The player leaves the app from the hub's exit popup. */
        @JvmStatic
        fun onExit() {
            GameAnalytics.instance.logCategoryEvent("AppExit", "AppExit", "AppExit", "AppExit")
        }
    }
}
