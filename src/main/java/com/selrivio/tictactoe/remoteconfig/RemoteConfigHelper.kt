/*
 * Wraps Firebase Remote Config. fetchRemoteConfig sets a one-hour minimum fetch interval, installs
 * merged defaults, then fetches and activates; on success it caches more-game image URLs on a
 * background pool and notifies SelriVioSDK. The typed getters read the lazily cached instance.
 * Numeric getters replace non-positive values with package defaults. JSON getters decode with Gson
 * or kotlinx serialization and fall back to null or hard-coded values when the text is empty or
 * fails to parse.
 */
package com.selrivio.tictactoe.remoteconfig

import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.service.remoteconfig.IAMRemoteConfigHelper
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import com.selrivio.sdk.utils.CustomThreadPoolExecutor
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.InAppReviewConditions
import com.selrivio.tictactoe.model.MoreGameHolder
import com.selrivio.tictactoe.model.unblockit.DisplayLevel
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import store.UrlCache
import unnamed.RemoteConfigDefaults

import kotlinx.serialization.decodeFromString

import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger

import java.util.HashMap
import java.util.LinkedList

object RemoteConfigHelper {
    /**
     * Filled on the first getConfig call and reused by every getter afterwards.
     */
    private var cachedConfig: FirebaseRemoteConfig? = null
    private fun withDefaults(provided: Map<String, Any>): Map<String, Any> {
        // Copied into a new map, so the putAll below leaves the caller's map unchanged.
        val merged = HashMap<String, Any>(provided)

        // Package defaults replace any values already present for the same key.
        merged.putAll(RemoteConfigDefaults.getDefaults())

        return merged
    }

    private fun cacheMoreGameUrlsAsync() {
        // Moves URL caching off the completion listener's thread, which is the main thread when no
        // executor is given.
        CustomThreadPoolExecutor.threadPoolExecutor.execute {
            cacheMoreGameUrls()
        }
    }

