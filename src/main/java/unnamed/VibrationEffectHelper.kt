package unnamed

import android.os.VibrationEffect

object VibrationEffectHelper {
    /** One vibration of durationMs at amplitude (1..255, or VibrationEffect.DEFAULT_AMPLITUDE). API 26+. */
    fun oneShot(amplitude: Int, durationMs: Long): VibrationEffect = VibrationEffect.createOneShot(durationMs, amplitude)
}
