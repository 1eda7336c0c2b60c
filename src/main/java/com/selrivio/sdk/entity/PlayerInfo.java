/*
 * Each field has a matching getter and setter, and nothing is derived, validated or copied.
 * Whatever a caller or deserializer sets is read back as is, and a fresh instance has null strings
 * and zero numbers.
 */
package com.selrivio.sdk.entity;

/**
 * A player as the matchmaking screens, match rooms and friend lists see it. Kept as a plain bean
 * with a no-arg constructor and setters, so the backends and JSON can read and write it.
 * playerType 4 marks a bot.
 */
public class PlayerInfo {
    private String uid;
    private String playerName;
    private String imgUri;
    /**
     * fbName and fbImgUrl are stored apart from playerName and imgUri, and no getter falls back
     * from one pair to the other.
     */
    private String fbName;
    private String fbImgUrl;
    /**
     * The win, loss and draw counts are independent fields; no method here sums them or derives a
     * rate from them.
     */
    private int winCount;
    private int lostCount;
    private int drawCount;
    /**
     * score and elo are long, while the counts, sdkVersion, playerType and strength are int.
     */
    private long score;
    private long elo;
    private int sdkVersion;
    /**
     * A default-built instance has playerType 0, so it is not marked as a bot until the type is
     * set to 4.
     */
    private int playerType;
    private String nature;
    private int strength;

    public PlayerInfo() {
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public String getPlayerName() { return playerName; }
    public void setPlayerName(String playerName) { this.playerName = playerName; }

    public String getImgUri() { return imgUri; }
    public void setImgUri(String imgUri) { this.imgUri = imgUri; }

    public String getFbName() { return fbName; }
    public void setFbName(String fbName) { this.fbName = fbName; }

    public String getFbImgUrl() { return fbImgUrl; }
    public void setFbImgUrl(String fbImgUrl) { this.fbImgUrl = fbImgUrl; }

    public int getWinCount() { return winCount; }
    public void setWinCount(int winCount) { this.winCount = winCount; }

    public int getLostCount() { return lostCount; }
    public void setLostCount(int lostCount) { this.lostCount = lostCount; }

    public int getDrawCount() { return drawCount; }
    public void setDrawCount(int drawCount) { this.drawCount = drawCount; }

    public long getScore() { return score; }
    public void setScore(long score) { this.score = score; }

    public long getElo() { return elo; }
    public void setElo(long elo) { this.elo = elo; }

    public int getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(int sdkVersion) { this.sdkVersion = sdkVersion; }

    public int getPlayerType() { return playerType; }
    public void setPlayerType(int playerType) { this.playerType = playerType; }

    public String getNature() { return nature; }
    public void setNature(String nature) { this.nature = nature; }

    public int getStrength() { return strength; }
    public void setStrength(int strength) { this.strength = strength; }
}
