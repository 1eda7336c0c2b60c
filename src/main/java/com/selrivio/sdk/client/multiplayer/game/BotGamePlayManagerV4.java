package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;

import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.model.OnlineGameData;
import com.selrivio.tictactoe.model.Player;

import java.util.Random;

import unnamed.JsonConverter;
import unnamed.TicTacToeAgent;

/**
 * A game against the served bot of a bot room (its joiner, playerType 4), played on this device:
 * no database, the bot joins after {@link #BOT_JOIN_DELAY_MS} and answers each move after a
 * thinking pause with the move TicTacToeAgent chooses on the board of the room's variant. The
 * bot keeps the player's board: it reflects the player's moves back, and sends its own in the
 * player's coordinates, as a remote player's arrive.
 */
public class BotGamePlayManagerV4 extends GamePlayManager {

    public static final long BOT_JOIN_DELAY_MS = 1_000L;
    public static final long BOT_MIN_THINK_MS = 800L;
    public static final long BOT_MAX_THINK_MS = 2_000L;

    private final Random random = new Random();
    private final JsonConverter jsonConverter = new JsonConverter();
    private final Player[][] board;
    private final int winLength;
    private final TicTacToeAgent agent;

    public BotGamePlayManagerV4(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        super(activity, uid, matchRoom, callback);
        GameVariant variant = GameVariant.Companion.valueOf(matchRoom.getGameVariant());
        BoardType boardType = variant != null ? variant.boardType() : BoardType.THREE_X_THREE;
        winLength = variant != null ? variant.alignType().alignLength() : 3;
        board = new Player[boardType.rows()][boardType.cols()];
        for (Player[] row : board) java.util.Arrays.fill(row, Player.NONE);
        // 0x7F8: every optional tuning argument at the agent's default
        agent = new TicTacToeAgent(Player.PLAYER_TWO, winLength, boardType,
                null, null, null, false, null, null, null, null, 0x7F8);
    }

    @Override
    public void startGame() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            opponentJoined();
            if (!isMyTurn()) playBotMove();
        }, BOT_JOIN_DELAY_MS);
    }

    @Override
    protected void listen() {
        // nothing to read: the bot plays on this device
    }

    @Override
    public void sendMove(String moveData) {
        OnlineGameData move = jsonConverter.fromJson(OnlineGameData.class, moveData);
        // A move travels point-reflected (the game screen mirrors what it sends, as the opponent's
        // board is the mirror image); reflected back, the bot's board is the player's, so the
        // bot's moves go out as they are, as a remote player's arrive.
        boolean over = place(board.length - 1 - move.getRow(), board[0].length - 1 - move.getCol(), Player.PLAYER_ONE);
        moveSent();
        if (!over) playBotMove();
    }

    /** Puts [player]'s stone at (row, col); true when that ends the game. */
    private boolean place(int row, int col, Player player) {
        board[row][col] = player;
        return TicTacToeAgent.winnerAt(board, row, col, winLength) == player
                || TicTacToeAgent.emptyCells(board).isEmpty();
    }

    private void playBotMove() {
        long thinkMs = BOT_MIN_THINK_MS + (long) (random.nextDouble() * (BOT_MAX_THINK_MS - BOT_MIN_THINK_MS));
        handler.postDelayed(() -> {
            if (finished || destroyed) return;
            int[] move = agent.chooseMove(board);
            place(move[0], move[1], Player.PLAYER_TWO);
            moveCount++;
            moveReceived(jsonConverter.toJson(new OnlineGameData(move[0], move[1], false)));
        }, thinkMs);
    }

    /** The bot does not read chat. */
    @Override
    public void sendChatMessage(String message) {
    }

    /** The bot plays on: it turns every draw request down. */
    @Override
    public void sendDrawRequest() {
        handler.postDelayed(() -> {
            if (!finished && !destroyed) callback.onDrawRequestDeclined();
        }, BOT_MIN_THINK_MS);
    }

    @Override
    public void declineDrawRequest() {
    }

    @Override
    public void leaveGame() {
        finished = true;
        onDestroy();
    }
}
