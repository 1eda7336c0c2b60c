package com.selrivio.sdk.client.multiplayer.game;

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
}
