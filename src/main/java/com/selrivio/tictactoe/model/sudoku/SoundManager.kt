/*
 * Plays sudoku sound effects and a vibration, each only when the matching user setting is ON.
 * prepareSoundPool loads six assets into one shared SoundPool and stores each returned sound id in
 * a field. playBeep picks the id for a SoundType and plays it on SharedExecutors.executor.
 * playBeep takes no Context; it reads the SOUND setting through SelriVioApplication.instance(),
 * while vibrate uses the Context it is given. Every id is 0 until prepareSoundPool runs, and all
 * errors go to ExceptionLogger instead of the caller.
 */
package com.selrivio.tictactoe.model.sudoku

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import common.AppSessionStore
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger
import unnamed.SharedExecutors

object SoundManager {
    /**
     * With maxStreams set to 1, only one sound plays at a time.
     */
    private val soundPool: SoundPool = SoundPool(1, AudioManager.USE_DEFAULT_STREAM_TYPE, 0)
    /**
     * Each of these holds the id returned by soundPool.load. A value of 0 means that asset has not
     * been loaded.
     */
    private var moveSoundStream = 0
    private var failedSoundStream = 0
    private var winSoundStream = 0
    private var chatSoundStream = 0
    private var beatSoundStream = 0
    private var tickSoundStream = 0

    /**
     * There is one branch for each of the six SoundType values, so MOVE is matched explicitly and
     * does not fall back to a default. A value added to SoundType without its own branch would
     * play nothing.
     */
    fun playBeep(soundType: SoundType) {
        if (AppSessionStore.getSettingStatus(SelriVioApplication.instance(), SettingType.SOUND) == SettingStatus.ON) {
            try {
                SharedExecutors.executor.execute {
                    try {
                        if (soundType == SoundType.LOOSE_GAME) {
                            // Every branch plays with volume 0.9 on both channels and priority 1.
                            // Loop 0 plays the sound once, and rate 1.0 is normal speed.
                            soundPool.play(
                                failedSoundStream,
                                0.9f, 0.9f, 1, 0, 1.0f
                            )
                        } else if (soundType == SoundType.WIN_GAME) {
                            soundPool.play(
                                winSoundStream,
                                0.9f, 0.9f, 1, 0, 1.0f
                            )
                        } else if (soundType == SoundType.CHAT) {
                            soundPool.play(
                                chatSoundStream,
                                0.9f, 0.9f, 1, 0, 1.0f
                            )
                        } else if (soundType == SoundType.MOVE) {
                            soundPool.play(
                                moveSoundStream,
                                0.9f, 0.9f, 1, 0, 1.0f
                            )
                        } else if (soundType == SoundType.BEAT) {
                            soundPool.play(
                                beatSoundStream,
                                0.9f, 0.9f, 1, 0, 1.0f
                            )
                        } else if (soundType == SoundType.TICK) {
                            soundPool.play(
                                tickSoundStream,
                                0.9f, 0.9f, 1, 0, 1.0f
                            )
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(SoundManager::class.java.simpleName, e)
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(SoundManager::class.java.simpleName, e)
            }
        }
    }

    /**
     * The assets load in order under the class lock, and the first asset that fails to open skips
     * every load after it. The move sound loads last, so any failure leaves its id at 0. For
     * example, a missing erase.mp3 leaves beat, tick and move unset.
     */
    fun prepareSoundPool() {
        try {
            synchronized(SoundManager::class.java) {
                winSoundStream = SelriVioApplication.instance().assets.openFd("sounds/watersort_win_game.mp3").use {
                    soundPool.load(it, 1)
                }
                failedSoundStream = SelriVioApplication.instance().assets.openFd("sounds/lose_game.mp3").use {
                    soundPool.load(it, 1)
                }
                chatSoundStream = SelriVioApplication.instance().assets.openFd("sounds/chat.mp3").use {
                    soundPool.load(it, 1)
                }
                beatSoundStream = SelriVioApplication.instance().assets.openFd("sounds/erase.mp3").use {
                    soundPool.load(it, 1)
                }
                tickSoundStream = SelriVioApplication.instance().assets.openFd("sounds/watersort_put.mp3").use {
                    soundPool.load(it, 1)
                }
                moveSoundStream = SelriVioApplication.instance().assets.openFd("sounds/move.mp3").use {
                    soundPool.load(it, 1)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(SoundManager::class.java.simpleName, e)
        }
    }

    fun vibrate(context: Context) {
        try {
            if (AppSessionStore.getSettingStatus(context, SettingType.VIBRATION) == SettingStatus.ON) {
                // A null or non-Vibrator service makes this cast throw, and the catch below logs
                // it.
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Vibrates for 500 ms. From Android O it uses a one-shot effect at default
                // amplitude; on older versions it uses vibrate(long).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(500)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(SoundManager::class.java.simpleName, e)
        }
    }
}
