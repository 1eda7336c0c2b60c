/*
 * Plays short sounds from one shared SoundPool and runs vibration feedback, each gated by its user
 * setting. Sound groups are reference-counted through SoundGroupHolds. loadGroup queues loads only
 * for assets that became needed, the load callback marks finished samples as playable, and
 * releaseGroup unloads assets that no held group still needs. playBeep looks up a playable sample
 * under the lock and hands it to a thread pool, where playBeepTask plays it. Errors are reported
 * and logged, not thrown.
 */
package com.selrivio.tictactoe.model

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import unnamed.SoundLoadListener
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log

import androidx.activity.ComponentActivity

import com.selrivio.sdk.utils.CustomThreadPoolExecutor

import java.util.EnumMap
import java.util.EnumSet
import java.util.HashMap
import java.util.HashSet

import unnamed.AppContextHolder
import unnamed.ArgumentChecks
import unnamed.CrashlyticsHolder
import unnamed.ErrorEvent
import unnamed.ErrorHandler
import unnamed.ErrorLogger
import unnamed.PlayStatsHelper
import unnamed.VibrationAttributesHelper
import unnamed.VibrationEffectHelper
import unnamed.ViewModelResolver

object SoundManager {

    /**
     * SoundPool's cap on streams playing at the same time.
     */
    private const val MAX_STREAMS = 4

    const val SOUND_LOG_TAG = "GameSound"

    const val VIBRATE_LOG_TAG = "GameVibrate"

    const val SHORT_VIBRATE_MS = 120L
    private const val DEFAULT_AMPLITUDE = VibrationEffect.DEFAULT_AMPLITUDE
    /**
     * 255 is the highest amplitude VibrationEffect accepts.
     */
    private const val STRONG_AMPLITUDE = 255

    /**
     * Guards groupHolds, sampleIdByAsset and loadedSampleIds, while lastStreamIds uses its own
     * monitor instead.
     */
    private val lock = Any()
    private val groupHolds = SoundGroupHolds()
    /**
     * Filled as soon as a load is queued, so a mapped sample may still be loading.
     */
    private val sampleIdByAsset = HashMap<String, Int>()
    /**
     * Samples whose load finished with success; playBeep plays only these.
     */
    private val loadedSampleIds = HashSet<Int>()
    /**
     * Types whose new play first stops their previous stream, so they never overlap themselves.
     */
    private val stopsOwnPreviousStream: Set<SoundType> = EnumSet.of(SoundType.CLOCK)
    private val lastStreamIds = EnumMap<SoundType, Int>(SoundType::class.java)

    @Suppress("DEPRECATION")
    private val soundPool = SoundPool(MAX_STREAMS, AudioManager.USE_DEFAULT_STREAM_TYPE, 0).apply {
        setOnLoadCompleteListener(SoundLoadListener())
    }

    /** Only samples that are still mapped to an asset count as loaded. */
    @JvmStatic
    fun onSoundLoaded(soundPool: SoundPool, sampleId: Int, status: Int) {
            synchronized(lock) {
                // Status 0 means success. Requiring a mapping keeps a sample released before its
                // load finished from being marked playable.
                if (status == 0 && sampleId in sampleIdByAsset.values) {
                    loadedSampleIds.add(sampleId)
                }
            }
    }

    private val feedbackAudioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build()

