package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;

import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.utils.PrefDao;

import unnamed.JsonConverter;

/**
 * The game of clients the client's V5 rule admits: the room protocol of {@link GamePlayManager},
 * and the room is saved while the game runs, so a game left by a killed app can be resumed
 * (RealTimeMultiplayerClient.resumeV5Game). The save is cleared once the game is finished or left.
 */
public class GamePlayManagerV5 extends GamePlayManager {

    public static final String PREF_LAST_SAVED_GAME = "pref_last_saved_game_v5";

    public GamePlayManagerV5(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        this(activity, uid, matchRoom, callback, false);
    }

    /** [resumed]: a saved game taken up again; it goes on from the moves stored in the database. */
    public GamePlayManagerV5(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback, boolean resumed) {
        super(activity, uid, matchRoom, callback);
    }

    @Override
    public void startGame() {
        PrefDao.saveStringVal(activity, PREF_LAST_SAVED_GAME, new JsonConverter().toJson(matchRoom));
        super.startGame();
    }

    @Override
    public void setGameFinished(boolean finished) {
        super.setGameFinished(finished);
        if (finished) PrefDao.saveStringVal(activity, PREF_LAST_SAVED_GAME, null);
    }

    @Override
    public void leaveGame() {
        PrefDao.saveStringVal(activity, PREF_LAST_SAVED_GAME, null);
        super.leaveGame();
    }
}
