package unnamed

import com.selrivio.sdk.utils.SDKLoggingHelper

/** Reports an error that the code recovers from: to the SDK's log and crash reporting. */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(error: Throwable) = SDKLoggingHelper.logException(TAG, error)

    @JvmStatic
    fun report(message: String) = SDKLoggingHelper.logException(TAG, IllegalStateException(message))
}
