package unnamed

import android.os.VibrationAttributes

object VibrationAttributesHelper {
    /** Attributes of touch feedback, the vibration counterpart of sonification audio. API 33+. */
    fun create(): VibrationAttributes = VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH)
}
