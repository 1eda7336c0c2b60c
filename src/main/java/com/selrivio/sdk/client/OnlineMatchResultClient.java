/*
 * Builds intents that open OnlineMatchResultActivity with a game variant under "game_variant" and
 * a flag under "show_all_variants". The overloads without a variant take it from the SDK client's
 * defaultGameVariant, and all of them end in the two-argument form, which writes both extras.
 */
package com.selrivio.sdk.client;

import android.content.Context;
import android.content.Intent;

import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.client.matchresult.OnlineMatchResultActivity;

public class OnlineMatchResultClient implements Client {
    private Context context;

    public OnlineMatchResultClient(Context context) {
        this.context = context;
    }

    public Intent getMatchResultsIntent() {
        return getMatchResultsIntent(SelriVioSDK.getInstance().getClient().defaultGameVariant(), false);
    }

    public Intent getMatchResultsIntent(boolean isQuickGame) {
        return getMatchResultsIntent(SelriVioSDK.getInstance().getClient().defaultGameVariant(), isQuickGame);
    }

    public Intent getMatchResultsIntent(int gameMode) {
        return getMatchResultsIntent(gameMode, false);
    }

    /**
     * The isQuickGame value is stored under the "show_all_variants" key, so the activity reads the
     * quick-game flag under that name.
     */
    public Intent getMatchResultsIntent(int gameMode, boolean isQuickGame) {
        Intent openMatchResult = new Intent(context, OnlineMatchResultActivity.class);
        openMatchResult.putExtra("game_variant", gameMode);
        openMatchResult.putExtra("show_all_variants", isQuickGame);
        return openMatchResult;
    }
}
