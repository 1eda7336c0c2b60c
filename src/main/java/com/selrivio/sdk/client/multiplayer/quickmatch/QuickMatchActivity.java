/*
 * Runs quick matchmaking for one game variant and hands the matched room back to the calling
 * screen. On create it clears the cached room, reads the variant, and either starts matching or
 * asks the user to sign in; a successful sign-in re-enters startQuickMatch. Matching follows one
 * of two paths. One is a backend v2 client. The other is a loop in which a joiner queries rooms
 * using the server time, and a creator makes a room when none are open, with the callbacks
 * switching between the two and bumping iteration counters. Close, back, failure and timeout go
 * through leaveRoom. A found match is shown for 1.5 seconds, cached, and returned as a result
 * intent.
 */
package com.selrivio.sdk.client.multiplayer.quickmatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.sdk.client.SDKActivity;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache;
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreator;
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreatorCallback;
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner;
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoinerCallback;
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.MatchmakingV2Client;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.selrivio.sdk.utils.MatchMakingLoaderView;
import com.selrivio.sdk.utils.SDKLoggingHelper;
import com.selrivio.sdk.utils.SDKUiUtils;

public class QuickMatchActivity extends SDKActivity {

    /**
     * Intent extra key read in onCreate; when the extra is absent, the client's default variant is
     * used.
     */
    public static final String EXTRA_GAME_VARIANT = "game_variant";
    /**
     * Set only while the room-creation path is running, and cleared when the creator reports an
     * existing empty room. leaveRoom asks this object to leave before it considers mMatcher.
     */
    private QuickMatchRoomCreator roomCreator;
    /**
     * Joiner for the room-finding path. It is set to null before each new search so that the null
     * check in startRoomFinding allows a fresh joiner to be built.
     */
    private QuickMatchRoomJoiner mMatcher;
    /**
     * Set only when v2 matchmaking is enabled; leaveRoom cancels it and sets it back to null.
     */
    private MatchmakingV2Client v2Client;
    /**
     * Inflated in showWaitingRoomView. onMatchFound reads it without a null check, so a match can
     * only be handled after startQuickMatch has shown this view.
     */
    private View waitingRoomView;
    private PlayerInfo mPlayerInfo;
    private int gameVariant;
    /**
     * Passed to every new creator and joiner. It starts at 1 and grows on each queryAgain or
     * emptyRoomExist, while roomCreateIteration starts at 0 and grows on each noRoomsAvailable.
     */
    private int roomJoinIteration = 1;
    private int roomCreateIteration = 0;
    /**
     * Set in startQuickMatch before the waiting room reads its player name.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk);
        setupSystemBarBehavior();

        // Clears the cache so it holds no room until this screen finds a match.
        MultiPlayerDataCache.getInstance().setCurrentMatchRoom(this, null);
        gameVariant = getIntent().getIntExtra(EXTRA_GAME_VARIANT,
                SelriVioSDK.getInstance().getClient().defaultGameVariant());

        // Nothing starts unless validate returns true, and then no waiting room is shown.
        if (validate()) {
            if (GameServiceUtils.isLoggedIn(this)) {
                startQuickMatch();
            } else {
                // On success, onSignInSuccess calls startQuickMatch, so matching begins then
                // instead of here.
                showSignInOptionPopup(true);
            }
        }

        SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                "SV_QuickMatch", "OnlineQuickMatch", "SV_QuickMatch", "SV_QuickMatch");
    }

    /**
     * Cancels the v2 client first, then leaves through the creator if one exists, otherwise
     * through the joiner; only one of the two is asked. With gotoHome the screen finishes with
     * result code 102. onDestroy passes false because the screen is already ending.
     */
    private void leaveRoom(boolean gotoHome) {

        if (v2Client != null) {
            v2Client.cancel();
            v2Client = null;
        }
        if (roomCreator != null) {
            roomCreator.leaveRoom();
        } else if (mMatcher != null) {
            mMatcher.leaveRoom();
        }

        if (gotoHome) {
            setResult(102);
            finish();
        }
    }