    fun vibrate(context: Context, durationMs: Long = 500, strong: Boolean = false) {
        try {
            // Any status other than ON skips vibration.
            if (PlayStatsHelper.loadSetting(
                    context,
                    SettingType.VIBRATION
                ) != SettingStatus.ON
            ) return

            // API 31 and up reach the vibrator through VibratorManager, and a missing service on
            // either path ends the call silently.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
                vibratorManager?.defaultVibrator ?: return
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
            }

            if (!vibrator.hasVibrator()) return

            // Full strength needs API 26 and amplitude control. For example, strong=true on a
            // device without amplitude control still uses the default.
            val amplitude =
                if (strong && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl()) {
                    STRONG_AMPLITUDE
                } else {
                    DEFAULT_AMPLITUDE
                }

            // API 33 and up pass vibration attributes, API 26 to 32 pass audio attributes, and
            // older devices pass a plain duration with no amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                vibrator.vibrate(
                    VibrationEffectHelper.oneShot(amplitude, durationMs),
                    VibrationAttributesHelper.create()
                )

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffectHelper.oneShot(amplitude, durationMs),
                    feedbackAudioAttributes
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(durationMs, feedbackAudioAttributes)
            }
        } catch (e: Exception) {
            val errorContext = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(errorContext, e, errorContext.workers.common as ErrorHandler)
            Log.e(VIBRATE_LOG_TAG, "", e)
        }
    }

    fun prepareSoundPool() {
        synchronized(lock) {
            // Checked under the lock so repeated calls do not stack extra COMMON holds.
            if (!groupHolds.isHeld(SoundGroup.COMMON)) loadGroup(SoundGroup.COMMON)
        }
    }

    /**
     * The group stays loaded until the SoundGroupHold is cleared, and because hold keeps only its
     * first group, later calls that reach the same holder add nothing.
     */
    fun holdGroup(activity: ComponentActivity, group: SoundGroup) {
        val provider = ViewModelResolver(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras,
        )
        val modelClass = SoundGroupHold::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            (provider.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as SoundGroupHold).hold(group)
            return
        }
        // qualifiedName is null only for local and anonymous classes.
        ArgumentChecks.fail("Local and anonymous classes can not be ViewModels")
    }

    fun loadGroup(group: SoundGroup) {
        synchronized(lock) {
            // acquire returns only assets that no other held group already needed, so shared
            // assets are loaded once. The hold count rises even if loading fails.
            for (assetName in groupHolds.acquire(group)) {
                try {
                    AppContextHolder.context().assets.openFd("sounds/$assetName").use { descriptor ->
                        sampleIdByAsset[assetName] = soundPool.load(descriptor, 1)
                    }
                } catch (e: Exception) {
                    // A failed open leaves the asset unmapped, so playBeep skips it.
                    val errorContext = CrashlyticsHolder.getInstance().core
                    (errorContext.workers.common as ErrorHandler).submit(ErrorEvent(errorContext, e))
                    Log.e("SoundManager", "", e)
                }
            }
        }
    }

    fun releaseGroup(group: SoundGroup) {
        synchronized(lock) {
            // release returns only assets that no remaining hold needs; releasing a group that is
            // not held returns nothing.
            for (assetName in groupHolds.release(group)) {
                // Assets whose load failed have no sample id to unload.
                val sampleId = sampleIdByAsset.remove(assetName) ?: continue
                loadedSampleIds.remove(sampleId)
                soundPool.unload(sampleId)
            }
        }
    }

    fun playBeep(soundType: SoundType) {
        playBeep(AppContextHolder.context(), soundType)
    }

    fun playBeep(context: Context, soundType: SoundType) {
        if (PlayStatsHelper.loadSetting(context, SettingType.SOUND) != SettingStatus.ON) return
        val sampleId = synchronized(lock) {
            // Null when the asset is unmapped or its sample is still loading.
            sampleIdByAsset[soundType.asset]?.takeIf { it in loadedSampleIds }
        }
        // The sample is not loaded (yet), so the beep is skipped.
        if (sampleId == null) {
            return
        }
        try {
            // Playback is handed to the pool thread, and a rejected submission is caught below.
            CustomThreadPoolExecutor.threadPoolExecutor.execute { playBeepTask(soundType, sampleId) }
        } catch (e: Exception) {
            val errorContext = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(errorContext, e, errorContext.workers.common as ErrorHandler)
            Log.e("SoundManager", "", e)
        }
    }

    /** Plays the loaded sample [sampleId] of [soundType]: the playback task, run on the pool thread. */
    @JvmStatic
    fun playBeepTask(soundType: SoundType, sampleId: Int) {
        try {
            if (soundType !in stopsOwnPreviousStream) {
                // Volume 0.9 on both channels, priority 1, no loop, normal rate.
                soundPool.play(sampleId, 0.9f, 0.9f, 1, 0, 1.0f)
                return
            }
            // Stop the previous stream of this sound before starting a new one.
            synchronized(lastStreamIds) {
                lastStreamIds[soundType]?.let(soundPool::stop)
                lastStreamIds[soundType] =
                    soundPool.play(sampleId, 0.9f, 0.9f, 1, 0, 1.0f)
            }
        } catch (e: Exception) {
            val errorContext = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(errorContext, e, errorContext.workers.common as ErrorHandler)
            Log.e("SoundManager", "", e)
        }
    }
}
