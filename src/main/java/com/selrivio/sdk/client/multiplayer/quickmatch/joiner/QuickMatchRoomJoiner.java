package com.selrivio.sdk.client.multiplayer.quickmatch.joiner;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.utils.SDKLoggingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Joins an open quick-match room of the game variant: one another player created no longer than
 * {@link #ROOM_MAX_AGE_MS} before the search started and nobody has joined yet. The rooms live
 * in the Realtime Database under quick_match_rooms/variant/roomId, each a MatchRoom with the
 * server time it was created at ("createdAt").
 */
public class QuickMatchRoomJoiner {

    /** A room older than this is left by an owner who has gone. */
    public static final long ROOM_MAX_AGE_MS = 60_000L;
    /** After this many searches a room taken first ends the search instead of repeating it. */
    public static final int MAX_JOIN_ITERATIONS = 3;

    private static final Gson GSON = new Gson();

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final long startPollTimeInMs;
    private final QuickMatchRoomJoinerCallback callback;
    private final int roomJoinIteration;
    private final int roomCreateIteration;
    /** Narrows and orders the open rooms before the first is picked; null keeps them all. */
    private final Function1<List<MatchRoom>, List<MatchRoom>> relief;
    private boolean left;

    public QuickMatchRoomJoiner(Context context, int gameVariant, PlayerInfo playerInfo, long startPollTimeInMs,
                                QuickMatchRoomJoinerCallback callback, int roomJoinIteration, int roomCreateIteration) {
        this(context, gameVariant, playerInfo, startPollTimeInMs, callback, roomJoinIteration, roomCreateIteration, null);
    }

    public QuickMatchRoomJoiner(Context context, int gameVariant, PlayerInfo playerInfo, long startPollTimeInMs,
                                QuickMatchRoomJoinerCallback callback, int roomJoinIteration, int roomCreateIteration,
                                Function1<List<MatchRoom>, List<MatchRoom>> relief) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.startPollTimeInMs = startPollTimeInMs;
        this.callback = callback;
        this.roomJoinIteration = roomJoinIteration;
        this.roomCreateIteration = roomCreateIteration;
        this.relief = relief;
    }

    /** Reads the open rooms and joins the first, or reports that there is none. */
    public void queryRooms() {
        SDKLoggingHelper.log("QuickMatchRoomJoiner", "queryRooms join " + roomJoinIteration + " create " + roomCreateIteration);
        SDKRemoteDatabaseHelper.quickMatchRooms(gameVariant).b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (left) return;
                List<MatchRoom> rooms = openRooms(snapshot.getValue(Map.class), playerInfo.getUid(),
                        startPollTimeInMs - ROOM_MAX_AGE_MS);
                if (relief != null) {
                    rooms = relief.invoke(rooms);
                }
                if (rooms.isEmpty()) {
                    callback.noRoomsAvailable();
                } else {
                    join(rooms.get(0));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (!left) callback.onFail();
            }
        });
    }

    /** Claims [room] when it is still open: this player becomes its joiner. */
    private void join(final MatchRoom room) {
        callback.onPlayerFound(room);
        final DatabaseReference roomRef = SDKRemoteDatabaseHelper.quickMatchRooms(gameVariant).h(room.getRoomId());
        roomRef.b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (left) return;
                MatchRoom current = roomFrom(snapshot.getValue(Map.class));
                if (current == null || current.getJoinerPlayerInfo() != null) {
                    roomTaken();
                    return;
                }
                claim(roomRef, playerInfo, gameVariant, claimed -> {
                    if (left) return;
                    if (claimed == null) {
                        roomTaken();
                    } else {
                        callback.onMatchFound(claimed);
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (!left) callback.onFail();
            }
        });
    }

    /** Someone else was first: the search goes on, or after {@link #MAX_JOIN_ITERATIONS} ends. */
    private void roomTaken() {
        if (roomJoinIteration >= MAX_JOIN_ITERATIONS) {
            callback.noRoomsAvailable();
        } else {
            callback.queryAgain();
        }
    }

    /** Stops the search; a room already joined stays joined. */
    public void leaveRoom() {
        left = true;
    }

    /**
     * Writes [player] into the room at [roomRef] as its joiner playing [gameVariant], in one
     * transaction, so only while the room is there and nobody has joined it. [then] hears the room
     * as claimed, or null when it was gone or another player was first.
     */
    public static void claim(DatabaseReference roomRef, PlayerInfo player, int gameVariant, Consumer<MatchRoom> then) {
        roomRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                Map<String, Object> record = data.getValue(Map.class);
                // No room: nothing is written (a client that has not read the room yet is run
                // again by the server with the room it holds).
                if (record == null) return Transaction.success(data);
                if (record.get("joinerPlayerInfo") != null) return Transaction.abort();
                record.put("joinerPlayerInfo", recordOf(player));
                record.put("opponentGameVariant", gameVariant);
                data.setValue(record);
                return Transaction.success(data);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
                MatchRoom room = error == null && committed ? roomFrom(snapshot.getValue(Map.class)) : null;
                boolean mine = room != null && room.getJoinerPlayerInfo() != null
                        && player.getUid().equals(room.getJoinerPlayerInfo().getUid());
                then.accept(mine ? room : null);
            }
        });
    }

    /** The rooms of [records] that have no joiner, were made by someone else and not before [since], oldest first. */
    public static List<MatchRoom> openRooms(Map<?, ?> records, String myUid, long since) {
        List<MatchRoom> rooms = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        if (records == null) return rooms;
        for (Object value : records.values()) {
            MatchRoom room = roomFrom(value);
            Object createdAt = value instanceof Map ? ((Map<?, ?>) value).get("createdAt") : null;
            long time = createdAt instanceof Number ? ((Number) createdAt).longValue() : 0L;
            if (room == null || room.getJoinerPlayerInfo() != null || room.getOwnerPlayerInfo() == null
                    || myUid.equals(room.getOwnerPlayerInfo().getUid()) || time < since) {
                continue;
            }
            int i = 0;
            while (i < times.size() && times.get(i) <= time) i++;
            rooms.add(i, room);
            times.add(i, time);
        }
        return rooms;
    }

    /** A room read back from its database record; null when there is none. */
    public static MatchRoom roomFrom(Object record) {
        return record instanceof Map ? GSON.fromJson(GSON.toJsonTree(record), MatchRoom.class) : null;
    }

    /** [value] as the plain map of values the database stores. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> recordOf(Object value) {
        return GSON.fromJson(GSON.toJsonTree(value), Map.class);
    }
}
