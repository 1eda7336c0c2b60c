/*
 * Starts and routes multiplayer screens, and creates the game manager that runs a match. Each
 * intent builder uses the stored activity as its context and adds a game-variant extra. Each
 * variant-less overload fills in the client's defaultGameVariant at call time. A rematch request
 * enters through resolveMatchAgainRequest, which sends match type 1 to quick match and everything
 * else to resolvePlayAgainRequest. That method falls back to quick match when the opponent is
 * unknown; otherwise it caches the opponent's info and picks a friends screen. startGame and
 * resumeV5Game build a manager and call its startGame before returning it.
 */
package com.selrivio.sdk.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.client.multiplayer.friends.inbox.InvitationInboxActivity;
import com.selrivio.sdk.client.multiplayer.friends.listing.FriendsActivity;
import com.selrivio.sdk.client.multiplayer.friends.room.join.JoinRoomActivity;
import com.selrivio.sdk.client.multiplayer.quickmatch.QuickMatchActivity;
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache;
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache;
import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV4;
import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV5;
import com.selrivio.sdk.client.multiplayer.game.GamePlayManager;
import com.selrivio.sdk.client.multiplayer.game.GamePlayManagerInterface;
import com.selrivio.sdk.client.multiplayer.game.GamePlayManagerV3;
import com.selrivio.sdk.client.multiplayer.game.GamePlayManagerV4;
import com.selrivio.sdk.client.multiplayer.game.GamePlayManagerV5;
import com.selrivio.sdk.dao.PlayerDao;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.RecentPlayerInfo;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.utils.PrefDao;
import com.selrivio.sdk.utils.SDKLoggingHelper;

import unnamed.JsonConverter;

/**
 * Builds intents that open the quick match, friends, invitation inbox and join room screens with
 * the extras they read, and creates game managers for multiplayer rooms.
 */
public class RealTimeMultiplayerClient {
    /**
     * This activity is the context for every Intent built here, the one that launches screens, and
     * the context for the saved-game preference reads and writes.
     */
    private final Activity activity;

    public RealTimeMultiplayerClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null bundle is accepted and simply means no opponent.
     */
    private Intent getInviteOpponentWaitingRoomScreenIntent(
            Bundle bundle, int gameVariant) {
        String opponentId = null;
        if (bundle != null) {
            opponentId = bundle.getString("opponent_uid");
        }

        // With a known opponent, the friends screen creates a room aimed at that player. Otherwise it
        // opens on the friends list.
        Intent intent = new Intent(activity, FriendsActivity.class);
        intent.putExtra(FriendsActivity.EXTRA_GAME_VARIANT, gameVariant);
        // Only a non-empty id is forwarded, so an empty string behaves the same as a missing
        // opponent.
        if (opponentId != null && !opponentId.isEmpty()) {
            intent.putExtra("opponent_uid", opponentId);
        }

        return intent;
    }

    /**
     * Unlike the waiting-room builder, this method always puts the opponent_uid extra, even when
     * its value is null.
     */
    public Intent getInvitationInboxIntent(
            Bundle bundle, int gameVariant) {
        String opponentId = null;
        if (bundle != null) {
            opponentId = bundle.getString("opponent_uid");
        }

        Intent intent = new Intent(activity, InvitationInboxActivity.class);
        intent.putExtra(InvitationInboxActivity.EXTRA_GAME_VARIANT, gameVariant);
        intent.putExtra("opponent_uid", opponentId);

        return intent;
    }

    public Intent getJoinRoomIntent(
            int requestCode) {
        // No room id is passed, and the client's default variant is used as the room's variant.
        return getJoinRoomIntent(requestCode, null,
                SelriVioSDK.getInstance().getClient().defaultGameVariant());
    }

    public Intent getOnlineQuickMatchIntent(int gameVariant) {
        Intent intent = new Intent(activity, QuickMatchActivity.class);
        intent.putExtra(QuickMatchActivity.EXTRA_GAME_VARIANT, gameVariant);

        return intent;
    }

    public Intent getSocialScreenIntent() {
        return new Intent(activity, FriendsActivity.class);
    }

    /**
     * This only checks that a non-empty string is saved. resumeV5Game can still return null if
     * that string does not parse into a usable room.
     */
    public boolean hasResumableV5Game() {
        String saved = PrefDao.getStringVal(activity, "pref_last_saved_game_v5");
        return saved != null && !saved.isEmpty();
    }

