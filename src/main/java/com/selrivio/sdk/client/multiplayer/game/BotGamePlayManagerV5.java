package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;

import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.entity.MatchRoom;

/** The bot game for clients the client's V5 rule admits; the bot plays as in {@link BotGamePlayManagerV4}. */
public class BotGamePlayManagerV5 extends BotGamePlayManagerV4 {

    public BotGamePlayManagerV5(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        super(activity, uid, matchRoom, callback);
    }
}
