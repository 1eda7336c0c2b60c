package com.selrivio.sdk.client.multiplayer.quickmatch.creator;

import android.content.Context;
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
import com.selrivio.sdk.utils.SDKLoggingHelper;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Creates a quick-match room of the game variant (see {@link QuickMatchRoomJoiner} for where it
 * lives) and waits up to {@link #WAIT_MS} for a player to join it, reading it every
 * {@link #POLL_MS}. While searches are left, a room another player already opened is joined
 * instead of creating a second one.
 */
public class QuickMatchRoomCreator {

    public static final long WAIT_MS = 30_000L;
    public static final long POLL_MS = 1_000L;

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final QuickMatchRoomCreatorCallback callback;
    private final int roomJoinIteration;
    private final int roomCreateIteration;
    private final RoomWait wait;

    public QuickMatchRoomCreator(Context context, int gameVariant, PlayerInfo playerInfo,
                                 QuickMatchRoomCreatorCallback callback, int roomJoinIteration, int roomCreateIteration) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.callback = callback;
        this.roomJoinIteration = roomJoinIteration;
        this.roomCreateIteration = roomCreateIteration;
        this.wait = new RoomWait(WAIT_MS, new RoomWait.Listener() {
            @Override public void onFail() { callback.onFail(); }
            @Override public void onJoined(MatchRoom room) { callback.onMatchFound(room); }
            @Override public void onExpired() { callback.timeout(); }
        });
    }

    public void createRoom() {
        SDKLoggingHelper.log("QuickMatchRoomCreator", "createRoom join " + roomJoinIteration + " create " + roomCreateIteration);
        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onSuccess(final long serverTime) {
                SDKRemoteDatabaseHelper.quickMatchRooms(gameVariant).b(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (wait.isLeft()) return;
                        boolean openRoom = !QuickMatchRoomJoiner.openRooms(snapshot.getValue(Map.class),
                                playerInfo.getUid(), serverTime - QuickMatchRoomJoiner.ROOM_MAX_AGE_MS).isEmpty();
                        if (openRoom && roomJoinIteration < QuickMatchRoomJoiner.MAX_JOIN_ITERATIONS) {
                            callback.emptyRoomExist();
                        } else {
                            open(serverTime);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        if (!wait.isLeft()) callback.onFail();
                    }
                });
            }

            @Override
            public void onFailed() {
                if (!wait.isLeft()) callback.onFail();
            }
        });
    }

    /** Writes the room, the owner moving first or second by lot, and starts waiting. */
    private void open(long serverTime) {
        MatchRoom room = new MatchRoom();
        room.setRoomId(UUID.randomUUID().toString());
        room.setGameId(UUID.randomUUID().toString());
        room.setGameVariant(gameVariant);
        room.setOwnerPlayerInfo(playerInfo);
        room.decideTurn(1 + new Random().nextInt(2));
        Map<String, Object> record = QuickMatchRoomJoiner.recordOf(room);
        record.put("createdAt", serverTime);
        wait.start(SDKRemoteDatabaseHelper.quickMatchRooms(gameVariant).h(room.getRoomId()), record, serverTime);
    }

    /** Stops waiting and removes the room unless a player has joined it. */
    public void leaveRoom() {
        wait.leave();
    }

    /**
     * Waits for a player to join a room: writes it and reads it every {@link #POLL_MS} until a
     * player joins it (the room record is then removed; the game goes on under its game id), it is
     * gone, or waitMs pass since it was made. Each kind of room's creator waits with it.
     */
    public static class RoomWait {

        public interface Listener {
            void onFail();
            void onJoined(MatchRoom room);
            void onExpired();
        }

        private final long waitMs;
        private final Listener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private DatabaseReference roomRef;
        private long createdAtMs;
        private boolean left;
        private boolean matched;

        public RoomWait(long waitMs, Listener listener) {
            this.waitMs = waitMs;
            this.listener = listener;
        }

        public boolean isLeft() {
            return left;
        }

        /** Whether the room's joiner plays an app too old for this game (a friend's room then ends). */
        public static boolean joinerOnOldApp(MatchRoom room) {
            return room.getJoinerPlayerInfo().getSdkVersion()
                    < SelriVioSDK.getInstance().getClient().minSupportedSDKVersionRematch();
        }

        /** Writes [record] at [ref], made at server time [createdAt], and starts waiting. */
        public void start(DatabaseReference ref, Map<String, Object> record, long createdAt) {
            roomRef = ref;
            createdAtMs = createdAt;
            roomRef.n(record);
            handler.postDelayed(this::poll, POLL_MS);
        }

        private void poll() {
            roomRef.b(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (left) return;
                    MatchRoom room = QuickMatchRoomJoiner.roomFrom(snapshot.getValue(Map.class));
                    if (room == null) {
                        listener.onFail();
                    } else if (room.getJoinerPlayerInfo() != null) {
                        // A joined room is no longer open; the game goes on under its game id.
                        matched = true;
                        roomRef.n(null);
                        listener.onJoined(room);
                    } else {
                        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
                            @Override
                            public void onSuccess(long serverTime) {
                                if (left) return;
                                if (serverTime - createdAtMs >= waitMs) {
                                    leave();
                                    listener.onExpired();
                                } else {
                                    handler.postDelayed(RoomWait.this::poll, POLL_MS);
                                }
                            }

                            @Override
                            public void onFailed() {
                                if (!left) listener.onFail();
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    if (!left) listener.onFail();
                }
            });
        }

        /** Stops waiting and removes the room unless a player has joined it. */
        public void leave() {
            left = true;
            handler.removeCallbacksAndMessages(null);
            if (roomRef != null && !matched) {
                roomRef.n(null);
            }
        }
    }
}