    /**
     * Nothing is written when no user is signed in. Otherwise null is passed to o on the friends
     * match room record keyed by variant, the user's uid and the opponent id.
     */
    public void rejectInvitation(int gameVariant, String opponentId) {
        User user = SelriVioSDK.getInstance().getUser();
        if (user != null) {
            SDKRemoteDatabaseHelper
                    .friendsMatchRoomRecord(gameVariant, user.getUid(), opponentId)
                    .o(null);
        }
    }

    public void resolveMatchAgainRequest(Intent intent, int gameVariant) {
        // A missing match_type defaults to 1, so an intent without it always opens quick match.
        int matchType = intent.getIntExtra("match_type", 1);
        if (matchType == 1) {
            activity.startActivity(getOnlineQuickMatchIntent(gameVariant));
        } else {
            resolvePlayAgainRequest(intent, gameVariant);
        }
    }

    public void resolvePlayAgainRequest(Intent intent, int gameVariant) {
        // This method reads match_type itself with the same default of 1, because it is also
        // public and can be called directly.
        int matchType = intent.getIntExtra("match_type", 1);
        String opponentId = intent.getStringExtra("opponent_uid");
        if (opponentId == null || opponentId.isEmpty()) {
            activity.startActivity(getOnlineQuickMatchIntent(gameVariant));
            return;
        }

        // If no recent-player record exists for this opponent, quick match is used instead of a
        // friends screen.
        RecentPlayerInfo playerInfo = PlayerDao.recentPlayerInfo(opponentId);
        if (playerInfo == null) {
            activity.startActivity(getOnlineQuickMatchIntent(gameVariant));
            return;
        }

        // The opponent's info is put in PlayWithFriendsCache before any friends screen starts.
        PlayWithFriendsCache.getInstance().addPlayerInfo(playerInfo.buildPlayerInfo());

        // Worked routing: type 1 with room_owner true opens the waiting-room screen, and type 1
        // without it opens the inbox. Type 2 opens the inbox. Any other type, such as 3, opens the
        // waiting-room screen. The waiting-room and inbox builders receive the incoming intent's
        // extras, so they can pick up its opponent_uid.
        if (matchType == 1) {
            boolean roomOwner = intent.getBooleanExtra("room_owner", false);
            if (roomOwner) {
                activity.startActivity(getInviteOpponentWaitingRoomScreenIntent(intent.getExtras(), gameVariant));
            } else {
                activity.startActivity(getInvitationInboxIntent(intent.getExtras(), gameVariant));
            }
        } else if (matchType == 2) {
            activity.startActivity(getInvitationInboxIntent(intent.getExtras(), gameVariant));
        } else {
            activity.startActivity(getInviteOpponentWaitingRoomScreenIntent(intent.getExtras(), gameVariant));
        }
    }

    /**
     * Null is returned when there is no saved game, no user, an unusable saved room, or any
     * exception.
     */
    public GamePlayManagerInterface resumeV5Game(GamePlayCallback callback) {
        try {
            String saved = PrefDao.getStringVal(activity, "pref_last_saved_game_v5");
            User user = SelriVioSDK.getInstance().getUser();
            if (saved == null || saved.isEmpty() || user == null) {
                return null;
            }

            JsonConverter jsonConverter = new JsonConverter();
            MatchRoom mr = (MatchRoom) jsonConverter.fromJson(MatchRoom.class, saved);
            if (mr == null || mr.getGameId() == null || mr.getGameId().isEmpty()) {
                // The saved entry is cleared by storing null before giving up, when the JSON gives
                // no room or no game id.
                PrefDao.saveStringVal(activity, "pref_last_saved_game_v5", null);
                return null;
            }

            // Only this call uses the five-argument constructor, passing true as the last
            // argument. The manager is started before it is returned.
            GamePlayManagerV5 gamePlayManagerInterface = new GamePlayManagerV5(activity, user.getUid(), mr, callback, true);
            gamePlayManagerInterface.startGame();

            return gamePlayManagerInterface;
        } catch (Exception ex) {
            SDKLoggingHelper.logException("RealTimeMultiplayerClient", ex);
            return null;
        }
    }

