package com.selrivio.sdk.entity;

/**
 * An online match room: its owner, the player who joined it, the game variant each side chose
 * and, for invitation rooms, the uid of the player it waits for. A plain bean, so the realtime
 * backend and the saved-game JSON can read and write it.
 */
public class MatchRoom {
    private String roomId;
    private String gameId;
    private int gameVariant;
    private int opponentGameVariant;
    private PlayerInfo ownerPlayerInfo;
    private PlayerInfo joinerPlayerInfo;
    private String toBeJoiner;
    /** Which player moves first: 1 the owner, 2 the joiner. */
    private int turn;

    public MatchRoom() {
    }

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }

    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }

    public int getGameVariant() { return gameVariant; }
    public void setGameVariant(int gameVariant) { this.gameVariant = gameVariant; }

    public int getOpponentGameVariant() { return opponentGameVariant; }
    public void setOpponentGameVariant(int opponentGameVariant) { this.opponentGameVariant = opponentGameVariant; }

    public PlayerInfo getOwnerPlayerInfo() { return ownerPlayerInfo; }
    public void setOwnerPlayerInfo(PlayerInfo ownerPlayerInfo) { this.ownerPlayerInfo = ownerPlayerInfo; }

    public PlayerInfo getJoinerPlayerInfo() { return joinerPlayerInfo; }
    public void setJoinerPlayerInfo(PlayerInfo joinerPlayerInfo) { this.joinerPlayerInfo = joinerPlayerInfo; }

    public String getToBeJoiner() { return toBeJoiner; }
    public void setToBeJoiner(String toBeJoiner) { this.toBeJoiner = toBeJoiner; }

    public int getTurn() { return turn; }
    public void setTurn(int turn) { this.turn = turn; }

    /** Sets who moves first: 1 for the owner, 2 for the joiner. */
    public void decideTurn(int firstPlayer) {
        this.turn = firstPlayer;
    }
}
