package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;

import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.entity.MatchRoom;

/** The game of two clients at SDK 76 or later; they play by the room protocol of {@link GamePlayManager}. */
public class GamePlayManagerV3 extends GamePlayManager {

    public GamePlayManagerV3(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        super(activity, uid, matchRoom, callback);
    }
}
