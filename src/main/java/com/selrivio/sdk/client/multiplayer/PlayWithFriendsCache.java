package com.selrivio.sdk.client.multiplayer;

import com.selrivio.sdk.dao.PlayerDao;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.RecentPlayerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The players met for friend and rematch games in this run, by uid. */
public class PlayWithFriendsCache {

    private static PlayWithFriendsCache instance;

    private final Map<String, PlayerInfo> playerInfos = new HashMap<>();

    public static synchronized PlayWithFriendsCache getInstance() {
        if (instance == null) {
            instance = new PlayWithFriendsCache();
        }
        return instance;
    }

    public void addPlayerInfo(PlayerInfo playerInfo) {
        playerInfos.put(playerInfo.getUid(), playerInfo);
    }

    public PlayerInfo getPlayerInfo(String uid) {
        return playerInfos.get(uid);
    }

    /** The opponents of the player's past online matches, the latest first. */
    public List<RecentPlayerInfo> recentPlayerList() {
        return PlayerDao.recentPlayerInfoList();
    }
}