    /**
     * The opponent is whichever side does not carry this player's uid. For example, if the owner's
     * uid equals mPlayerInfo's uid, the joiner's info is used and its image is passed to the
     * loader.
     */
    private void onMatchFound(final MatchRoom room) {

        MatchMakingLoaderView loaderView = waitingRoomView.findViewById(R.id.iv_player_two);
        PlayerInfo opponentInfo = room.getOwnerPlayerInfo().getUid().equals(mPlayerInfo.getUid())
                ? room.getJoinerPlayerInfo() : room.getOwnerPlayerInfo();
        loaderView.onMatchFound(opponentInfo.getImgUri());

        // The 1500 ms delay keeps the found-opponent loader on screen before the room is cached
        // and the screen finishes.
        waitingRoomView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MultiPlayerDataCache.getInstance().setCurrentMatchRoom(QuickMatchActivity.this, room);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("match_type", 1);
                resultIntent.putExtra("match_room_id", room.getRoomId());

                // The owner test is repeated here. If this player owns the room, the result
                // carries the joiner's uid and room_owner true; otherwise it carries the owner's
                // uid and false.
                if (room.getOwnerPlayerInfo().getUid().equals(mPlayerInfo.getUid())) {
                    resultIntent.putExtra("opponent_uid", room.getJoinerPlayerInfo().getUid());
                    resultIntent.putExtra("room_owner", true);
                } else {
                    resultIntent.putExtra("opponent_uid", room.getOwnerPlayerInfo().getUid());
                    resultIntent.putExtra("room_owner", false);
                }
                // Started without a caller awaiting the room (play again from a finished game):
                // the game starts from here.
                if (getCallingActivity() == null) {
                    SelriVioSDK.getInstance().getClientCallback().startOnlineGame(QuickMatchActivity.this, resultIntent);
                }
                // The result is set even when startOnlineGame has already been called, so a
                // waiting caller always receives match_type 1, the room id and the opponent data.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }, 1500);

    }

    // room creator callback //////////////////////////////////////////////////////////////////////
    private QuickMatchRoomCreatorCallback roomCreatorCallback;

    /**
     * Built lazily once and reused, so every creator and the v2 no-players path share the same
     * instance.
     */
    private QuickMatchRoomCreatorCallback roomCreatorCallback() {
        if (roomCreatorCallback != null) {
            return roomCreatorCallback;
        }
        roomCreatorCallback = new QuickMatchRoomCreatorCallback() {

            @Override
            public void onMatchFound(MatchRoom matchRoom) {

                QuickMatchActivity.this.onMatchFound(matchRoom);

            }

            @Override
            public void emptyRoomExist() {

                // Another player's empty room already exists, so the creator is dropped and
                // finding restarts with the join counter raised, for example from 1 to 2.
                roomCreator = null;
                roomJoinIteration++;
                startRoomFinding();

            }

            // Also reached from the v2 client's onNoPlayers. It logs the event, shows the
            // not-enough-players toast and finishes with code 102.
            @Override
            public void timeout() {

                SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                        "QuickMatchNoPlayers", "OnlineQuickMatch", "NoPlayers", "NoPlayers");

                Toast.makeText(QuickMatchActivity.this, R.string.sdk_not_enough_players, Toast.LENGTH_LONG).show();
                leaveRoom(true);

            }

            @Override
            public void onFail() {

                leaveRoom(true);

            }

        };

