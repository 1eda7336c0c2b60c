package com.selrivio.sdk.client.multiplayer.friends.room.create;

import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreator.RoomWait;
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
 * "createdAt") and reads it every second (RoomWait) until the friend joins it, declines it (the
 * record is removed) or {@link #WAIT_MS} pass.
 */
public class InvitationRoomCreator {

    public static final long WAIT_MS = 60_000L;

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final PlayerInfo opponentInfo;
    private final InvitationRoomCreatorCallback callback;
    private final RoomWait wait;

    public InvitationRoomCreator(int gameVariant, PlayerInfo playerInfo, PlayerInfo opponentInfo,
                                 InvitationRoomCreatorCallback callback) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.opponentInfo = opponentInfo;
        this.callback = callback;
        this.wait = new RoomWait(WAIT_MS, new RoomWait.Listener() {
            @Override public void onFail() { callback.onFail(); }
            @Override public void onJoined(MatchRoom room) {
                if (RoomWait.joinerOnOldApp(room)) {
                    callback.opponentOldApp(room);
                } else {
                    callback.opponentJoined(room);
                }
            }
            @Override public void onExpired() { callback.roomExpired(); }
        });
    }

    /** [firstTurn]: 1 the inviter moves first, 2 the friend, anything else by lot. */
    public void createRoom(final int firstTurn) {
        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onSuccess(long serverTime) {
                if (wait.isLeft()) return;
                MatchRoom room = new MatchRoom();
                room.setRoomId(playerInfo.getUid());
                room.setGameId(UUID.randomUUID().toString());
                room.setGameVariant(gameVariant);
                // The invited friend's inbox row shows the variant they are invited to play.
                room.setOpponentGameVariant(gameVariant);
                room.setOwnerPlayerInfo(playerInfo);
                room.decideTurn(firstTurn == 1 || firstTurn == 2 ? firstTurn : 1 + new Random().nextInt(2));
                Map<String, Object> record = QuickMatchRoomJoiner.recordOf(room);
                record.put("createdAt", serverTime);
                wait.start(SDKRemoteDatabaseHelper.friendsMatchRoomRecord(gameVariant, opponentInfo.getUid(), room.getRoomId()),
                        record, serverTime);
            }

            @Override
            public void onFailed() {
                if (!wait.isLeft()) callback.onFail();
            }
        });
    }

    /** Stops waiting and withdraws the invitation unless the friend has joined. */
    public void leaveRoom() {
        wait.leave();
    }
}
