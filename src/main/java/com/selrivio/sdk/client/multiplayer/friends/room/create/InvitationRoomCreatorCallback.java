package com.selrivio.sdk.client.multiplayer.friends.room.create;

import com.selrivio.sdk.entity.MatchRoom;

/** What becomes of an invitation room: the friend joined, declined, has too old an app, or never came. */
public interface InvitationRoomCreatorCallback {
    void onFail();

    void opponentJoined(MatchRoom matchRoom);

    void opponentOldApp(MatchRoom matchRoom);

    void roomExpired();
}
