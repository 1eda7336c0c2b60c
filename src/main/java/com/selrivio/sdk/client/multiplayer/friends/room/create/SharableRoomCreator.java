/*
 * Creates a room that is joined by code. createRoom fetches the server time. takeCode then draws
 * random eight-digit codes and checks each one against shared_match_rooms. On a free code it
 * writes the room record, with that time as createdAt, and hands it to RoomWait, which reports a
 * join or expiry through the listener built in the constructor. Each asynchronous step here first
 * checks wait.isLeft(), so after leaveRoom these steps send no further callback.
 */
package com.selrivio.sdk.client.multiplayer.friends.room.create;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreator.RoomWait;
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;

import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * A room anyone holding its code may join: a free eight-digit code (the length JoinRoomActivity
 * takes) is taken under shared_match_rooms, the room written there and read every second (RoomWait)
 * until a player joins (the joiner writes itself into it) or {@link #WAIT_MS} pass.
 */
public class SharableRoomCreator {

    /**
     * 300,000 ms, five minutes, against 60,000 for InvitationRoomCreator.
     */
    public static final long WAIT_MS = 5 * 60_000L;
    /**
     * How many taken codes are tolerated before giving up with onRoomIdGenerateFailed.
     */
    private static final int CODE_TRIES = 5;

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final SharableRoomCreatorCallback callback;
    /**
     * Used to draw both the room code and the first turn.
     */
    private final Random random = new Random();
    private final RoomWait wait;
    /**
     * Null until a free code is taken; set just before waiting starts.
     */
    private String roomId;

    public SharableRoomCreator(int gameVariant, PlayerInfo playerInfo, SharableRoomCreatorCallback callback) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.callback = callback;
        this.wait = new RoomWait(WAIT_MS, new RoomWait.Listener() {
            @Override public void onFail() { callback.onFail(); }
            @Override public void onJoined(MatchRoom room) {
                // opponentRequested receives the joiner first, then exactly one of opponentOldApp
                // or opponentJoined is called.
                callback.opponentRequested(room.getJoinerPlayerInfo());
                if (RoomWait.joinerOnOldApp(room)) {
                    callback.opponentOldApp(room);
                } else {
                    callback.opponentJoined(room);
                }
            }
            @Override public void onExpired() { callback.roomExpired(); }
        });
    }

    /** The room's code, once taken. */
    public String roomId() {
        return roomId;
    }

    /** Where the invited player gets the game. */
    public String roomShareUrl() {
        return SelriVioSDK.getInstance().getClient().roomShareUrl(gameVariant);
    }

    public void createRoom() {
        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onSuccess(long serverTime) {
                if (!wait.isLeft()) takeCode(serverTime, CODE_TRIES);
            }

            @Override
            public void onFailed() {
                if (!wait.isLeft()) callback.onRoomIdGenerateFailed();
            }
        });
    }

    /** Draws codes until one names no room, then opens the room under it. */
    private void takeCode(final long serverTime, final int triesLeft) {
        // Reached only from createRoom and onDataChange, after their isLeft checks. Five taken
        // codes in a row end here, with tries going 5, 4, 3, 2, 1, then 0.
        if (triesLeft == 0) {
            callback.onRoomIdGenerateFailed();
            return;
        }
        // nextInt gives 0 to 99,999,999, and %08d pads the result to eight digits, so 4217 becomes
        // "00004217".
        final String code = String.format(Locale.US, "%08d", random.nextInt(100_000_000));
        final DatabaseReference ref = SDKRemoteDatabaseHelper.getSharedMatchRoomRef(code);
        ref.b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (wait.isLeft()) return;
                // When this holds, another code is drawn with one try fewer; otherwise the room is
                // built under this code.
                if (snapshot.b()) {
                    takeCode(serverTime, triesLeft - 1);
                    return;
                }
                MatchRoom room = new MatchRoom();
                room.setRoomId(code);
                room.setGameId(UUID.randomUUID().toString());
                room.setGameVariant(gameVariant);
                room.setOwnerPlayerInfo(playerInfo);
                // Randomly 1 or 2, each with even odds.
                room.decideTurn(1 + random.nextInt(2));
                Map<String, Object> record = QuickMatchRoomJoiner.recordOf(room);
                record.put("createdAt", serverTime);
                // Set before onRoomIdGenerateSuccess so that a callback reading roomId() already
                // gets the code.
                roomId = code;
                wait.start(ref, record, serverTime);
                callback.onRoomIdGenerateSuccess(code);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (!wait.isLeft()) callback.onRoomIdGenerateFailed();
            }
        });
    }

    /** Stops waiting and removes the room unless a player has joined it. */
    public void leaveRoom() {
        wait.leave();
    }
}
