/*
 * Shows a signed-in player the friend-match invitations sent to them for one game variant, and
 * lets them accept or decline each one. onCreate reads the variant and clears the cached match
 * room. It then either builds the inbox or asks for sign-in, and onSignInSuccess later runs the
 * same build. The build styles the screen from the theme and fetches server time. Only after that
 * does it create an InvitationInboxListener, whose callback sends room lists to updateInbox and
 * sends errors to onFail. Accepting starts a join flow whose successful result is passed to the
 * caller; back and failure go through leaveRoom(true), and destruction calls leaveRoom(false).
 */
package com.selrivio.sdk.client.multiplayer.friends.inbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.sdk.client.SDKActivity;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache;
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache;
import com.selrivio.sdk.entity.Client;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.selrivio.sdk.utils.SDKLoggingHelper;
import com.selrivio.sdk.utils.SDKUiUtils;

import java.util.List;

public class InvitationInboxActivity extends SDKActivity {
    /**
     * Holds the inflated inbox layout, which is null until showPendingInvitations runs;
     * updateInbox does nothing while it is null.
     */
    private View invitationInboxView;

    /**
     * Intent key for the variant; when it is absent, onCreate falls back to the client's default
     * variant.
     */
    public static final String EXTRA_GAME_VARIANT = "game_variant";

