/*
 * Two suspending extensions on ReadyState: one executes the host's primary task, the other its
 * secondary task.
 */
package unnamed

public suspend fun ReadyState.runZeroKind() {
    this.host.primaryTask.execute()
}

public suspend fun ReadyState.runOneKind() {
    this.host.secondaryTask.execute()
}
