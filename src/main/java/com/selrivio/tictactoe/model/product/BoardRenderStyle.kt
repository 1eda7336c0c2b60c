/*
 * Bundles Android resource IDs (R.color and R.drawable references, not resolved color values) that
 * describe how one board theme draws its grid, pieces, winning lines and player cards. The
 * per-player accessors choose between paired fields by testing for PLAYER_ONE, so any other Player
 * value gets the player-two resource. The companion factories build the presets: classic sets
 * every field itself, and each other theme starts from classic and copies over most fields,
 * keeping whatever it does not name. Instances are immutable, so a preset can be shared and a
 * variant derived with copy.
 */
package com.selrivio.tictactoe.model.product

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Player

/**
 * Each Int field holds a resource ID, as the factories below assign, so it must be resolved
 * through Android resources before it is used as a color or drawable.
 */
data class BoardRenderStyle(
    val boardFillColor: Int,
    val gridLineColor: Int,
    val boardBorderColor: Int = gridLineColor,
    val playerOnePieceDrawable: Int,
    val playerTwoPieceDrawable: Int,
    val playerOneWinningLineColor: Int,
    val playerTwoWinningLineColor: Int,
    val playerOneForegroundDrawable: Int,
    val playerTwoForegroundDrawable: Int,
    val playerOneSelectedBackgroundDrawable: Int,
    val playerTwoSelectedBackgroundDrawable: Int,
    val playerDisabledBackgroundDrawable: Int,
    val pieceInsetRatio: Float = 0.1f
) {
    /**
     * Only an exact match with PLAYER_ONE selects the first field; for example, PLAYER_TWO returns
     * playerTwoPieceDrawable, as does any other value.
     */
    fun pieceDrawable(player: Player): Int =
        if (player == Player.PLAYER_ONE) playerOnePieceDrawable else playerTwoPieceDrawable

    fun winningLineColor(player: Player): Int =
        if (player == Player.PLAYER_ONE) playerOneWinningLineColor else playerTwoWinningLineColor

    fun playerBGSelected(player: Player): Int =
        if (player == Player.PLAYER_ONE) playerOneSelectedBackgroundDrawable else playerTwoSelectedBackgroundDrawable

    /**
     * Takes no player because both sides share one disabled background, and every preset sets the
     * same drawable here.
     */
    fun playerBGDisabled(): Int = playerDisabledBackgroundDrawable

    fun playerFG(player: Player): Int =
        if (player == Player.PLAYER_ONE) playerOneForegroundDrawable else playerTwoForegroundDrawable

    /**
     * Delegates to winningLineColor, so a player's general color is always the same resource as
     * its winning-line color, and changing that one field changes both.
     */
    fun playerColor(player: Player): Int = winningLineColor(player)

    companion object {

        // The base preset: the only factory that passes boardBorderColor and pieceInsetRatio, and
        // the one every other factory copies from. Both player foregrounds use the same card
        // drawable.
        fun classic(): BoardRenderStyle = BoardRenderStyle(
            boardFillColor = R.color.primary_dark,
            gridLineColor = R.color.board_grid_line,
            boardBorderColor = R.color.board_border,
            playerOnePieceDrawable = R.drawable.o_draw_classic,
            playerTwoPieceDrawable = R.drawable.x_draw_classic,
            playerOneWinningLineColor = R.color.piece_o_color,
            playerTwoWinningLineColor = R.color.piece_x_color,
            playerOneForegroundDrawable = R.drawable.player_card_bg,
            playerTwoForegroundDrawable = R.drawable.player_card_bg,
            playerOneSelectedBackgroundDrawable = R.drawable.player_selected_p1_bg,
            playerTwoSelectedBackgroundDrawable = R.drawable.player_selected_p2_bg,
            playerDisabledBackgroundDrawable = R.drawable.t1_rounded_transparent_grey_stroke,
            pieceInsetRatio = 0f
        )

        // Replaces every field except boardBorderColor and pieceInsetRatio, which stay at
        // classic's board_border and 0f. The disabled background it sets is the drawable classic
        // already has, so that argument leaves the value unchanged.
        fun neon(): BoardRenderStyle = classic().copy(
            boardFillColor = R.color.transparent_light,
            gridLineColor = R.color.board_4_grid_color,
            playerOnePieceDrawable = R.drawable.o_draw_neon,
            playerTwoPieceDrawable = R.drawable.x_draw_neon,
            playerOneWinningLineColor = R.color.board_4_p1_color,
            playerTwoWinningLineColor = R.color.board_4_p2_color,
            playerOneForegroundDrawable = R.drawable.player_neon_bg,
            playerTwoForegroundDrawable = R.drawable.player_neon_bg,
            playerOneSelectedBackgroundDrawable = R.drawable.board_4_p1_selected_bg,
            playerTwoSelectedBackgroundDrawable = R.drawable.board_4_p2_selected_bg,
            playerDisabledBackgroundDrawable = R.drawable.t1_rounded_transparent_grey_stroke
        )

        fun denim(): BoardRenderStyle = classic().copy(
            boardFillColor = R.color.transparent_light,
            gridLineColor = R.color.board_3_grid_color,
            playerOnePieceDrawable = R.drawable.o_draw_denim,
            playerTwoPieceDrawable = R.drawable.x_draw_denim,
            playerOneWinningLineColor = R.color.board_3_p1_color,
            playerTwoWinningLineColor = R.color.board_3_p2_color,
            playerOneForegroundDrawable = R.drawable.player_denim_bg,
            playerTwoForegroundDrawable = R.drawable.player_denim_bg,
            playerOneSelectedBackgroundDrawable = R.drawable.board_3_p1_selected_bg,
            playerTwoSelectedBackgroundDrawable = R.drawable.board_3_p2_selected_bg,
            playerDisabledBackgroundDrawable = R.drawable.t1_rounded_transparent_grey_stroke
        )

        fun alien(): BoardRenderStyle = classic().copy(
            boardFillColor = R.color.transparent_light,
            gridLineColor = R.color.board_6_grid_color,
            playerOnePieceDrawable = R.drawable.o_draw_alien,
            playerTwoPieceDrawable = R.drawable.x_draw_alien,
            playerOneWinningLineColor = R.color.board_6_p1_color,
            playerTwoWinningLineColor = R.color.board_6_p2_color,
            playerOneForegroundDrawable = R.drawable.player_alien_bg,
            playerTwoForegroundDrawable = R.drawable.player_alien_bg,
            playerOneSelectedBackgroundDrawable = R.drawable.board_6_p1_selected_bg,
            playerTwoSelectedBackgroundDrawable = R.drawable.board_6_p2_selected_bg,
            playerDisabledBackgroundDrawable = R.drawable.t1_rounded_transparent_grey_stroke
        )

        fun pirate(): BoardRenderStyle = classic().copy(
            boardFillColor = R.color.transparent_light,
            gridLineColor = R.color.board_2_grid_color,
            playerOnePieceDrawable = R.drawable.o_draw_pirate,
            playerTwoPieceDrawable = R.drawable.x_draw_pirate,
            playerOneWinningLineColor = R.color.board_2_p1_color,
            playerTwoWinningLineColor = R.color.board_2_p2_color,
            playerOneForegroundDrawable = R.drawable.player_pirate_bg,
            playerTwoForegroundDrawable = R.drawable.player_pirate_bg,
            playerOneSelectedBackgroundDrawable = R.drawable.board_2_p1_selected_bg,
            playerTwoSelectedBackgroundDrawable = R.drawable.board_2_p2_selected_bg,
            playerDisabledBackgroundDrawable = R.drawable.t1_rounded_transparent_grey_stroke
        )

        // Follows the same pattern as neon, denim, alien and pirate: only the resource names
        // differ, and border color and inset still come from classic.
        fun penguin(): BoardRenderStyle = classic().copy(
            boardFillColor = R.color.transparent_light,
            gridLineColor = R.color.board_5_grid_color,
            playerOnePieceDrawable = R.drawable.o_draw_penguin,
            playerTwoPieceDrawable = R.drawable.x_draw_penguin,
            playerOneWinningLineColor = R.color.board_5_p1_color,
            playerTwoWinningLineColor = R.color.board_5_p2_color,
            playerOneForegroundDrawable = R.drawable.player_penguin_bg,
            playerTwoForegroundDrawable = R.drawable.player_penguin_bg,
            playerOneSelectedBackgroundDrawable = R.drawable.board_5_p1_selected_bg,
            playerTwoSelectedBackgroundDrawable = R.drawable.board_5_p2_selected_bg,
            playerDisabledBackgroundDrawable = R.drawable.t1_rounded_transparent_grey_stroke
        )
    }
}
