package com.selrivio.sdk.client.multiplayer;

import android.content.Context;

import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.utils.PrefDao;

import unnamed.JsonConverter;

/**
 * The match room the matching screens found, handed to the game screen by its id. It is also
 * saved, so a game screen recreated after the process was killed still finds it.
 */
public class MultiPlayerDataCache {

    private static final String PREF_CURRENT_MATCH_ROOM = "pref_current_match_room";
    private static MultiPlayerDataCache instance;

    private MatchRoom currentMatchRoom;

    public static synchronized MultiPlayerDataCache getInstance() {
        if (instance == null) {
            instance = new MultiPlayerDataCache();
        }
        return instance;
    }

    /** null clears the room. */
    public void setCurrentMatchRoom(Context context, MatchRoom matchRoom) {
        currentMatchRoom = matchRoom;
        PrefDao.saveStringVal(context, PREF_CURRENT_MATCH_ROOM,
                matchRoom == null ? null : new JsonConverter().toJson(matchRoom));
    }

    /** The current room when its id is [roomId], else null. */
    public MatchRoom getCurrentMatchRoom(Context context, String roomId) {
        if (currentMatchRoom == null) {
            String saved = PrefDao.getStringVal(context, PREF_CURRENT_MATCH_ROOM);
            if (saved != null) {
                currentMatchRoom = new JsonConverter().fromJson(MatchRoom.class, saved);
            }
        }
        if (currentMatchRoom == null || roomId == null || !roomId.equals(currentMatchRoom.getRoomId())) {
            return null;
        }
        return currentMatchRoom;
    }
}
