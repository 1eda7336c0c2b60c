package unnamed

import kotlin.random.Random

/**
 * Random numbers for picking rows. Formatter.format(until) draws an offset from 0 until until, so
 * that a "LIMIT offset,1" query returns a random one of until rows.
 */
object NumberUtils {
    object Formatter {
        fun format(until: Int): Int = Random.nextInt(until)
    }
}
