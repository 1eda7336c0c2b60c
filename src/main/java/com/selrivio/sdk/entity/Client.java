package com.selrivio.sdk.entity;

import android.content.Context;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;

/**
 * The games the SDK serves, each with the features its screens and clients switch on. This app
 * is ALIGN_IT_2 (tic-tac-toe with board and align variants; variant 1 is 3x3 align 3).
 */
public enum Client {
    //        variant  variants  draws  elo    periodic gg     ads   mm v2  bots
    CHESS(1, false, true, true, true, false, true, false, false),
    DOMINOES(1, false, false, false, false, false, true, false, false),
    ALIGN_IT_2(1, true, true, true, true, true, true, true, true);

    /** Both players need at least this SDK version for the V5 game play. */
    private static final int GAME_PLAY_V5_SDK_VERSION = 111;
    /** Opponents below this SDK version get no rematch offer. */
    private static final int REMATCH_SDK_VERSION = 111;
    /** Below this SDK version a player's Elo is estimated from the counts. */
    private static final int PLAYER_ELO_SDK_VERSION = 111;

    private final int defaultGameVariant;
    private final boolean showGameVariant;
    private final boolean showDrawStats;
    private final boolean eloSupported;
    private final boolean showPeriodicLeaderboards;
    private final boolean ggAchievementsEnabled;
    private final boolean adsSupported;
    private final boolean matchmakingV2Enabled;
    private final boolean botMatchEnabled;

    Client(int defaultGameVariant, boolean showGameVariant, boolean showDrawStats, boolean eloSupported,
           boolean showPeriodicLeaderboards, boolean ggAchievementsEnabled, boolean adsSupported,
           boolean matchmakingV2Enabled, boolean botMatchEnabled) {
        this.defaultGameVariant = defaultGameVariant;
        this.showGameVariant = showGameVariant;
        this.showDrawStats = showDrawStats;
        this.eloSupported = eloSupported;
        this.showPeriodicLeaderboards = showPeriodicLeaderboards;
        this.ggAchievementsEnabled = ggAchievementsEnabled;
        this.adsSupported = adsSupported;
        this.matchmakingV2Enabled = matchmakingV2Enabled;
        this.botMatchEnabled = botMatchEnabled;
    }

    public int defaultGameVariant() {
        return defaultGameVariant;
    }

    public boolean showGameVariant() {
        return showGameVariant;
    }

    public boolean showDrawStats() {
        return showDrawStats;
    }

    public boolean isEloSupported() {
        return eloSupported;
    }

    /** Whether the monthly and weekly leaderboard tabs are shown. */
    public boolean showPeriodicLeaderboards() {
        return showPeriodicLeaderboards;
    }

    /** Whether a friend invitation lets the player choose who moves first. */
    public boolean canShowFirstTurnPopup() {
        return true;
    }

    /** The invitation text after the inviter's name: the game and the variant's title. */
    public String roomShareText(int gameVariant) {
        SelriVioSDK sdk = SelriVioSDK.getInstance();
        return sdk.getAppContext().getString(R.string.sdk_room_share_text,
                sdk.getClientCallback().appName(), sdk.getClientCallback().gameVariantTitle(gameVariant));
    }

    /** Where the invited player gets the game. */
    public String roomShareUrl(int gameVariant) {
        return SelriVioSDK.getInstance().getClientCallback().appShareLink();
    }

    /** How the invited player joins a shared room. */
    public String sharableRoomNoteText(int gameVariant) {
        return context().getString(R.string.sdk_sharable_room_note);
    }

    /** The text before a created room's code. */
    public String createRoomNoteText(int gameVariant) {
        return context().getString(R.string.sdk_create_room_note);
    }

    private static Context context() {
        return SelriVioSDK.getInstance().getAppContext();
    }

    /** The screens' orientation: 0 portrait, as every game here is played. */
    public int screenOrientation() {
        return 0;
    }

    public boolean ggAchievementsEnabled() {
        return ggAchievementsEnabled;
    }

    public boolean gameStartAdSupported() {
        return adsSupported;
    }

    public boolean nativeAdSupported() {
        return adsSupported;
    }

    /** Quick match through MatchmakingV2Client, with the backend's bot fallback. */
    public boolean isMatchmakingV2Enabled() {
        return matchmakingV2Enabled;
    }

    /** Whether quick match may give a bot; remote config must allow it too. */
    public boolean isBotMatchEnabled() {
        return botMatchEnabled;
    }

    /** The reward the sign-in popups promise; this game promises none. */
    public LoginRewardData loginRewardData() {
        return null;
    }

    public boolean isGamePlayV5Game(int ownerSdkVersion, int joinerSdkVersion) {
        return ownerSdkVersion >= GAME_PLAY_V5_SDK_VERSION && joinerSdkVersion >= GAME_PLAY_V5_SDK_VERSION;
    }

    public int minSupportedSDKVersionRematch() {
        return REMATCH_SDK_VERSION;
    }

    public int minSupportedSDKVersionPlayerElo() {
        return PLAYER_ELO_SDK_VERSION;
    }

    /** The match history line for a draw that ended by a rule; empty for other methods. */
    public String drawText(SDKGameResultMethod method) {
        if (method == null) return "";
        switch (method) {
            case DRAW_MAX_MOVES_WITHOUT_SUCCESS: return "Move limit reached";
            case DRAW_THREEFOLD_REPETITION: return "Threefold repetition";
            case CHESS_DRAW_NO_MATE: return "No mate possible";
            case CHESS_PLAYER_ONE_STALEMATE:
            case CHESS_PLAYER_TWO_STALEMATE: return "Stalemate";
            default: return "";
        }
    }
}
