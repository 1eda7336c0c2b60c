package com.selrivio.sdk.client.multiplayer;

import com.selrivio.sdk.dao.PlayerDao;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.RecentPlayerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The players met for friend and rematch games in this run, by uid, and the player's game friends:
 * their uids (latest first) once read from the backend, and the players read for them.
 */
public class PlayWithFriendsCache {

    private static PlayWithFriendsCache instance;

    private final Map<String, PlayerInfo> playerInfos = new HashMap<>();

    /** The friends' uids, latest first; null until read from the backend. */
    private LinkedList<String> gameFriendIds;
    private final Map<String, PlayerInfo> gameFriends = new HashMap<>();
    /** The uids already asked for, found or not. */
    private final Set<String> gameFriendsRequested = new HashSet<>();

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

    public boolean gameFriendIdsFetched() {
        return gameFriendIds != null;
    }

    public void setGameFriendsIds(LinkedList<String> ids) {
        gameFriendIds = ids;
    }

    public boolean gameFriendsExists() {
        return gameFriendIds != null && !gameFriendIds.isEmpty();
    }

    /** Up to [count] friends' uids not asked for yet, now marked as asked for. */
    public List<String> gameFriendsToFetch(int count) {
        List<String> ids = new ArrayList<>();
        if (gameFriendIds == null) return ids;
        for (String id : gameFriendIds) {
            if (ids.size() >= count) break;
            if (gameFriendsRequested.add(id)) ids.add(id);
        }
        return ids;
    }

    public void addGameFriendsFetched(List<PlayerInfo> infos) {
        for (PlayerInfo info : infos) {
            gameFriends.put(info.getUid(), info);
        }
    }

    /** The friends read so far, in the order of their uids. */
    public List<PlayerInfo> gameFriendList() {
        List<PlayerInfo> list = new ArrayList<>();
        if (gameFriendIds == null) return list;
        for (String id : gameFriendIds) {
            PlayerInfo info = gameFriends.get(id);
            if (info != null) list.add(info);
        }
        return list;
    }

    /** Makes [playerInfo] the latest friend. */
    public void addGameFriend(PlayerInfo playerInfo) {
        if (gameFriendIds == null) gameFriendIds = new LinkedList<>();
        gameFriendIds.remove(playerInfo.getUid());
        gameFriendIds.addFirst(playerInfo.getUid());
        gameFriends.put(playerInfo.getUid(), playerInfo);
        gameFriendsRequested.add(playerInfo.getUid());
    }

    public void removeGameFriend(String uid) {
        if (gameFriendIds != null) gameFriendIds.remove(uid);
        gameFriends.remove(uid);
    }
}
