package com.selrivio.inappmarket.data.entity

/**
 * The kinds of products the in-app market holds. GEMS is the currency; HINT, UNDO and
 * GAME_CUSTOM are spent with gems (consumeGems); AVATAR and BOARD are inventory items that the
 * client supplies (ClientCallback.inventoryItem / supportedInventoryItemList).
 */
enum class IAMProductType(private val id: String) {
    GEMS("gems"),
    HINT("hint"),
    UNDO("undo"),
    GAME_CUSTOM("game_custom"),
    AVATAR("avatar"),
    BOARD("board");

    /**
     * The id sent with analytics events, e.g. "board".
     */
    fun id() = id
}
