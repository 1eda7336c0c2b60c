package unnamed

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Player

/** The ring drawn around the avatar of the player whose turn it is. */
class PlayerIconProvider {

    /** PLAYER_ONE's ring, or PLAYER_TWO's for any other player. */
    fun iconFor(player: Player): Int =
        if (player == Player.PLAYER_ONE) R.drawable.avatar_ring_player_one else R.drawable.avatar_ring_player_two
}
