package com.selrivio.sdk.client.multiplayer.quickmatch.creator;

import com.selrivio.sdk.entity.MatchRoom;

/** What a {@link QuickMatchRoomCreator} reports. */
public interface QuickMatchRoomCreatorCallback {

    /** A player joined the created room. */
    void onMatchFound(MatchRoom matchRoom);

    /** Another player's room is already waiting, so none was created: join that one. */
    void emptyRoomExist();

    /** Nobody joined within the waiting time; the room is removed. */
    void timeout();

    void onFail();
}
