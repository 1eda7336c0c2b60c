/*
 * Defines the six purchasable board themes, each tied to a store product id and to the drawables,
 * colors, title string and render style used to draw that board. A companion map indexes every
 * theme by its product id, and the lookups go through that map. The chosen theme is stored as its
 * product id in the "pref_table" shared preferences. selectBoard writes that id and selectedBoard
 * reads it back, falling back to CLASSIC. Exceptions raised while accessing preferences are
 * caught, reported through the crash-reporting holder and logged, so callers never see them.
 */
package com.selrivio.tictactoe.model.product

import android.content.Context
import android.util.Log
import com.selrivio.inappmarket.data.entity.IAMInventoryItem
import com.selrivio.tictactoe.R
import unnamed.AdInfoUtils
import unnamed.AppContextHolder
import unnamed.CrashlyticsHolder
import unnamed.ErrorContext
import unnamed.ErrorHandler
import unnamed.ErrorLogger

/**
 * The constructor string is both the IAMInventoryItem product id and the value persisted as the
 * selected board. Ids must stay distinct, because the companion map keeps only the last theme
 * registered under a repeated key.
 */
enum class BoardTheme(private val id: String) : IAMInventoryItem {
    /**
     * CLASSIC is the default theme: selectedBoard starts from its id and keeps it when nothing
     * usable is stored.
     */
    CLASSIC("product_board_1") {
        override fun backIcon(): Int = R.drawable.btn_back_layered
        override fun chatIcon(): Int  = R.drawable.btn_chat
        override fun undoIcon() = R.drawable.icon_undo
        override fun restartIcon() = R.drawable.icon_restart
        override fun drawIcon() = R.drawable.ic_match_draw
        override fun emojiChatIcon() = R.drawable.ic_emoji_cta
        override fun popupBG(): Int = R.drawable.popup_bg_
        override fun popupFG(): Int = R.drawable.rounded_popup_fg
        override fun popupCardBG() = R.drawable.popup_card_bg
        override fun boardPrimaryColor(): Int = R.color.primary_dark
        override fun boardPrimaryTextColor(): Int = R.color.white
        override fun boardBG(): Int = R.drawable.bg_app
        override fun boardRenderStyle(): BoardRenderStyle = BoardRenderStyle.classic()
        // The title is resolved on every call from the context held by AppContextHolder, so that
        // holder must already have a context when this runs.
        override fun productTitle(): String = AppContextHolder.context().getString(R.string.board_1)
        override fun productImage(): Int = R.drawable.board_1_product
    },
    /**
     * From here on, each theme names its resources with a board_N prefix whose N matches the
     * number at the end of its product id.
     */
    PIRATE("product_board_2") {
        override fun backIcon(): Int = R.drawable.board_2_back
        override fun chatIcon(): Int = R.drawable.board_2_chat
        override fun undoIcon(): Int = R.drawable.board_2_undo
        override fun restartIcon() = R.drawable.board_2_restart
        override fun drawIcon() = R.drawable.board_2_match_draw
        override fun emojiChatIcon() = R.drawable.board_2_emoji_chat
        override fun popupBG(): Int = R.drawable.board_2_popup_rounded_bg
        override fun popupFG(): Int = R.drawable.board_2_primary_rounded_bg
        override fun popupCardBG() = R.drawable.board_2_popup_card_bg
        override fun boardPrimaryColor(): Int = R.color.board_2_primary_color
        override fun boardPrimaryTextColor(): Int = R.color.board_2_secondary_color
        override fun boardBG(): Int = R.drawable.board_2_bg
        override fun boardRenderStyle(): BoardRenderStyle = BoardRenderStyle.pirate()
        override fun productTitle(): String = AppContextHolder.context().getString(R.string.board_2)
        override fun productImage(): Int = R.drawable.board_2_product
    },
    DENIM("product_board_3") {
        override fun backIcon(): Int = R.drawable.board_3_back
        override fun chatIcon(): Int = R.drawable.board_3_chat
        override fun undoIcon(): Int = R.drawable.board_3_undo
        override fun restartIcon() = R.drawable.board_3_restart
        override fun drawIcon() = R.drawable.board_3_match_draw
        override fun emojiChatIcon() = R.drawable.board_3_emoji_chat
        override fun popupBG(): Int = R.drawable.board_3_popup_rounded_bg
        override fun popupFG(): Int = R.drawable.board_3_primary_rounded_bg
        override fun popupCardBG() = R.drawable.board_3_popup_card_bg
        override fun boardPrimaryColor(): Int = R.color.board_3_primary_color
        override fun boardPrimaryTextColor(): Int = R.color.board_3_player_fg_color
        override fun boardBG(): Int = R.drawable.board_3_bg
        override fun boardRenderStyle(): BoardRenderStyle = BoardRenderStyle.denim()
        override fun productTitle(): String = AppContextHolder.context().getString(R.string.board_3)
        override fun productImage(): Int = R.drawable.board_3_product
    },
    NEON("product_board_4") {
        override fun backIcon(): Int = R.drawable.board_4_back
        override fun chatIcon(): Int = R.drawable.board_4_chat
        override fun undoIcon(): Int = R.drawable.board_4_undo
        override fun restartIcon() = R.drawable.board_4_restart
        override fun drawIcon() = R.drawable.board_4_match_draw
        override fun emojiChatIcon() = R.drawable.board_4_emoji_chat
        override fun popupBG(): Int = R.drawable.board_4_popup_rounded_bg
        override fun popupFG(): Int = R.drawable.board_4_primary_rounded_bg
        override fun popupCardBG() = R.drawable.board_4_popup_card_bg
        override fun boardPrimaryColor(): Int = R.color.board_4_primary_color
        override fun boardPrimaryTextColor(): Int = R.color.white
        override fun boardBG(): Int = R.drawable.board_4_bg
        override fun boardRenderStyle(): BoardRenderStyle = BoardRenderStyle.neon()
        override fun productTitle(): String = AppContextHolder.context().getString(R.string.board_4)
        override fun productImage(): Int = R.drawable.board_4_product
    },
    PENGUIN("product_board_5") {
        override fun backIcon(): Int = R.drawable.board_5_back
        override fun chatIcon(): Int = R.drawable.board_5_chat
        override fun undoIcon(): Int = R.drawable.board_5_undo
        override fun restartIcon() = R.drawable.board_5_restart
        override fun drawIcon() = R.drawable.board_5_match_draw
        override fun emojiChatIcon() = R.drawable.board_5_emoji_chat
        override fun popupBG(): Int = R.drawable.board_5_popup_rounded_bg
        override fun popupFG(): Int = R.drawable.board_5_primary_rounded_bg
        override fun popupCardBG() = R.drawable.board_5_popup_card_bg
        override fun boardPrimaryColor(): Int = R.color.board_5_primary_color
        override fun boardPrimaryTextColor(): Int = R.color.white
        override fun boardBG(): Int = R.drawable.board_5_bg
        override fun boardRenderStyle(): BoardRenderStyle = BoardRenderStyle.penguin()
        override fun productTitle(): String = AppContextHolder.context().getString(R.string.board_5)
        override fun productImage(): Int = R.drawable.board_5_product
    },
    ALIEN("product_board_6") {
        override fun backIcon(): Int = R.drawable.board_6_back
        override fun chatIcon(): Int = R.drawable.board_6_chat
        override fun undoIcon(): Int = R.drawable.board_6_undo
        override fun restartIcon() = R.drawable.board_6_restart
        override fun drawIcon() = R.drawable.board_6_match_draw
        override fun emojiChatIcon() = R.drawable.board_6_emoji_chat
        override fun popupBG(): Int = R.drawable.board_6_popup_rounded_bg
        override fun popupFG(): Int = R.drawable.board_6_primary_rounded_bg
        override fun popupCardBG() = R.drawable.board_6_popup_card_bg
        override fun boardPrimaryColor(): Int = R.color.board_6_primary_color
        override fun boardPrimaryTextColor(): Int = R.color.white
        override fun boardBG(): Int = R.drawable.board_6_bg
        override fun boardRenderStyle(): BoardRenderStyle = BoardRenderStyle.alien()
        override fun productTitle(): String = AppContextHolder.context().getString(R.string.board_6)
        override fun productImage(): Int = R.drawable.board_6_product
    };

