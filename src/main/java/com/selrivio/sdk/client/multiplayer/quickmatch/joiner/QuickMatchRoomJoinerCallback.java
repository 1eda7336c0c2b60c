package com.selrivio.sdk.client.multiplayer.quickmatch.joiner;

import com.selrivio.sdk.entity.MatchRoom;

/** What a {@link QuickMatchRoomJoiner} reports. */
public interface QuickMatchRoomJoinerCallback {

    /** An open room was picked; its owner is the opponent being joined. */
    void onPlayerFound(MatchRoom matchRoom);

    /** The room was joined. */
    void onMatchFound(MatchRoom matchRoom);

    /** The picked room was taken first; search again with a new joiner. */
    void queryAgain();

    /** No open room to join: create one. */
    void noRoomsAvailable();

    void onFail();
}
