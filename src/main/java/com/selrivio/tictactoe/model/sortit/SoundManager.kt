/*
 * Plays short sound effects and a vibration for the sort game, each only when the user's SOUND or
 * VIBRATION setting from AppSessionStore is ON. prepareSoundPool loads six assets into one shared
 * SoundPool and keeps each returned id in a private field. playBeep later maps a SoundType to one
 * of those ids and plays it on SharedExecutors.executor. Call prepareSoundPool first, since every
 * id is 0 until it runs. Failures are passed to ExceptionLogger and never thrown to the caller.
 */
package com.selrivio.tictactoe.model.sortit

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
     * With maxStreams set to 1, this pool plays at most one sound at a time.
     */
    private val soundPool: SoundPool = SoundPool(1, AudioManager.USE_DEFAULT_STREAM_TYPE, 0)
    /**
     * Each of these holds the sound id returned by soundPool.load. A value of 0 means the matching
     * asset has not been loaded.
     */
    private var moveSoundStream = 0
    private var failedSoundStream = 0
    private var winSoundStream = 0
    private var chatSoundStream = 0
    private var beatSoundStream = 0
    private var tickSoundStream = 0

    /**
     * The setting is read on the caller's thread. Only the id lookup and the play call run on the
     * executor.
     */
    fun playBeep(context: Context, soundType: SoundType) {
        if (AppSessionStore.getSettingStatus(context, SettingType.SOUND) == SettingStatus.ON) {
            try {
                SharedExecutors.executor.execute {
                    try {
                        // Any type without its own sound falls back to the move sound
                        var streamId=moveSoundStream
                        if (soundType == SoundType.LOOSE_GAME) {
                            streamId=failedSoundStream

                        }else if (soundType == SoundType.WIN_GAME) {
                            streamId=winSoundStream
                        }else if (soundType == SoundType.CHAT) {
                            streamId=chatSoundStream
                        } else if (soundType == SoundType.BEAT) {
                            streamId=beatSoundStream
                        } else if (soundType == SoundType.TICK) {
                            streamId=tickSoundStream
                        }
                        // Both channels play at volume 0.9, with priority 1. Loop 0 plays the
                        // sound once, and rate 1.0 is normal speed.
                        soundPool.play(
                            streamId,
                            0.9f, 0.9f, 1, 0, 1.0f
                        )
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
     * The assets load in a fixed order under the class lock. If one fails to open, the exception
     * skips every load after it. For example, with chat.mp3 missing, the win, lose and move ids
     * are set, but chat, beat and tick stay 0. load returns at once while decoding goes on, so a
     * sound played straight away may not be heard.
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
                moveSoundStream = SelriVioApplication.instance().assets.openFd("sounds/move_unblock.mp3").use {
                    soundPool.load(it, 1)
                }
                chatSoundStream = SelriVioApplication.instance().assets.openFd("sounds/chat.mp3").use {
                    soundPool.load(it, 1)
                }
                beatSoundStream = SelriVioApplication.instance().assets.openFd("sounds/watersort_beat.mp3").use {
                    soundPool.load(it, 1)
                }
                tickSoundStream = SelriVioApplication.instance().assets.openFd("sounds/watersort_put.mp3").use {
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
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Each branch vibrates for 500 ms. From Android O it uses a one-shot
                // VibrationEffect at default amplitude; before that it uses the older
                // vibrate(long).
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
