/*
 * Runs a puzzle load on the background dispatcher while holding mutex for the whole switch, then
 * returns the result cast to LoadedPuzzle.
 */
package unnamed

class PuzzleLoader(
    @JvmField val dataSource: DataSource,
    @JvmField val mapper: PuzzleMapper,
    @JvmField val mutex: SuspendLock,
) {
    suspend fun loadPuzzle(): LoadedPuzzle {
        // The lock is taken before try, so finally releases it only once it is held, whether the
        // load returns or throws.
        mutex.acquire()
        try {
            val action = BoundAction(this, 13)
            return CoroutineBuilders.switchContext(
                BackgroundDispatcher.instance,
                SuspendBlock(action, null, 10)
            ) as LoadedPuzzle
        } finally {
            mutex.release()
        }
    }
}
