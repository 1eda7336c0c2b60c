package com.selrivio.sdk.entity;

/** A player met in an online match, as the local recent players list keeps it. */
public class RecentPlayerInfo {
    private final String uid;
    private final String playerName;
    private final String imgUri;

    public RecentPlayerInfo(String uid, String playerName, String imgUri) {
        this.uid = uid;
        this.playerName = playerName;
        this.imgUri = imgUri;
    }

    /** The player to invite again. */
    public PlayerInfo buildPlayerInfo() {
        PlayerInfo info = new PlayerInfo();
        info.setUid(uid);
        info.setPlayerName(playerName);
        info.setImgUri(imgUri);
        return info;
    }
}
