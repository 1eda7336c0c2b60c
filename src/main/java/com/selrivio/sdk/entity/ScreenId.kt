package com.selrivio.sdk.entity

/**
 * The app screens the SDK can ask the client app to open (badges, notifications), by id:
 * the dashboard, the single player, local multiplayer and online game variant choice.
 */
enum class ScreenId(val id: Int) {
    DASHBOARD(1),
    SINGLE_PLAYER(2),
    MULTI_PLAYER(3),
    ONLINE(4);

    companion object {
        /** The screen with this id, or null for an unknown id. */
        fun fromId(id: Int): ScreenId? = entries.firstOrNull { it.id == id }
    }
}
