/*
 * Joins a room by its code. It reads shared_match_rooms at that code and reports declined when no
 * room is there. It reports onFail when the room already has a joiner or a toBeJoiner. Otherwise
 * it claims the room through QuickMatchRoomJoiner.claim, records this player as toBeJoiner and
 * starts the game. leaveRoom sets a flag that every callback checks.
 */
package com.selrivio.sdk.client.multiplayer.friends.room.join.sharedroom;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;

import java.util.Map;

/**
 * Joins a room shared by its code (see SharableRoomCreator): writes this player into it as the one
 * to join and its joiner, where the owner finds them, and starts the game.
 */
public class SharedRoomJoiner {

    /**
     * Supplies only the game variant passed to claim; the room to join is named by the code given
     * to joinRoom.
     */
    private final MatchRoom room;
    private final PlayerInfo playerInfo;
    private final SharedRoomJoinerCallback callback;
    private boolean left;

    public SharedRoomJoiner(MatchRoom room, PlayerInfo playerInfo, SharedRoomJoinerCallback callback) {
        this.room = room;
        this.playerInfo = playerInfo;
        this.callback = callback;
    }

    public void joinRoom(String roomId) {
        final DatabaseReference roomRef = SDKRemoteDatabaseHelper.getSharedMatchRoomRef(roomId);
        roomRef.b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (left) return;
                MatchRoom current = QuickMatchRoomJoiner.roomFrom(snapshot.getValue(Map.class));
                // No room under the code is reported as declined, unlike the other failures, which
                // go to onFail.
                if (current == null) {
                    callback.declined();
                    return;
                }
                if (current.getJoinerPlayerInfo() != null || current.getToBeJoiner() != null) {
                    callback.onFail();
                    return;
                }
                QuickMatchRoomJoiner.claim(roomRef, playerInfo, room.getGameVariant(), claimed -> {
                    // Checked again because claim completes later than the read.
                    if (left) return;
                    if (claimed == null) {
                        callback.onFail();
                        return;
                    }
                    // The claimed copy is given this player's uid as toBeJoiner before startGame
                    // receives it.
                    claimed.setToBeJoiner(playerInfo.getUid());
                    roomRef.h("toBeJoiner").n(playerInfo.getUid());
                    callback.startGame(claimed);
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (!left) callback.onFail();
            }
        });
    }

    public void leaveRoom() {
        left = true;
    }
}
