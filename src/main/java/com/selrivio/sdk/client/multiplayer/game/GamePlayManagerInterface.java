package com.selrivio.sdk.client.multiplayer.game;

import android.view.View;
import android.view.ViewGroup;

import com.selrivio.sdk.entity.EmojiChatDirection;
import com.selrivio.sdk.entity.PlayerProfile;

/** An online game of a matched room, as the game screen drives it. */
public interface GamePlayManagerInterface {

    /** Joins the game; the callback hears opponentReady once both players are in. */
    void startGame();

    /** Sends this player's move, the JSON the opponent's screen reads back. */
    void sendMove(String moveData);

    /** Leaves the game for good; the opponent hears that this player left. */
    void leaveGame();

    void onStart();

    void onStop();

    /** Stops listening to the game and its timer. */
    void onDestroy();

    void setGameFinished(boolean finished);

    String gameUid();

    /** Whether this player moves first. */
    boolean isTossWon();

    PlayerProfile myInfo();

    PlayerProfile opponentInfo();

    /** Milliseconds this player has for a move. */
    long ownMoveWaitingTime();

    /** Milliseconds the opponent has for a move. */
    long opponentMoveWaitingTime();

    /** Whether a move may arrive twice, so the screen must drop a repeat. */
    boolean duplicateMoveCheckRequired();

    /** Sends a typed message, or an emoji's or phrase's description, to the opponent. */
    void sendChatMessage(String message);

    /** Asks the opponent for a draw; the opponent's screen hears onDrawRequestReceived. */
    void sendDrawRequest();

    /** Turns down the opponent's draw request; the opponent hears onDrawRequestDeclined. */
    void declineDrawRequest();

    /**
     * Opens the emoji and phrase popup in [container] next to [anchor]; a choice goes to the
     * callback's onEmojiSent. Returns the popup's view.
     */
    View openChat(ViewGroup container, int bgColor, int primaryColor, int textColor, View anchor,
                  EmojiChatDirection direction, int closeIcon);

    /** Closes the popup opened by openChat, then runs [onClosed]. */
    void closeChat(ViewGroup container, boolean animate, Runnable onClosed);

    /** Shows the opponent's name and score in [container]. */
    void openOpponentInfoPopup(ViewGroup container);
}
