package com.selrivio.sdk.entity;

/** How an online match ended; {@link #id()} is the code sent with the score. */
public enum SDKGameResultMethod {
    NORMAL(0),
    PLAYER_LEFT(1),
    OPPONENT_LEFT(2),
    CONNECTION_ERROR(3),
    BLOCKED(4),
    DRAW_AGREE(5),
    DRAW_MAX_MOVES_WITHOUT_SUCCESS(6),
    DRAW_THREEFOLD_REPETITION(7),
    CHESS_DRAW_NO_MATE(8),
    CHESS_PLAYER_ONE_STALEMATE(9),
    CHESS_PLAYER_TWO_STALEMATE(10),
    LOST_AGAINST_BOT(11),
    WIN_AGAINST_BOT(12);

    private final int id;

    SDKGameResultMethod(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
