package com.selrivio.sdk.client.multiplayer.friends.room.create;

import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;

/** What becomes of a shared room: its code, the player who asks to join, the join, or its end. */
public interface SharableRoomCreatorCallback {
    void onFail();

    void onRoomIdGenerateFailed();

    void onRoomIdGenerateSuccess(String roomId);

    void opponentJoined(MatchRoom matchRoom);

    void opponentOldApp(MatchRoom matchRoom);

    void opponentRequested(PlayerInfo opponentInfo);

    void roomExpired();
}
