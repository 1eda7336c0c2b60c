/*
 * Wraps a connection action in a UseConnectionBlock and runs it through the database's
 * useConnection. The two functions differ only in the final int they pass, 0 or 1, which selects
 * the block's variant, and both pass foreignKey to useConnection itself.
 */
package unnamed

internal suspend fun roomUseConnectionPrimary(
    database: ConnectionDatabase,
    foreignKey: Boolean,
    option: Boolean,
    action: (Any?) -> Any?
): Any? {
    val self = database
    val isForeignKey = foreignKey
    val block = action
    val transaction = UseConnectionBlock(option, isForeignKey, self, null, block, 0)
    return self.useConnection(isForeignKey, transaction)
}

internal suspend fun roomUseConnectionSecondary(
    database: ConnectionDatabase,
    foreignKey: Boolean,
    option: Boolean,
    action: (Any?) -> Any?
): Any? {
    val self = database
    val isForeignKey = foreignKey
    val block = action
    val transaction = UseConnectionBlock(option, isForeignKey, self, null, block, 1)
    return self.useConnection(isForeignKey, transaction)
}
