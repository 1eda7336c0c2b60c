/*
 * Plays short game sound effects and a vibration, each gated by the user's sound or vibration
 * setting read from AppSessionStore. prepareSoundPool must run first: it loads each asset into one
 * shared SoundPool and stores the returned sound IDs in the private fields. playBeep later picks
 * one of those IDs by SoundType and plays it on a shared background executor, while vibrate runs
 * on the caller's thread. Failures are logged and swallowed rather than thrown.
 */
package com.selrivio.tictactoe.model.unblockit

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

import unnamed.SharedExecutors
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger

object SoundManager {
    /**
     * A single shared pool limited to one simultaneous stream, built with the deprecated
     * constructor that this suppression covers.
     */
    @Suppress("DEPRECATION")
    private val soundPool = SoundPool(1, AudioManager.USE_DEFAULT_STREAM_TYPE, 0)
    /**
     * Sound IDs returned by SoundPool.load, one per SoundType; each stays 0 until prepareSoundPool
     * assigns it.
     */
    private var winSoundStream = 0
    private var failedSoundStream = 0
    private var moveSoundStream = 0
    private var chatSoundStream = 0
    private var beatSoundStream = 0
    private var tickSoundStream = 0
    private var beepNormalSoundStream = 0
    private var beepFastSoundStream = 0

    fun playBeep(context: Context, soundType: com.selrivio.tictactoe.model.unblockit.SoundType) {
        // The setting is read on the calling thread; only the lookup and playback move to the
        // executor.
        if (AppSessionStore.getSetting(context, SettingType.SOUND) == SettingStatus.ON) {
            try {
                SharedExecutors.executor.execute {
                    try {
                        val soundStream = when (soundType) {
                            com.selrivio.tictactoe.model.unblockit.SoundType.MOVE -> moveSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.LOOSE_GAME -> failedSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.WIN_GAME -> winSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.CHAT -> chatSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.BEAT -> beatSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.TICK -> tickSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.BEEP_NORMAL -> beepNormalSoundStream
                            com.selrivio.tictactoe.model.unblockit.SoundType.BEEP_FAST -> beepFastSoundStream
                            else -> moveSoundStream
                        }
                        // Left and right volume 0.9, priority 1, loop 0 so the sound plays once,
                        // and normal rate 1.0.
                        soundPool.play(soundStream, 0.9f, 0.9f, 1, 0, 1.0f)
                    } catch (e: Exception) {
                        ExceptionLogger.log(SoundManager::class.java.simpleName, e)
                    }
                }
            } catch (e: Exception) {
                // Catches failures in handing the task to the executor; errors during playback are
                // caught by the inner handler instead.
                ExceptionLogger.log(SoundManager::class.java.simpleName, e)
            }
        }
    }

    fun prepareSoundPool() {
        try {
            // Held on the class object while all eight loads run; playBeep reads the fields
            // without this lock.
            synchronized(SoundManager::class.java) {
                // use closes each AssetFileDescriptor once load returns; a failure on one asset
                // skips the remaining loads, leaving their IDs at their previous values.
                winSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/watersort_win_game.mp3").use { soundPool.load(it, 1) }
                failedSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/lose_game.mp3").use { soundPool.load(it, 1) }
                moveSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/move_unblock.mp3").use { soundPool.load(it, 1) }

                chatSoundStream = SelriVioApplication.instance().assets.openFd("sounds/chat.mp3").use { soundPool.load(it, 1) }
                beatSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/watersort_beat.mp3").use { soundPool.load(it, 1) }
                tickSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/watersort_put.mp3").use { soundPool.load(it, 1) }

                beepNormalSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/beep_normal.mp3").use { soundPool.load(it, 1) }
                beepFastSoundStream =
                    SelriVioApplication.instance().assets.openFd("sounds/beep_fast.mp3").use { soundPool.load(it, 1) }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(SoundManager::class.java.simpleName, e)
        }
    }

    fun vibrate(context: Context) {
        try {
            if (AppSessionStore.getSetting(context, SettingType.VIBRATION) == SettingStatus.ON) {
                // If the service is missing, the !! below throws and the catch logs it.
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                //deprecated in API 26
                if (Build.VERSION.SDK_INT >= 26) {
                    // One 500 ms pulse; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                    v!!.vibrate(VibrationEffect.createOneShot(500, -1))
                } else {
                    // Before API 26, the same 500 ms duration goes through the older call.
                    v!!.vibrate(500)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(SoundManager::class.java.simpleName, e)
        }
    }
}
