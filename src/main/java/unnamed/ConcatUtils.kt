package unnamed

/** Strings for analytics labels and SQL text. */
object ConcatUtils {

    /** The parts' texts one after the other: ("LIM", 3) gives "LIM3". */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** An UnblockIt game's analytics label: its level's description, e.g. "Easy"; "na" with no game. */
    @JvmStatic
    fun analyticsLabel(controller: BoardController?): String = controller?.getDisplayLevel()?.description() ?: "na"
}