    private fun cacheMoreGameUrls() {
        // Skips holders with no url and URLs UrlCache already holds; one exception ends the loop
        // and leaves later URLs uncached.
        try {
            getMoreGamesMap()?.let { map ->
                for (moreGameHolder in map.values) {
                    moreGameHolder.url?.let { imageUrl ->
                        if (!UrlCache.isCached(imageUrl)) {
                            UrlCache.cache(moreGameHolder.url!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(RemoteConfigHelper::class.java.simpleName, e)
        }
    }

    /**
     * After a failed fetch no URLs are cached and SelriVioSDK is not notified, but the getters
     * still serve the previously activated values or the defaults.
     */
    private fun onFetchComplete(task: Task<*>) {
        // fetchAndActivate succeeds even when nothing new was activated, so both steps run after
        // every successful fetch.
        if (task.isSuccessful) {
            // cache more game url
            cacheMoreGameUrlsAsync()

            SelriVioSDK.getInstance().onRemoteConfigFetched()
        }
    }

    private fun getConfig(): FirebaseRemoteConfig? {
        if (cachedConfig == null) {
            cachedConfig = FirebaseRemoteConfig.getInstance()
        }
        return cachedConfig
    }

    fun fetchRemoteConfig() {
        // 3600 s means that within an hour of the last fetch, fetches are served from cached
        // values instead of the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        getConfig()?.let { config ->
            config.setConfigSettingsAsync(configSettings)

            // Library defaults (SDK first, then in-app market), then the package defaults on top.
            val appDefaults: MutableMap<String, Any> = HashMap<String, Any>()
            val withSdk = SDKRemoteConfigHelper.appendRemoteConfigValues(appDefaults)
            val combined = IAMRemoteConfigHelper.appendRemoteConfigValues(withSdk)

            // Apply defaults 
            config.setDefaultsAsync(withDefaults(combined))

            config.fetchAndActivate().addOnCompleteListener {
                onFetchComplete(it)
            }
        }
    }

    /**
     * No positivity check here, so a remote false is returned as is.
     */
    fun getBoolean(key: String): Boolean {
        return if (getConfig() == null) {
            RemoteConfigDefaults.getBoolean(
                key
            )
        } else {
            getConfig()!!.getValue(key).asBoolean()
        }
    }

    fun getDouble(key: String): Double {
        return if (getConfig() == null) {
            RemoteConfigDefaults.getInt(key)
                .toDouble()
        } else {
            val value = getConfig()!!.getValue(key).asDouble()
            if (value > 0) {
                value
            } else {
                RemoteConfigDefaults.getInt(key).toDouble()
            }
        }
    }

    fun getInt(key: String): Int {
        return if (getConfig() == null) {
            RemoteConfigDefaults.getInt(key)
        } else {
            // toInt keeps the low 32 bits, so for example 3000000000 becomes -1294967296, which is
            // not positive and falls back to the package default.
            val value = getConfig()!!.getValue(key).asLong().toInt()
            if (value > 0) {
                value
            } else {
                RemoteConfigDefaults.getInt(key)
            }
        }
    }

    /**
     * Same fallback rule as getInt, without the narrowing to 32 bits.
     */
    fun getLong(key: String): Long {
        return if (getConfig() == null) {
            RemoteConfigDefaults.getLong(
                key
            )
        } else {
            val value = getConfig()!!.getValue(key).asLong()
            if (value > 0) {
                value
            } else {
                RemoteConfigDefaults.getLong(key)
            }
        }
    }

    /**
     * Decodes the more_games JSON object into holders keyed by integer. Returns null when the
     * string is empty, when decoding throws, or when getConfig is null, because the !! throw is
     * caught.
     */
    fun getMoreGamesMap(): Map<Int, MoreGameHolder>? {
        try {
            val jsonString = getConfig()!!.getValue("more_games").asString()

            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<Map<Int, MoreGameHolder>>() {
                }.type

                return Gson().fromJson<Map<Int, MoreGameHolder>>(jsonString, type)
            }
        } catch (e: Exception) {
            ExceptionLogger.log(RemoteConfigHelper::class.java.simpleName, e)
        }

        return null
    }

    /**
     * No fallback: the value is returned as Firebase gives it, and a null instance throws from !!.
     */
    fun getString(key: String): String {
        return getConfig()!!.getValue(key).asString()
    }

    /**
     * Decodes in_app_review_conditions with kotlinx serialization; a blank string or a decode
     * failure yields the hard-coded conditions below.
     */
    fun getInAppReviewConditions(): InAppReviewConditions {
        val configString = getString("in_app_review_conditions")
        if(configString.isNotBlank()) {
            try {
                val json = kotlinx.serialization.json.Json.decodeFromString<InAppReviewConditions>(configString)
                return json
            } catch (e: Exception) {
                ExceptionLogger.log(this::class.simpleName ?: "", e)
            }
        }

        return InAppReviewConditions(10, 5, 60, 30, 10, 5, 60, 30, 20, 5)
    }

    fun getInAppReviewCutOffDays(): Int {
        return getInt("in_app_review_cut_off_days")
    }

    fun isInAppReviewEnabled(): Boolean {
        return getBoolean("in_app_review_enabled_v4")
    }

    fun isAdmobConsentGatheringEnabled(): Boolean {
        return getBoolean("is_admob_consent_gathering_enabled")
    }

    fun isAppOpenAdRequireMovedFromBackground(): Boolean {
        return getBoolean("app_open_ad_require_moved_from_background")
    }

    fun isRematchSupported(): Boolean {
        return getBoolean("is_rematch_supported_v2")
    }

    fun getLowBalanceGemsCount(): Int {
        return getInt("low_balance_gems_count")
    }

    /**
     * Same pattern as getMoreGamesMap for an integer-to-integer JSON map: null when empty, on
     * decode failure, or with no instance.
     */
    fun getMinSupportedAppVersionMap(): Map<Int, Int>? {
        try {
            val jsonString = getConfig()!!.getValue("min_supported_app_version_map").asString()

            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<Map<Int, Int>>() {
                }.type
                return Gson().fromJson<Map<Int, Int>>(jsonString, type)
            }
        } catch (e: Exception) {
            ExceptionLogger.log(RemoteConfigHelper::class.java.simpleName, e)
        }
        return null
    }

    /**
     * Decodes online_variants_v3 as a list of ints and keeps each one GameVariant.valueOf
     * resolves; for example, [1, 99] with 99 unresolved gives only variant 1. Unlike the other
     * JSON getters, parse errors are not caught here.
     */
    fun getOnlineVariants(): LinkedList<GameVariant> {
        val jsonString = getConfig()!!.getValue("online_variants_v3").asString()
        val variants = LinkedList<GameVariant>()
        if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<List<Int>>() {
            }.type
            val list: List<Int> = Gson().fromJson<List<Int>>(jsonString, type)
            if (list.isNotEmpty()) {
                list.forEach { item ->
                    GameVariant.valueOf(item)?.let { variant ->
                        variants.add(variant)
                    }
                }
            }
        }

        // An empty result, whether from an empty string, an empty list or ids that all fail to
        // resolve, is replaced by the SDK client's default variant, which must resolve or !!
        // throws.
        if (variants.isEmpty()) {
            val defaultVariant =
                GameVariant.valueOf(SelriVioSDK.getInstance().client.defaultGameVariant())!!
            variants.add(defaultVariant)
        }

        return variants
    }

    fun getPuzzleCountForAd(difficultyLevel: DifficultyLevel): Int {
        // Used as is unless the remote list decodes with at least five entries; for example, [2,
        // 3] keeps these defaults.
        var puzzleCountForAdList = listOf(1, 1, 0, 0, 0)
        try {
            val jsonString = getConfig()!!.getValue("puzzle_count_for_ad_list_watersort").asString()
            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<List<Int>>() {}.type
                val list: List<Int>? = Gson().fromJson(jsonString, type)
                if (list != null && list.size >= 5) {
                    puzzleCountForAdList = list
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(RemoteConfigHelper::class.java.simpleName, e)
        }
        // The index is the level id minus one, so ids start at 1; with the defaults, id 2 gives
        // index 1 and returns 1.
        return puzzleCountForAdList[difficultyLevel.id() - 1]
    }
    fun getPuzzleCountForUnblockAd(displayLevel: DisplayLevel): Int {
        // Four default entries cover display level ids 1 to 4, while a remote list replaces them
        // only when it has at least five entries.
        var puzzleCountForAdList = listOf(1, 0, 0, 0)
        try {
            val jsonString = getConfig()!!.getValue("puzzle_count_for_ad_list_unblock").asString()
            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<List<Int>>() {}.type
                val list: List<Int>? = Gson().fromJson(jsonString, type)
                if (list != null && list.size >= 5) {
                    puzzleCountForAdList = list
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(RemoteConfigHelper::class.java.simpleName, e)
        }
        // With the defaults, display level id 1 gives index 0 and returns 1; ids 2 to 4 return 0.
        return puzzleCountForAdList[displayLevel.id() - 1]
    }
}
