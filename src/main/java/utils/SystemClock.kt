package utils

/**
 * The wall-clock time the app compares stored times with.
 */
object SystemClock {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
