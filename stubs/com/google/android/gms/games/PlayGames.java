// Stand-in for Play Games Services v2 (see PlayGamesSdk): the clients of the signed-in game.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

    private static final GamesSignInClient SIGN_IN_CLIENT = new GamesSignInClient();
    private static final AchievementsClient ACHIEVEMENTS_CLIENT = new AchievementsClient();

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return SIGN_IN_CLIENT;
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return ACHIEVEMENTS_CLIENT;
    }
}
