package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;

import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.entity.MatchRoom;

/** The game of two clients at SDK 110 or later; they play by the room protocol of {@link GamePlayManager}. */
public class GamePlayManagerV4 extends GamePlayManager {

    public GamePlayManagerV4(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        super(activity, uid, matchRoom, callback);
    }
}