    public GamePlayManagerInterface startGame(String roomId, GamePlayCallback callback) {
        User user = SelriVioSDK.getInstance().getUser();
        // If the cache has no room for roomId, null is returned and no manager is created.
        MatchRoom mr = MultiPlayerDataCache.getInstance().getCurrentMatchRoom(activity, roomId);
        if (mr != null) {
            GamePlayManagerInterface gamePlayManagerInterface;
            // A joiner whose player type is 4 gets a bot manager. For that case the V5 check is
            // given the fixed value 111 for both sides instead of the players' versions.
            if (mr.getJoinerPlayerInfo() != null && mr.getJoinerPlayerInfo().getPlayerType() == 4) {
                if (SelriVioSDK.getInstance().getClient().isGamePlayV5Game(111, 111)) {
                    gamePlayManagerInterface = new BotGamePlayManagerV5(activity, user.getUid(), mr, callback);
                } else {
                    gamePlayManagerInterface = new BotGamePlayManagerV4(activity, user.getUid(), mr, callback);
                }
            } else {
                // The version ladder takes the first match: V5 if the client accepts both
                // versions, then V4 when both are at least 110, then V3 when both are at least 76,
                // and otherwise the base manager. For example, if the V5 check fails, owner 120
                // with joiner 90 gives V3, because the lower side decides.
                if (SelriVioSDK.getInstance().getClient().isGamePlayV5Game(mr.getOwnerPlayerInfo().getSdkVersion(), mr.getJoinerPlayerInfo().getSdkVersion())) {
                    gamePlayManagerInterface = new GamePlayManagerV5(activity, user.getUid(), mr, callback);
                } else if (mr.getOwnerPlayerInfo().getSdkVersion() >= 110 &&
                        mr.getJoinerPlayerInfo().getSdkVersion() >= 110) {
                    gamePlayManagerInterface = new GamePlayManagerV4(activity, user.getUid(), mr, callback);
                } else if (mr.getOwnerPlayerInfo().getSdkVersion() >= 76 &&
                        mr.getJoinerPlayerInfo().getSdkVersion() >= 76) {
                    gamePlayManagerInterface = new GamePlayManagerV3(activity, user.getUid(), mr, callback);
                } else {
                    gamePlayManagerInterface = new GamePlayManager(activity, user.getUid(), mr, callback);
                }
            }

            // The chosen manager is always started here, so callers receive a manager that is
            // already running.
            gamePlayManagerInterface.startGame();
            return gamePlayManagerInterface;
        }

        return null;
    }

    public Intent getOnlineQuickMatchIntent() {
        return getOnlineQuickMatchIntent(SelriVioSDK.getInstance().getClient().defaultGameVariant());
    }

    public void rejectInvitation(String opponentId) {
        rejectInvitation(SelriVioSDK.getInstance().getClient().defaultGameVariant(), opponentId);
    }

    public void resolveMatchAgainRequest(Intent intent) {
        resolveMatchAgainRequest(intent, SelriVioSDK.getInstance().getClient().defaultGameVariant());
    }

    /**
     * No opponent_uid extra is added here, unlike the bundle overload.
     */
    public Intent getInvitationInboxIntent(
            int gameVariant) {
        Intent intent = new Intent(activity, InvitationInboxActivity.class);
        intent.putExtra(InvitationInboxActivity.EXTRA_GAME_VARIANT, gameVariant);

        return intent;
    }

    /**
     * The join room screen: callers pass their request code first (9013 a shared room, asking for
     * its id when none is given; else an invitation room), then the room id and the room's variant.
     */
    public Intent getJoinRoomIntent(
            int requestCode,
            String roomId,
            int gameVariant) {
        // roomId can be null, as from the single-argument overload, and it is still put as an
        // extra.
        Intent intent = new Intent(activity, JoinRoomActivity.class);
        intent.putExtra(JoinRoomActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(JoinRoomActivity.EXTRA_MATCH_ROOM_ID, roomId);
        intent.putExtra(JoinRoomActivity.EXTRA_GAME_VARIANT, gameVariant);

        return intent;
    }

    public Intent getInvitationInboxIntent() {
        return getInvitationInboxIntent(SelriVioSDK.getInstance().getClient().defaultGameVariant());
    }

    public Intent getJoinRoomIntent(int requestCode, String roomId) {
        return getJoinRoomIntent(requestCode, roomId,
                SelriVioSDK.getInstance().getClient().defaultGameVariant());
    }

    public void resolvePlayAgainRequest(Intent intent) {
        resolvePlayAgainRequest(intent, SelriVioSDK.getInstance().getClient().defaultGameVariant());
    }

}
