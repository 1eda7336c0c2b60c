package com.selrivio.sdk.client.multiplayer.friends.room.join.sharedroom;

import com.selrivio.sdk.entity.MatchRoom;

/** The shared room joined (the game starts), closed by its owner, or failed. */
public interface SharedRoomJoinerCallback {
    void declined();

    void onFail();

    void startGame(MatchRoom room);
}