    companion object {
        /**
         * Maps each product id to its theme. It is filled once in the init block and is never
         * modified afterwards.
         */
        private val boards = HashMap<String, BoardTheme>()

        /**
         * Enum constants are created before the companion object initializes, so values() already
         * returns every theme at this point.
         */
        init {
            values().forEach {
                boards[it.productId()] = it
            }
        }

        /**
         * The selection is saved as the product id, not the constant name. apply() updates the
         * in-memory preferences at once and writes to disk in the background, so an immediate
         * selectedBoard call sees the new choice.
         */
        fun selectBoard(boardTheme: BoardTheme) {
            val productId = boardTheme.id
            try {
                AppContextHolder.context()
                    .getSharedPreferences("pref_table", Context.MODE_PRIVATE).edit()
                    .putString("PREF_SELECTED_BOARD", productId)
                    .apply()
            } catch (e: Exception) {
                // The log tag is taken from AdInfoUtils' simple class name.
                val tag = AdInfoUtils::class.java.simpleName
                val logger: ErrorContext = CrashlyticsHolder.getInstance().core
                // The exception is reported with the core ErrorContext, and the workers' common
                // context is passed as the third argument.
                ErrorHandler.recordException(logger, e, logger.workers.common as ErrorContext)
                Log.e(tag, "", e)
            }
        }

        /**
         * Resolves the persisted id through valueOf. For example, if nothing is stored, getString
         * returns "product_board_1" and the result is CLASSIC. If "product_board_4" is stored, the
         * result is NEON. If reading preferences throws, the CLASSIC id is kept.
         */
        fun selectedBoard(): BoardTheme {
            var productId = CLASSIC.id
            try {
                val stored = AppContextHolder.context()
                    .getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                    .getString("PREF_SELECTED_BOARD", productId)
                // An empty stored value falls back to the classic board
                if (!stored.isNullOrEmpty()) {
                    // Only a non-empty stored value replaces the default id.
                    productId = stored
                }
            } catch (e: Exception) {
                val tag = AdInfoUtils::class.java.simpleName
                val logger: ErrorContext = CrashlyticsHolder.getInstance().core
                ErrorHandler.recordException(logger, e, logger.workers.common as ErrorContext)
                Log.e(tag, "", e)
            }

            // This lookup runs outside the try block. A stored id that matches no theme therefore
            // makes valueOf throw a NullPointerException to the caller.
            return valueOf(productId)
        }

        /**
         * Nullable lookup by product id: an unknown id yields null instead of an exception.
         */
        fun boardByProductId(id: String): BoardTheme? = boards[id]

        /**
         * Looks up by product id, not by constant name. For example, "product_board_2" gives
         * PIRATE, while "PIRATE" finds no entry and the !! throws a NullPointerException.
         */
        fun valueOf(id: String): BoardTheme = boards[id]!!

        /**
         * Returns all six themes in declaration order, from CLASSIC to ALIEN.
         */
        fun supportedInventoryItemList(): List<BoardTheme> {
            return values().asList()
        }
    }

    /**
     * Returns the same value as productId().
     */
    fun id(): String = id

    /**
     * Satisfies IAMInventoryItem with the constructor id, the same key that is used by the
     * companion map and by the stored selection.
     */
    override fun productId() = id

    /**
     * Each abstract accessor returns an Android resource id, drawable or color, for one piece of
     * the themed UI. Every constant must override all of them.
     */
    abstract fun backIcon(): Int
    abstract fun chatIcon(): Int
    abstract fun undoIcon(): Int
    abstract fun restartIcon(): Int
    abstract fun drawIcon(): Int
    abstract fun emojiChatIcon(): Int
    abstract fun popupBG(): Int
    abstract fun popupFG(): Int
    abstract fun popupCardBG(): Int
    /**
     * Returns a color resource id, not a resolved color value. Callers must resolve it through a
     * Context.
     */
    abstract fun boardPrimaryColor(): Int
    abstract fun boardPrimaryTextColor(): Int
    abstract fun boardBG(): Int
    /**
     * Supplies the style object the board drawing uses. Each theme takes it from its own
     * BoardRenderStyle factory method.
     */
    abstract fun boardRenderStyle(): BoardRenderStyle
}
