package com.selrivio.sdk.client.multiplayer.friends.room.join.invitation;

import com.selrivio.sdk.entity.MatchRoom;

/** The invitation room joined (the game starts) or gone. */
public interface InvitationRoomJoinerCallback {
    void onFail();

    void startGame(MatchRoom room);
}
