package com.selrivio.sdk.entity;

/**
 * The signed-in player's record, also the document type of the players table that friend search
 * reads. No-arg constructor and setters let the backend map documents onto it.
 */
public class User {
    private String uid;
    private String playerName;
    private String emailId;
    private String playerImg;
    private String avatarId;
    private int sdkVersion;

    public User() {
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public String getPlayerName() { return playerName; }
    public void setPlayerName(String playerName) { this.playerName = playerName; }

    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }

    public String getPlayerImg() { return playerImg; }
    public void setPlayerImg(String playerImg) { this.playerImg = playerImg; }

    public String getAvatarId() { return avatarId; }
    public void setAvatarId(String avatarId) { this.avatarId = avatarId; }

    public int getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(int sdkVersion) { this.sdkVersion = sdkVersion; }

    /** The player as the friend lists show and invite it: uid, name, image and SDK version. */
    public PlayerInfo buildPlayer() {
        PlayerInfo info = new PlayerInfo();
        info.setUid(uid);
        info.setPlayerName(playerName);
        info.setImgUri(playerImg);
        info.setSdkVersion(sdkVersion);
        return info;
    }
}