        return roomCreatorCallback;

    }
    ///////////////////////////////////////////////////////////////////////////////////////////////

    // room joiner callback ///////////////////////////////////////////////////////////////////////
    private QuickMatchRoomJoinerCallback roomJoinerCallback;

    /**
     * Built lazily once and reused by every joiner that startRoomFinding creates.
     */
    private QuickMatchRoomJoinerCallback roomJoinerCallback() {

        if (roomJoinerCallback != null) {
            return roomJoinerCallback;
        }

        roomJoinerCallback = new QuickMatchRoomJoinerCallback() {

            @Override
            public void onPlayerFound(MatchRoom matchRoom) {

                // The joiner has found a room owned by someone else, so the owner's name fills the
                // second card while the join completes.
                TextView name = QuickMatchActivity.this.findViewById(R.id.tv_player_two);
                name.setText(matchRoom.getOwnerPlayerInfo().getPlayerName());
                TextView status = QuickMatchActivity.this.findViewById(R.id.tv_status_two);
                status.setText(R.string.sdk_connecting_text);

            }

            @Override
            public void onMatchFound(MatchRoom matchRoom) {

                QuickMatchActivity.this.onMatchFound(matchRoom);

            }

            @Override
            public void queryAgain() {

                // Clearing mMatcher lets startRoomFinding build a new joiner with the raised join
                // counter instead of skipping the search.
                mMatcher = null;
                roomJoinIteration++;
                startRoomFinding();

            }

            @Override
            public void noRoomsAvailable() {

                // Only the view updates are posted to the UI thread. The creator is started
                // directly on the thread that made this callback, with the create counter raised
                // first, for example from 0 to 1.
                mMatcher = null;

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        TextView name = QuickMatchActivity.this.findViewById(R.id.tv_player_two);
                        name.setText(R.string.sdk_auto_pick);
                        TextView status = QuickMatchActivity.this.findViewById(R.id.tv_status_two);
                        status.setText(R.string.sdk_searching);

                    }

                });

                roomCreateIteration++;
                startRoomCreation();

            }

            @Override
            public void onFail() {

                leaveRoom(true);

            }

        };

        return roomJoinerCallback;

    }

    /**
     * Inflates the waiting room without attaching it, applies the theme's drawables, colours and
     * fonts, and fills this player's card from user, so user must already be set. It also loads
     * ads, shows the variant title and image only when the client asks for them, and adds the view
     * to the root last.
     */
    private void showWaitingRoomView() {

        ViewGroup rootView = rootView();

        LayoutInflater inflater = getLayoutInflater();
        waitingRoomView = inflater.inflate(R.layout.invite_waiting_room, rootView, false);

        waitingRoomView.findViewById(R.id.clWaitingRoom).setBackground(getResources().getDrawable(theme.screenBG));
        waitingRoomView.findViewById(R.id.cl_top).setBackground(getResources().getDrawable(theme.toolbarBGSmall));
        ((ImageView) waitingRoomView.findViewById(R.id.iv_close)).setImageDrawable(getResources().getDrawable(theme.btnClose));
        ((TextView) waitingRoomView.findViewById(R.id.tv_connecting)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_connecting)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));
        ((TextView) waitingRoomView.findViewById(R.id.tv_connecting)).setText(getResources().getString(R.string.sdk_online_mode));

        ((TextView) waitingRoomView.findViewById(R.id.tv_game_variant)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_game_variant)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        waitingRoomView.findViewById(R.id.clPlayerOne).setBackground(getResources().getDrawable(theme.waitingRoomPrimaryCardBG));
        ((TextView) waitingRoomView.findViewById(R.id.tv_player)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_player)).setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardTextColor));

        ((TextView) waitingRoomView.findViewById(R.id.tv_vs)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_vs)).setTextColor(getResources().getColor(theme.waitingRoomCircleVSTextColor));

        waitingRoomView.findViewById(R.id.clPlayerTwo).setBackground(getResources().getDrawable(theme.waitingRoomPrimaryCardBG));
        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two)).setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardTextColor));
        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two)).setText(getResources().getString(R.string.sdk_auto_pick));

        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two)).setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardSecondaryTextColor));

        waitingRoomView.findViewById(R.id.cl_share).setBackground(getResources().getDrawable(theme.waitingRoomShareCardBG));
        ((TextView) waitingRoomView.findViewById(R.id.tv_share_room)).setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_share_room)).setTextColor(getResources().getColor(theme.waitingRoomShareCardTextColor));

        waitingRoomView.findViewById(R.id.vs_bg).setBackground(getResources().getDrawable(theme.waitingRoomCircleVSBG));

        ((ImageView) waitingRoomView.findViewById(R.id.iv_whatsapp)).setImageDrawable(getResources().getDrawable(theme.waitingRoomWhatsAppShare));
        ((ImageView) waitingRoomView.findViewById(R.id.iv_share)).setImageDrawable(getResources().getDrawable(theme.waitingRoomOtherShare));

        ((TextView) waitingRoomView.findViewById(R.id.tv_player)).setText(user.getPlayerName());

        LinearLayout adViewLayout = waitingRoomView.findViewById(R.id.adView);
        loadAds(adViewLayout);

        if (SelriVioSDK.getInstance().getClient().showGameVariant()) {
            waitingRoomView.findViewById(R.id.tv_game_variant).setVisibility(View.VISIBLE);
            ((TextView) waitingRoomView.findViewById(R.id.tv_game_variant)).setText(SelriVioSDK.getInstance().getClientCallback().gameVariantTitle(gameVariant));

            waitingRoomView.findViewById(R.id.iv_game_variant).setVisibility(View.VISIBLE);
            ((ImageView) waitingRoomView.findViewById(R.id.iv_game_variant)).setImageDrawable(getResources().getDrawable(SelriVioSDK.getInstance().getClientCallback().gameVariantImage(gameVariant)));
        }

        // The close button leaves matching and finishes with code 102, then logs a close event.
        waitingRoomView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveRoom(true);
                SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                        "ConnectingClosed", "InvitationInbox", "Closed", "Closed");
            }
        });

        // The share card is hidden in this screen.
        waitingRoomView.findViewById(R.id.cl_share).setVisibility(View.GONE);

        // insert into main view
        rootView.addView(waitingRoomView);
    }

    @Override
    public void onSignInSuccess() {
        startQuickMatch();
    }

    /**
     * Order matters here. user must be set before the waiting room reads the player name, the view
     * must be inflated before iv_player is looked up, and mPlayerInfo must exist before either
     * matching path starts.
     */
    private void startQuickMatch() {
        user = SelriVioSDK.getInstance().getCurrentUser();
        showWaitingRoomView();
        mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(gameVariant);
        SDKUiUtils.loadPlayerImage((ImageView) findViewById(R.id.iv_player), this, mPlayerInfo);
        // With matchmaking v2 the backend client finds or makes the room, and serves a bot when
        // nobody joins in time.
        if (SelriVioSDK.getInstance().getClient().isMatchmakingV2Enabled()) {
            startBackendMatchmaking();
            return;
        }
        startRoomFinding();
    }

    /**
     * onSearching does nothing. onOpponentFound fills the second card, and bot and real matches
     * both go through onMatchFound. onNoPlayers reuses the creator callback's timeout, so both
     * paths handle an empty queue the same way.
     */
    private void startBackendMatchmaking() {
        v2Client = new MatchmakingV2Client(getApplicationContext(), gameVariant, mPlayerInfo,
                new MatchmakingV2Client.Callback() {
                    @Override
                    public void onSearching() {
                    }

                    @Override
                    public void onOpponentFound(PlayerInfo opponent) {
                        TextView name = QuickMatchActivity.this.findViewById(R.id.tv_player_two);
                        name.setText(opponent.getPlayerName());
                        TextView status = QuickMatchActivity.this.findViewById(R.id.tv_status_two);
                        status.setText(R.string.sdk_connecting_text);
                    }

                    @Override
                    public void onBotMatchFound(MatchRoom customRoom) {
                        QuickMatchActivity.this.onMatchFound(customRoom);
                    }

                    @Override
                    public void onMatchFound(MatchRoom matchRoom) {
                        QuickMatchActivity.this.onMatchFound(matchRoom);
                    }

                    @Override
                    public void onNoPlayers() {
                        roomCreatorCallback().timeout();
                    }

                    @Override
                    public void onFail() {
                        leaveRoom(true);
                    }
                });
        // The client is stored before start, so leaveRoom can cancel it even if a callback arrives
        // early.
        v2Client.start();
    }

    /**
     * Builds a fresh creator each time, using the counters as they stand at that moment.
     */
    private void startRoomCreation() {
        roomCreator = new QuickMatchRoomCreator(this,
                gameVariant,
                mPlayerInfo,
                roomCreatorCallback(),
                roomJoinIteration,
                roomCreateIteration);
        roomCreator.createRoom();
    }

    /**
     * Fetches the server time before querying, because the joiner is built with that time.
     */
    private void startRoomFinding() {

        SDKLoggingHelper.log("QuickMatchMaker", "findMatch");

        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onSuccess(long mServerTime) {

                SDKLoggingHelper.log("QuickMatchMaker", "serverTimeTable time fetched");

                // A joiner is built only if none exists, so a time fetch that succeeds while a
                // joiner is already set starts no second query.
                if (mMatcher == null) {
                    mMatcher = new QuickMatchRoomJoiner(QuickMatchActivity.this,
                            gameVariant,
                            mPlayerInfo,
                            mServerTime,
                            roomJoinerCallback(),
                            roomJoinIteration,
                            roomCreateIteration);

                    SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                            "ServerTimeSeccess", "OnlineQuickMatch", "Success", "Success");
                    mMatcher.queryRooms();
                }

            }

            // On failure an analytics event is sent and matching ends. No retry is made here.
            @Override
            public void onFailed() {

                SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                        "ServerTimeFailed", "OnlineQuickMatch", "Failed", "Failed");
                leaveRoom(true);

            }

        });
    }

    /**
     * Calls leaveRoom without finishing, which cancels the v2 client and leaves through whichever
     * matcher is still set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                "QuickMatchDestroyed", "OnlineQuickMatch", "Destroyed", "Destroyed");

        leaveRoom(false);
    }

    /**
     * super is not called. leaveRoom(true) ends matching and finishes with code 102 instead of the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {

        SDKAnalyticsCommon.sendCustomEvent(QuickMatchActivity.this,
                "QuickMatchBackpressed", "OnlineQuickMatch", "BackPressed", "BackPressed");

        leaveRoom(true);
    }

}
