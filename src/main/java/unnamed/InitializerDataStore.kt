/*
 * Updates data held by an initializer, serialized by a lock, and refuses updates once
 * initialization has finished.
 */
package unnamed

class InitializerDataStore(
    val store: UpdateLock,
    val initializer: PourCounter,
    val state: ActivityHolder,
    val migrations: DataWriter
) {

    // Runs the transform under the lock and writes the data only when it changed
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        store.acquire()
        val ex = try {
            // Once the initializer reports completion, every call throws instead of running the
            // transform.
            if (initializer.isComplete) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is complete."
                )
            } else {
                val newData = transform(state.value)
                // A result equal to the current value skips the write, so the data is written only
                // when it changes.
                if (newData != state.value) {
                    migrations.write(newData, false)
                    state.value = newData
                }
            }
            state.value
        } finally {
            // The lock is released even when the transform or the write throws.
            store.release(null)
        }
        return ex
    }
}
