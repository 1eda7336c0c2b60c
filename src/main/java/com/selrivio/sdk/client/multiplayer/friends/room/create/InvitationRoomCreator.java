package com.selrivio.sdk.client.multiplayer.friends.room.create;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Invites a friend: writes a room, whose id is the inviter's uid, among the friend's invitations
 * (friends_match_rooms/variant/friendUid/roomId, with the server time it was made at,
 * "createdAt") and reads it every {@link #POLL_MS} until the friend joins it, declines it (the
 * record is removed) or {@link #WAIT_MS} pass.
 */
public class InvitationRoomCreator {

    public static final long WAIT_MS = 60_000L;
    public static final long POLL_MS = 1_000L;

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final PlayerInfo opponentInfo;
    private final InvitationRoomCreatorCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DatabaseReference roomRef;
    private long createdAtMs;
    private boolean left;
    private boolean matched;

    public InvitationRoomCreator(int gameVariant, PlayerInfo playerInfo, PlayerInfo opponentInfo,
                                 InvitationRoomCreatorCallback callback) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.opponentInfo = opponentInfo;
        this.callback = callback;
    }

    /** [firstTurn]: 1 the inviter moves first, 2 the friend, anything else by lot. */
    public void createRoom(final int firstTurn) {
        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onSuccess(long serverTime) {
                if (left) return;
                MatchRoom room = new MatchRoom();
                room.setRoomId(playerInfo.getUid());
                room.setGameId(UUID.randomUUID().toString());
                room.setGameVariant(gameVariant);
                room.setOwnerPlayerInfo(playerInfo);
                room.decideTurn(firstTurn == 1 || firstTurn == 2 ? firstTurn : 1 + new Random().nextInt(2));
                Map<String, Object> record = QuickMatchRoomJoiner.recordOf(room);
                record.put("createdAt", serverTime);
                createdAtMs = serverTime;
                roomRef = SDKRemoteDatabaseHelper.friendsMatchRoomRecord(gameVariant, opponentInfo.getUid(), room.getRoomId());
                roomRef.n(record);
                handler.postDelayed(InvitationRoomCreator.this::poll, POLL_MS);
            }

            @Override
            public void onFailed() {
                if (!left) callback.onFail();
            }
        });
    }

    private void poll() {
        roomRef.b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (left) return;
                MatchRoom room = QuickMatchRoomJoiner.roomFrom(snapshot.getValue(Map.class));
                if (room == null) {
                    callback.onFail();
                } else if (room.getJoinerPlayerInfo() != null) {
                    matched = true;
                    roomRef.n(null);
                    if (room.getJoinerPlayerInfo().getSdkVersion()
                            < SelriVioSDK.getInstance().getClient().minSupportedSDKVersionRematch()) {
                        callback.opponentOldApp(room);
                    } else {
                        callback.opponentJoined(room);
                    }
                } else {
                    SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
                        @Override
                        public void onSuccess(long serverTime) {
                            if (left) return;
                            if (serverTime - createdAtMs >= WAIT_MS) {
                                leaveRoom();
                                callback.roomExpired();
                            } else {
                                handler.postDelayed(InvitationRoomCreator.this::poll, POLL_MS);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (!left) callback.onFail();
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (!left) callback.onFail();
            }
        });
    }

    /** Stops waiting and withdraws the invitation unless the friend has joined. */
    public void leaveRoom() {
        left = true;
        handler.removeCallbacksAndMessages(null);
        if (roomRef != null && !matched) {
            roomRef.n(null);
        }
    }
}
