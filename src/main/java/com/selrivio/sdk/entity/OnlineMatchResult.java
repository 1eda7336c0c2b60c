/*
 * The fields are private with getters only, so code fills them solely through Builder. Builder
 * writes straight into one instance and returns itself from every setter for chaining. Fields that
 * are never set stay null or zero. Nothing is validated, so a result built without gameResult or
 * gameResultMethod simply holds null there, and one without gameVariant reads as variant 0.
 */
package com.selrivio.sdk.entity;

/**
 * One finished online match as the match history keeps it: the opponent, the scores, the result
 * and how it came about. Built with {@link Builder}.
 */
public class OnlineMatchResult {
    private String opponentPlayerId;
    private String opponentPlayerName;
    private String opponentImg;
    private String opponentAvatarId;
    private int playerScore;
    private int opponentScore;
    private long opponentTotalScore;
    private SDKGameResult gameResult;
    private SDKGameResultMethod gameResultMethod;
    private int pointsWon;
    private int gameVariant;
    private long matchTime;

    /** The opponent's uid. */
    public String getOpponentPlayerId() { return opponentPlayerId; }
    public String getOpponentPlayerName() { return opponentPlayerName; }
    public String getOpponentImg() { return opponentImg; }
    public String getOpponentAvatarId() { return opponentAvatarId; }
    public int getPlayerScore() { return playerScore; }
    public int getOpponentScore() { return opponentScore; }
    public long getOpponentTotalScore() { return opponentTotalScore; }
    public SDKGameResult getGameResult() { return gameResult; }
    public SDKGameResultMethod getGameResultMethod() { return gameResultMethod; }
    public int getPointsWon() { return pointsWon; }
    public int getGameVariant() { return gameVariant; }
    public long getMatchTime() { return matchTime; }

    public static class Builder {
        /**
         * Created together with the builder, so every setter call lands on this same object.
         */
        private final OnlineMatchResult result = new OnlineMatchResult();

        /**
         * Writes opponentPlayerId even though the method is named for the uid, so a search for
         * either name alone will miss the other.
         */
        public Builder opponentPlayerUid(String uid) { result.opponentPlayerId = uid; return this; }
        public Builder opponentPlayerName(String name) { result.opponentPlayerName = name; return this; }
        public Builder opponentImg(String img) { result.opponentImg = img; return this; }
        public Builder opponentAvatarId(String avatarId) { result.opponentAvatarId = avatarId; return this; }
        public Builder playerScore(int score) { result.playerScore = score; return this; }
        public Builder opponentScore(int score) { result.opponentScore = score; return this; }
        public Builder opponentTotalScore(long score) { result.opponentTotalScore = score; return this; }
        public Builder gameResult(SDKGameResult gameResult) { result.gameResult = gameResult; return this; }
        public Builder gameResultMethod(SDKGameResultMethod method) { result.gameResultMethod = method; return this; }
        public Builder pointsWon(int points) { result.pointsWon = points; return this; }
        public Builder gameVariant(int gameVariant) { result.gameVariant = gameVariant; return this; }
        public Builder matchTime(long matchTime) { result.matchTime = matchTime; return this; }

        /**
         * Returns the builder's own instance with no copy or check. Calling build again gives the
         * same object, and any later setter call changes a result already handed out.
         */
        public OnlineMatchResult build() { return result; }
    }
}