    /**
     * The current player's info for gameVariant, set before the server-time request; its uid is
     * used to address the room record when declining.
     */
    private PlayerInfo mPlayerInfo;
    private User user;
    private int gameVariant;
    /**
     * Created at most once, on the first successful server-time reply; while it is null no scan
     * has started, so leaveRoom skips it.
     */
    private InvitationInboxListener listener;
    /**
     * Non-null only when the intent's opponent_uid is found in PlayWithFriendsCache; it changes
     * what the empty inbox shows.
     */
    private PlayerInfo playAgainOpponentInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk);

        setupSystemBarBehavior();

        // Clears any current match room first, so a room from an earlier match is not carried into
        // this screen.
        MultiPlayerDataCache.getInstance().setCurrentMatchRoom(this, null);

        gameVariant = getIntent().getIntExtra(EXTRA_GAME_VARIANT, SelriVioSDK.getInstance().getClient().defaultGameVariant());

        // When validate() is false nothing is shown, but the analytics event at the end of
        // onCreate is still sent.
        if (validate()) {
            if (GameServiceUtils.isLoggedIn(this)) {
                // A rematch needs both a non-empty uid and a cached entry; for example, a uid
                // missing from the cache leaves playAgainOpponentInfo null, so the generic empty
                // text is shown.
                String opponentUID = getIntent().getStringExtra("opponent_uid");
                //If play again happened
                if (!SDKUiUtils.isEmpty(opponentUID) && PlayWithFriendsCache.getInstance().getPlayerInfo(opponentUID) != null) {
                    playAgainOpponentInfo = PlayWithFriendsCache.getInstance().getPlayerInfo(opponentUID);
                }

                showPendingInvitations();
            } else {
                // The rematch lookup above runs only in the logged-in branch, so after a sign-in
                // through this popup playAgainOpponentInfo stays null.
                showSignInOptionPopup(Boolean.TRUE);
            }
        }

        SDKAnalyticsCommon.sendCustomEvent(this, "SV_InvitationInbox", "InvitationInbox", "SV_InvitationInbox", "SV_InvitationInbox");
    }

    @Override
    public void onSignInSuccess() {
        showPendingInvitations();
    }

    /**
     * Builds and styles the inbox screen, shows the player's own name and image, then starts
     * listening for invitations once server time is known.
     */
    private void showPendingInvitations() {
        user = SelriVioSDK.getInstance().getUser();

        ViewGroup parentView = rootView();
        // Inflated without attaching, then added to the root only after styling and the close
        // handler are set up.
        invitationInboxView = getLayoutInflater().inflate(R.layout.invitation_inbox_view, rootView(), false);
        invitationInboxView.findViewById(R.id.mlInvitationInboxRoot).setBackground(getResources().getDrawable(theme.screenBG));
        invitationInboxView.findViewById(R.id.invitationsContainerBG).setBackground(getResources().getDrawable(theme.listContainerBG));

        // Only the ALIGN_IT_2 client shows the variant title and image in the header.
        if (SelriVioSDK.getInstance().getClient() == Client.ALIGN_IT_2) {
            ((TextView) invitationInboxView.findViewById(R.id.tv_game_variant)).setTypeface(theme.fontTypeface);
            ((TextView) invitationInboxView.findViewById(R.id.tv_game_variant)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));
            invitationInboxView.findViewById(R.id.tv_game_variant).setVisibility(View.VISIBLE);
            ((TextView) invitationInboxView.findViewById(R.id.tv_game_variant)).setText(SelriVioSDK.getInstance().getClientCallback().gameVariantTitle(gameVariant));

            invitationInboxView.findViewById(R.id.iv_game_variant).setVisibility(View.VISIBLE);
            ((ImageView) invitationInboxView.findViewById(R.id.iv_game_variant)).setImageDrawable(getResources().getDrawable(SelriVioSDK.getInstance().getClientCallback().gameVariantImage(gameVariant)));
        }

        ((ProgressBar) invitationInboxView.findViewById(R.id.pb_loading)).getIndeterminateDrawable().setColorFilter(getResources().getColor(theme.listContainerNoteTextColor), PorterDuff.Mode.SRC_IN);

        invitationInboxView.findViewById(R.id.bgToolbar).setBackground(getResources().getDrawable(theme.toolbarBGSmall));

        ((TextView) invitationInboxView.findViewById(R.id.tvPlayerName)).setTypeface(theme.fontTypeface);
        ((TextView) invitationInboxView.findViewById(R.id.tvPlayerName)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((TextView) invitationInboxView.findViewById(R.id.tvPlayerNameHint)).setTypeface(theme.fontTypeface);
        ((TextView) invitationInboxView.findViewById(R.id.tvPlayerNameHint)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((TextView) invitationInboxView.findViewById(R.id.tvToolbar)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));
        ((TextView) invitationInboxView.findViewById(R.id.tvToolbar)).setTypeface(theme.fontTypeface);
        ((ImageView) invitationInboxView.findViewById(R.id.ivClose)).setImageDrawable(getResources().getDrawable(theme.btnClose));

        ((TextView) invitationInboxView.findViewById(R.id.tv_no_invitations)).setTypeface(theme.fontTypeface);
        ((TextView) invitationInboxView.findViewById(R.id.tv_no_invitations)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));

        //Ads
        loadAds((LinearLayout) invitationInboxView.findViewById(R.id.adView));

        // Close returns RESULT_CANCELED instead of the 102 used by leaveRoom(true); the listener
        // is still stopped later, from onDestroy.
        invitationInboxView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                SDKAnalyticsCommon.sendCustomEvent(InvitationInboxActivity.this, "InvitationClosed", "InvitationInbox", "Closed", "Closed");
                finish();
            }
        });

        parentView.addView(invitationInboxView);

        //Extract user details and update user
        ((TextView) invitationInboxView.findViewById(R.id.tvPlayerName)).setText(user.getPlayerName());
        // Must be assigned before the server-time callback runs, because the listener and the
        // decline handler both read it.
        mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(gameVariant);
        SDKUiUtils.loadPlayerImage(((ImageView) invitationInboxView.findViewById(R.id.ivPlayer)), this,
                mPlayerInfo, theme.iconBGColor);

        // The listener takes the fetched server time as a constructor argument; if the fetch
        // fails, onFail closes the screen.
        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onFailed() {
                onFail();
            }

            @Override
            public void onSuccess(long serverTime) {
                // Stops a second listener being created if this callback fires again or the inbox
                // is built a second time.
                if (listener == null) {
                    listener = new InvitationInboxListener(gameVariant, mPlayerInfo, new InvitationListenerCallback() {
                        @Override
                        public void onDataChange(List<MatchRoom> data) {
                            updateInbox(data);
                        }

                        @Override
                        public void onError() {
                            onFail();
                        }
                    }, serverTime);
                    listener.startScan();
                }
            }
        });
    }

    /**
     * Redraws the invitation list from the given rooms; a null or empty list shows the "no
     * invitations" state instead.
     */
    private void updateInbox(List<MatchRoom> data) {
        if (invitationInboxView != null) {
            if (data != null && data.size() > 0) {
                invitationInboxView.findViewById(R.id.pb_loading).setVisibility(View.INVISIBLE);
                LinearLayout invitationsLayout = (LinearLayout) invitationInboxView.findViewById(R.id.ll_invitations);
                invitationsLayout.setVisibility(View.VISIBLE);
                ((TextView) invitationInboxView.findViewById(R.id.tv_no_invitations)).setText("");

                // Clears old rows so that each call replaces the list rather than adding to it.
                invitationsLayout.removeAllViews();
                for (MatchRoom roomData : data) {
                    View invitationView = getLayoutInflater().inflate(R.layout.invitation_row, invitationsLayout, false);

                    //Styling Start
                    invitationView.findViewById(R.id.clInvitationRoot).setBackground(getResources().getDrawable(theme.containerListItemBG));
                    ((TextView) invitationView.findViewById(R.id.tv_game_variant)).setTypeface(theme.fontTypeface);
                    ((TextView) invitationView.findViewById(R.id.tv_game_variant)).setTextColor(getResources().getColor(theme.containerListItemPrimaryTextColor));

                    ((TextView) invitationView.findViewById(R.id.tv_player)).setTypeface(theme.fontTypeface);
                    ((TextView) invitationView.findViewById(R.id.tv_player)).setTextColor(getResources().getColor(theme.containerListItemPrimaryTextColor));

                    ((TextView) invitationView.findViewById(R.id.tv_decline)).setTypeface(theme.fontTypeface);
                    invitationView.findViewById(R.id.tv_decline).setBackground(getResources().getDrawable(theme.containerListItemSecondaryBtnBG));
                    ((TextView) invitationView.findViewById(R.id.tv_decline)).setTextColor(getResources().getColor(theme.containerListItemSecondaryBtnTextColor));

                    ((TextView) invitationView.findViewById(R.id.tv_accept)).setTypeface(theme.fontTypeface);
                    ((TextView) invitationView.findViewById(R.id.tv_accept)).setTextColor(getResources().getColor(theme.containerListItemPrimaryBtnTextColor));
                    invitationView.findViewById(R.id.tv_accept).setBackground(getResources().getDrawable(theme.containerListItemPrimaryBtnBG));
                    //Styling End

                    ((TextView) invitationView.findViewById(R.id.tv_player)).setText(roomData.getOwnerPlayerInfo().getPlayerName());
                    SDKUiUtils.loadPlayerImage(((ImageView) invitationView.findViewById(R.id.iv_player)), this,
                            roomData.getOwnerPlayerInfo(), theme.iconBGColor);

                    // Decline calls n(null) on the room record for this variant, the player's uid
                    // and the room id. It then removes the room from the same list and redraws it;
                    // for example, with two rooms, declining one leaves a one-row list, and
                    // declining the last shows the empty state.
                    invitationView.findViewById(R.id.tv_decline).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SDKAnalyticsCommon.sendCustomEvent(InvitationInboxActivity.this, "InvitationDeclined", "InvitationInbox", "InvitationDeclined", "InvitationDeclined");
                            //Declining the invitation
                            SDKRemoteDatabaseHelper.friendsMatchRoomRecord(gameVariant, mPlayerInfo.getUid(), roomData.getRoomId()).n(null);
                            data.remove(roomData);
                            updateInbox(data);
                        }
                    });

                    invitationView.findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SDKAnalyticsCommon.sendCustomEvent(InvitationInboxActivity.this, "InvitationAccepted", "InvitationInbox", "InvitationAccepted", "InvitationAccepted");
                            // 9014 is passed both here and as the request code, and
                            // onActivityResult checks for that same value.
                            Intent intent = SelriVioSDK.getInstance().multiplayerClient(InvitationInboxActivity.this).getJoinRoomIntent(9014, roomData.getRoomId(), roomData.getGameVariant());
                            startActivityForResult(intent, 9014);
                        }
                    });

                    // Each row shows the room's opponent game variant rather than the screen's
                    // variant; if loading the image throws, the exception is logged and the row is
                    // still added.
                    if (SelriVioSDK.getInstance().getClient().showGameVariant()) {
                        //load gameVariant
                        ((TextView) invitationView.findViewById(R.id.tv_game_variant)).setText(SelriVioSDK.getInstance().getClientCallback().gameVariantTitle(roomData.getOpponentGameVariant()));
                        invitationView.findViewById(R.id.ll_game_variant).setVisibility(View.VISIBLE);
                        try {
                            ((ImageView) invitationView.findViewById(R.id.iv_game_variant)).setImageDrawable(getResources().getDrawable(SelriVioSDK.getInstance().getClientCallback().gameVariantImage(roomData.getOpponentGameVariant())));
                        } catch (Exception ex) {
                            SDKLoggingHelper.logException(InvitationInboxActivity.class.getSimpleName(), ex);
                        }
                    }
                    invitationsLayout.addView(invitationView);
                }
            } else {
                // In the rematch case the spinner stays visible and the text names the opponent.
                // Without a rematch the spinner is hidden and generic text is shown.
                if (playAgainOpponentInfo != null) {
                    SDKAnalyticsCommon.sendCustomEvent(this, "NoInvitations", "InvitationInbox", "NoInvitations", "NoInvitations");
                    invitationInboxView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                    invitationInboxView.findViewById(R.id.ll_invitations).setVisibility(View.INVISIBLE);
                    ((TextView) invitationInboxView.findViewById(R.id.tv_no_invitations)).setText(getString(R.string.no_invitations_yet_rematch, playAgainOpponentInfo.getPlayerName()));
                } else {
                    SDKAnalyticsCommon.sendCustomEvent(this, "NoInvitations", "InvitationInbox", "NoInvitations", "NoInvitations");
                    ((TextView) invitationInboxView.findViewById(R.id.tv_no_invitations)).setText(getString(R.string.no_invitations_yet));
                    invitationInboxView.findViewById(R.id.ll_invitations).setVisibility(View.INVISIBLE);
                    invitationInboxView.findViewById(R.id.pb_loading).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful join with request code 9014 passes its result to the caller and closes
        // the inbox; any other result leaves the inbox open.
        if (requestCode == 9014) {
            if (resultCode == Activity.RESULT_OK) {
                SDKAnalyticsCommon.sendCustomEvent(this, "InvitationRoomJoin", "InvitationRoomJoin", "Joined", "Joined");
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        SDKAnalyticsCommon.sendCustomEvent(this, "InvitationBackpressed", "InvitationInbox", "BackPressed", "BackPressed");
        leaveRoom(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls leaveRoom(false) to stop the listener without calling finish again; after a back
        // press or failure, listener.leaveRoom therefore runs a second time here.
        SDKAnalyticsCommon.sendCustomEvent(this, "InvitationBackpressed", "InvitationInbox", "Destroyed", "Destroyed");
        leaveRoom(false);
    }

    /**
     * Stops the invitation listener if one was created. When finish is true, it also sets result
     * code 102 and closes the activity.
     */
    private void leaveRoom(boolean finish) {
        if (listener != null)
            listener.leaveRoom();

        if (finish) {
            setResult(102);
            finish();
        }
    }

    /**
     * Handles both server-time failures and listener errors the same way as a back press, minus
     * the analytics event.
     */
    private void onFail() {
        leaveRoom(true);
    }

    /**
     * Implemented by showPendingInvitations so the listener can push room lists to updateInbox and
     * report errors to onFail.
     */
    interface InvitationListenerCallback {
        void onDataChange(List<MatchRoom> data);

        void onError();
    }
}
