/*
 * Joins an invitation in two steps. It first reads the room under the invited player's own uid,
 * where the inviter wrote it. If the room is still there with no joiner, it claims the room
 * through QuickMatchRoomJoiner.claim and starts the game with the claimed copy. The left flag set
 * by leaveRoom silences both steps.
 */
package com.selrivio.sdk.client.multiplayer.friends.room.join.invitation;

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
 * Accepts an invitation: writes this player into the room among their invitations (see
 * InvitationRoomCreator), where the inviter finds them, and starts the game.
 */
public class InvitationRoomJoiner {

    private final int gameVariant;
    private final PlayerInfo playerInfo;
    private final InvitationRoomJoinerCallback callback;
    private boolean left;

    public InvitationRoomJoiner(int gameVariant, PlayerInfo playerInfo, InvitationRoomJoinerCallback callback) {
        this.gameVariant = gameVariant;
        this.playerInfo = playerInfo;
        this.callback = callback;
    }

    /** Joins [room] when the invitation still stands and nobody has joined it. */
    public void joinRoom(final MatchRoom room) {
        // The path uses this player's uid, not the inviter's; of the room passed in, only its id
        // is read.
        final DatabaseReference roomRef =
                SDKRemoteDatabaseHelper.friendsMatchRoomRecord(gameVariant, playerInfo.getUid(), room.getRoomId());
        roomRef.b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (left) return;
                MatchRoom current = QuickMatchRoomJoiner.roomFrom(snapshot.getValue(Map.class));
                // A missing record, or one that already has a joiner, ends in onFail before any
                // write is attempted.
                if (current == null || current.getJoinerPlayerInfo() != null) {
                    callback.onFail();
                    return;
                }
                QuickMatchRoomJoiner.claim(roomRef, playerInfo, gameVariant, claimed -> {
                    // Checked again because claim completes later.
                    if (left) return;
                    // A null result from claim means the room was not taken for this player, and
                    // the joiner reports onFail.
                    if (claimed == null) {
                        callback.onFail();
                    } else {
                        callback.startGame(claimed);
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (!left) callback.onFail();
            }
        });
    }

    public void leaveRoom() {
        // Only sets the flag; nothing already written is undone here.
        left = true;
    }
}
