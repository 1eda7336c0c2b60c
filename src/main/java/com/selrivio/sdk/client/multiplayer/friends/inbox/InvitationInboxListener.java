/*
 * Polls the player's invitations for one game variant on the main thread's handler. startScan
 * reads the node and keeps each record that parses to a room with an owner, no joiner and a
 * createdAt no older than the cutoff. It hands that whole list to the callback, then schedules
 * itself again POLL_MS later. The cutoff comes from the server time given at construction, so it
 * stays the same across polls. leaveRoom ends the loop by setting a flag that each read checks and
 * by clearing the posted rescans.
 */
package com.selrivio.sdk.client.multiplayer.friends.inbox;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreator;
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the player's invitations of the game variant (see InvitationRoomCreator) every
 * {@link #POLL_MS} and hands on those still open: nobody joined and made no longer than
 * InvitationRoomCreator.WAIT_MS before the scan started.
 */
class InvitationInboxListener {

    static final long POLL_MS = 1_000L;

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final InvitationInboxActivity.InvitationListenerCallback callback;
    private final long serverTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once by leaveRoom; a read that finishes afterwards neither reports nor reschedules.
     */
    private boolean left;

    InvitationInboxListener(int gameVariant, PlayerInfo playerInfo,
                            InvitationInboxActivity.InvitationListenerCallback callback, long serverTime) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.callback = callback;
        this.serverTime = serverTime;
    }

    void startScan() {
        SDKRemoteDatabaseHelper.friendsMatchRoomRecords(gameVariant, playerInfo.getUid()).b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (left) return;
                List<MatchRoom> rooms = new ArrayList<>();
                Map<?, ?> records = snapshot.getValue(Map.class);
                if (records != null) {
                    for (Object record : records.values()) {
                        MatchRoom room = QuickMatchRoomJoiner.roomFrom(record);
                        // A record that is not a map, or has no numeric createdAt, gets time 0, so
                        // it fails the age test below whenever serverTime is greater than WAIT_MS.
                        Object createdAt = record instanceof Map ? ((Map<?, ?>) record).get("createdAt") : null;
                        long time = createdAt instanceof Number ? ((Number) createdAt).longValue() : 0L;
                        // Example: serverTime 1,000,000 and WAIT_MS 60,000 give a cutoff of
                        // 940,000; a room made at 940,000 is kept, and one made at 939,999 is
                        // dropped.
                        if (room != null && room.getJoinerPlayerInfo() == null && room.getOwnerPlayerInfo() != null
                                && time >= serverTime - InvitationRoomCreator.WAIT_MS) {
                            rooms.add(room);
                        }
                    }
                }
                // Called on every poll, even with an empty list, so the receiver gets the full
                // current set each time rather than only additions.
                callback.onDataChange(rooms);
                handler.postDelayed(InvitationInboxListener.this::startScan, POLL_MS);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Nothing is rescheduled after a cancelled read, so polling stops until startScan
                // is called again.
                if (!left) callback.onError();
            }
        });
    }

    void leaveRoom() {
        left = true;
        handler.removeCallbacksAndMessages(null);
    }
}
