/*
 * Holds three video flags that Gson serializes under their own names. The no-argument constructor
 * sets startMuted to true and the other two to false.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonName

data class VideoOptions(
    @field:JsonName("startMuted") @JvmField var startMuted: Boolean,
    @field:JsonName("clickToExpandRequested") @JvmField var clickToExpandRequested: Boolean,
    @field:JsonName("customControlsRequested") @JvmField var customControlsRequested: Boolean
) {
    constructor() : this(
        startMuted = true,
        clickToExpandRequested = false,
        customControlsRequested = false
    )

    /**
     * Folds each flag in as 1 or 0 in base 31; for example, all true gives (1×31+1)×31+1 = 993.
     */
    override fun hashCode(): Int {
        var result = if (startMuted) 1 else 0
        result = result * 31 + (if (clickToExpandRequested) 1 else 0)
        result = result * 31 + (if (customControlsRequested) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The printed label reads VideoOptionsSignal rather than the class name.
        return "VideoOptionsSignal(startMuted=" + startMuted +
            ", clickToExpandRequested=" + clickToExpandRequested +
            ", customControlsRequested=" + customControlsRequested + ")"
    }
}
