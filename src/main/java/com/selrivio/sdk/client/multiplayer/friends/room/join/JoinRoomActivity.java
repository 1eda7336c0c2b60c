/*
 * Joins a friends' match room by id, on either the shared-room path or the invitation path, and
 * returns the match to the caller as an activity result. onCreate and onSignInSuccess send control
 * to joinSharedRoom, joinInvitationRoom or the room-id entry popup. Each join method reads the
 * room record and rejects rooms already claimed or owned by the current user. It then hands the
 * room to a joiner object and shows a waiting room. The joiner's startGame callback caches the
 * room and finishes with RESULT_OK plus match extras; failure, expiry, back and waiting-room close
 * go through leaveRoom instead. enteredRoomId, mPlayerInfo and user are shared state, set before
 * the waiting room reads them.
 */
package com.selrivio.sdk.client.multiplayer.friends.room.join;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.callback.CommonCallback;
import com.selrivio.sdk.client.SDKActivity;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache;
import com.selrivio.sdk.client.multiplayer.friends.room.join.invitation.InvitationRoomJoiner;
import com.selrivio.sdk.client.multiplayer.friends.room.join.invitation.InvitationRoomJoinerCallback;
import com.selrivio.sdk.client.multiplayer.friends.room.join.sharedroom.SharedRoomJoiner;
import com.selrivio.sdk.client.multiplayer.friends.room.join.sharedroom.SharedRoomJoinerCallback;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.selrivio.sdk.utils.SDKLoggingHelper;
import com.selrivio.sdk.utils.SDKUiUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;

/**
 * validate, rootView, theme, loadAds and showSignInOptionPopup are not declared here and come from
 * the SDKActivity hierarchy.
 */
public class JoinRoomActivity extends SDKActivity {

    /**
     * Intent extra with the room id; when it is missing or empty, the activity either opens the
     * room-id popup or finishes, depending on the request code and on whether sign-in was needed.
     */
    public static final String EXTRA_MATCH_ROOM_ID = "room_id";
    /**
     * Game variant for the invitation path only; when absent, the client's defaultGameVariant is
     * used instead.
     */
    public static final String EXTRA_GAME_VARIANT = "game_variant";

    /**
     * A value of 9013 selects the shared-room path; any other value, or its absence (read as -1),
     * selects the invitation path.
     */
    public static final String EXTRA_REQUEST_CODE = "request_code";

    /**
     * Holds the room id from the intent or as typed in the popup; both join methods read it when
     * building their database lookup.
     */
    private String enteredRoomId;

    /**
     * At most one of these two joiners is created per join; leaveRoom null-checks both, so leaving
     * before the room record arrives only finishes the activity.
     */
    private InvitationRoomJoiner invitationRoomJoiner;
    private SharedRoomJoiner sharedRoomJoiner;

    /**
     * Set before a joiner is built. The invitation path looks it up for the intent's variant, the
     * shared path for the room's own variant, and the waiting room uses it for the avatar.
     */
    private PlayerInfo mPlayerInfo;

    /**
     * Current user, assigned inside onDataChange before showWaitingRoomView reads its player name.
     */
    private User user;

    /**
     * Nothing is routed when validate fails. Example: id "AB12CD34" with code 9013 joins a shared
     * room, the same id without a code joins an invitation room with the default variant, and no
     * id with code 9013 opens the popup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk);
        setupSystemBarBehavior();

        if (validate()) {
            if (GameServiceUtils.isLoggedIn(this)) {
                enteredRoomId = getIntent().getStringExtra(EXTRA_MATCH_ROOM_ID);
                if (SDKUiUtils.isNotEmpty(enteredRoomId)) {
                    if(getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1) == 9013) {
                        joinSharedRoom();
                    } else {
                        joinInvitationRoom(getIntent().getIntExtra(EXTRA_GAME_VARIANT, SelriVioSDK.getInstance().getClient().defaultGameVariant()));
                    }
                } else {
                    if(getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1) == 9013) {
                        showJoinerPopupView();
                    } else {
                        // No result is set here, so the caller receives Android's default
                        // RESULT_CANCELED.
                        finish();
                    }
                }
            } else {
                // After sign-in, onSignInSuccess joins the intent's room id by its request code, or
                // opens the room-id popup when no id was passed.
                showSignInOptionPopup(Boolean.TRUE);
            }
        }
    }

    /**
     * Same routing as onCreate, except that a missing room id opens the popup whatever the request
     * code.
     */
    @Override
    public void onSignInSuccess() {
        enteredRoomId = getIntent().getStringExtra(EXTRA_MATCH_ROOM_ID);
        if (SDKUiUtils.isNotEmpty(enteredRoomId)) {
            if(getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1) == 9013) {
                joinSharedRoom();
            } else {
                joinInvitationRoom(getIntent().getIntExtra(EXTRA_GAME_VARIANT, SelriVioSDK.getInstance().getClient().defaultGameVariant()));
            }
        } else {
            showJoinerPopupView();
        }
    }

    /**
     * Player info is fetched for the requested variant before the lookup, because the room record
     * path is built from that variant and the player's uid. A loader overlays the screen while the
     * record is awaited.
     */
    private void joinInvitationRoom(int gameVariant) {

        mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(gameVariant);

        ViewGroup rootView = rootView();
        View loaderView = getLayoutInflater().inflate(R.layout.signin_loader_view, rootView, false);
        ProgressBar progressBar = loaderView.findViewById(R.id.pb_loading);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(theme.primaryLoaderColor), PorterDuff.Mode.SRC_IN);
        // Swallow clicks so the views behind the loader stay inactive
        loaderView.setOnClickListener(view -> {
        });
        rootView.addView(loaderView);

        try {
            SDKRemoteDatabaseHelper.friendsMatchRoomRecords(gameVariant, mPlayerInfo.getUid()).h(enteredRoomId).b(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Missing, unreadable or already claimed rooms, meaning toBeJoiner or
                    // joinerPlayerInfo is set, are all treated as expired and end with result 102.
                    if (snapshot.b()) {
                        final MatchRoom room = snapshot.getValue(MatchRoom.class);

                        if (room == null || room.getToBeJoiner() != null || room.getJoinerPlayerInfo() != null) {
                            roomExpired();
                        } else {
                            user = SelriVioSDK.getInstance().getCurrentUser();
                            // The owner cannot join their own room
                            if (room.getOwnerPlayerInfo().getUid().equals(user.getUid())) {
                                onFail();
                                return;
                            }
                            // The joiner gets the room's own variant, which can differ from the
                            // variant used to look the record up.
                            invitationRoomJoiner = new InvitationRoomJoiner(room.getGameVariant(), mPlayerInfo, new InvitationRoomJoinerCallback() {
                                @Override
                                public void onFail() {
                                    JoinRoomActivity.this.onFail();
                                }

                                @Override
                                public void startGame(MatchRoom room) {
                                    // The room is cached before the result is set. match_type is 2
                                    // on both join paths, and the opponent is always the owner
                                    // because the owner was rejected as joiner above.
                                    MultiPlayerDataCache.getInstance().setCurrentMatchRoom(JoinRoomActivity.this, room);
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("match_room_id", room.getRoomId());
                                    resultIntent.putExtra("match_game_variant", room.getOpponentGameVariant());
                                    resultIntent.putExtra("match_type", 2);
                                    resultIntent.putExtra("opponent_uid", room.getOwnerPlayerInfo().getUid());
                                    setResult(Activity.RESULT_OK, resultIntent);
                                    finish();
                                }
                            });

                            // The join is started before the waiting room appears; a later
                            // startGame or onFail ends the activity over it.
                            invitationRoomJoiner.joinRoom(room);

                            showWaitingRoomView(room);
                        }
                    } else {
                        roomExpired();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    onFail();
                }
            });
        } catch (DatabaseException e) {
            SDKLoggingHelper.logException(JoinRoomActivity.class.getSimpleName(), e);
            onFail();
        }
    }

    /**
     * No variant is known up front here, so player info is resolved only after the record is read,
     * from the room's own game variant.
     */
    private void joinSharedRoom() {
        ViewGroup rootView = rootView();
        View loaderView = getLayoutInflater().inflate(R.layout.signin_loader_view, rootView, false);
        ProgressBar progressBar = loaderView.findViewById(R.id.pb_loading);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(theme.primaryLoaderColor), PorterDuff.Mode.SRC_IN);
        // Swallow clicks so the views behind the loader stay inactive
        loaderView.setOnClickListener(view -> {
        });
        rootView.addView(loaderView);

        try {
            // The shared room is looked up by id alone, unlike the invitation path, which also
            // needs a variant and uid.
            SDKRemoteDatabaseHelper.getSharedMatchRoomRef(enteredRoomId).b(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.b()) {
                        final MatchRoom room = snapshot.getValue(MatchRoom.class);

                        if (room == null || room.getToBeJoiner() != null || room.getJoinerPlayerInfo() != null) {
                            roomExpired();
                        } else {
                            user = SelriVioSDK.getInstance().getCurrentUser();
                            // The owner cannot join their own room
                            if (room.getOwnerPlayerInfo().getUid().equals(user.getUid())) {
                                onFail();
                                return;
                            }

                            mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(room.getGameVariant());

                            sharedRoomJoiner = new SharedRoomJoiner(room, mPlayerInfo, new SharedRoomJoinerCallback() {
                                @Override
                                public void declined() {
                                    JoinRoomActivity.this.onFail();
                                }

                                @Override
                                public void onFail() {
                                    JoinRoomActivity.this.onFail();
                                }

                                @Override
                                public void startGame(MatchRoom room) {
                                    MultiPlayerDataCache.getInstance().setCurrentMatchRoom(JoinRoomActivity.this, room);
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("match_room_id", room.getRoomId());
                                    resultIntent.putExtra("match_game_variant", room.getOpponentGameVariant());
                                    resultIntent.putExtra("match_type", 2);
                                    resultIntent.putExtra("opponent_uid", room.getOwnerPlayerInfo().getUid());
                                    setResult(Activity.RESULT_OK, resultIntent);
                                    finish();
                                }
                            });

                            // The joiner receives the id that was entered, not the id stored
                            // inside the room object.
                            sharedRoomJoiner.joinRoom(enteredRoomId);

                            showWaitingRoomView(room);
                        }
                    } else {
                        roomExpired();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    onFail();
                }
            });
        } catch (DatabaseException e) {
            SDKLoggingHelper.logException(JoinRoomActivity.class.getSimpleName(), e);
            // The loader is taken off before failing, so it does not stay over the finishing
            // screen.
            rootView.removeView(loaderView);
            onFail();
        }
    }

    /**
     * Asks whichever joiner exists to leave. Finishing is optional because onDestroy calls this
     * while the activity is already going away.
     */
    private void leaveRoom(boolean shouldFinish) {
        if (sharedRoomJoiner != null) {
            sharedRoomJoiner.leaveRoom();
        }

        if (invitationRoomJoiner != null) {
            invitationRoomJoiner.leaveRoom();
        }

        if(shouldFinish) {
            // Result code 102 is what every leaveRoom(true) exit returns to the caller, whether
            // the cause is failure, expiry, back or close.
            setResult(102);
            finish();
        }
    }

    /**
     * Failure and expiry lead to the same exit; only the call sites differ.
     */
    private void onFail() {
        leaveRoom(true);
    }

    private void roomExpired() {
        leaveRoom(true);
    }

    /**
     * Shows a themed popup for typing a room id by hand. Joining from here always takes the
     * shared-room path, whatever request code the intent carried.
     */
    private void showJoinerPopupView() {
        ViewGroup parentLayout = rootView();
        SDKAnalyticsCommon.sendCustomEvent(this,"SharingRoomJoin","SharingRoomJoin","EnterRoomID","EnterRoomID");
        View joinRoomPopupView = getLayoutInflater().inflate(R.layout.join_room_popup, parentLayout, false);
        joinRoomPopupView.findViewById(R.id.clJoinRoomPopup).setBackground(getResources().getDrawable(theme.popupBG));
        joinRoomPopupView.findViewById(R.id.bgJoinRoomPopup).setBackground(getResources().getDrawable(theme.popupFG));
        ((TextView) joinRoomPopupView.findViewById(R.id.tv_enter_room_id)).setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) joinRoomPopupView.findViewById(R.id.tv_enter_room_id)).setTypeface(theme.fontTypeface);
        joinRoomPopupView.findViewById(R.id.bgEnterRoomId).setBackground(getResources().getDrawable(theme.popupInputBG));
        ((EditText) joinRoomPopupView.findViewById(R.id.et_enter_room_id)).setTypeface(theme.fontTypeface);
        ((EditText) joinRoomPopupView.findViewById(R.id.et_enter_room_id)).setTextColor(getResources().getColor(theme.popupInputTextColor));
        ((EditText) joinRoomPopupView.findViewById(R.id.et_enter_room_id)).setHintTextColor(getResources().getColor(theme.popupInputHintColor));
        ((EditText) joinRoomPopupView.findViewById(R.id.et_enter_room_id)).setHighlightColor(getResources().getColor(theme.popupInputTextColor));
        // setTextCursorDrawable needs API 29; older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((EditText) joinRoomPopupView.findViewById(R.id.et_enter_room_id)).setTextCursorDrawable(getResources().getDrawable(theme.popupInputCursorDrawable));
        }
        ((ImageView) joinRoomPopupView.findViewById(R.id.iv_remove)).setImageDrawable(getResources().getDrawable(theme.btnClose));
        joinRoomPopupView.findViewById(R.id.tv_join_room_cta).setBackground(getResources().getDrawable(theme.popupBtnBG));
        ((TextView)joinRoomPopupView.findViewById(R.id.tv_join_room_cta)).setTextColor(getResources().getColor(theme.popupBtnTextColor));
        ((TextView)joinRoomPopupView.findViewById(R.id.tv_join_room_cta)).setTypeface(theme.fontTypeface);

        final EditText etRoomId = joinRoomPopupView.findViewById(R.id.et_enter_room_id);

        // Room ids are limited to 8 characters; longer input is reverted to the previous text
        etRoomId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Saves the text before each edit so onTextChanged can restore it when the edit
                // pushes the length past 8.
                enteredRoomId = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: with "ABCD1234" entered, typing "5" gives 9 characters, so the text is
                // reset to "ABCD1234". The watcher is removed around setText so the reset does not
                // run through it again.
                if(charSequence.length() > 8) {
                    etRoomId.removeTextChangedListener(this);
                    etRoomId.setText(enteredRoomId);
                    etRoomId.addTextChangedListener(this);
                } else {
                    enteredRoomId = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        joinRoomPopupView.findViewById(R.id.tv_join_room_cta).setOnClickListener(view -> {
            // Ids shorter than 8 characters are ignored silently; the button does nothing.
            if(etRoomId.getText().toString().length() == 8) {
                SDKAnalyticsCommon.sendCustomEvent(this,"SharingRoomJoin","SharingRoomJoin","JoinClick","JoinClick");
                // The popup is hidden before removal, so if removal throws, the exception is
                // logged and the join still goes ahead.
                joinRoomPopupView.setVisibility(View.GONE);
                try {
                    parentLayout.removeView(joinRoomPopupView);
                } catch (IllegalArgumentException e) {
                    SDKLoggingHelper.logException(JoinRoomActivity.class.getSimpleName(), e);
                }
                joinSharedRoom();
            }
        });
        // Closing animates the popup away and only then finishes with 102, through the
        // hidePopupView callback.
        joinRoomPopupView.findViewById(R.id.iv_remove).setOnClickListener(view -> {
            SDKUiUtils.hidePopupView((ViewGroup) joinRoomPopupView, joinRoomPopupView.findViewById(R.id.cJoinRoomPopupRoot), new CommonCallback() {
                @Override
                public void call() {
                    setResult(102);
                    finish();
                }
            });
        });

        // If adding the popup throws, the error is only logged and no popup is shown.
        try {
            parentLayout.addView(joinRoomPopupView);

            SDKUiUtils.animatePopupShow(joinRoomPopupView.findViewById(R.id.cJoinRoomPopupRoot));
        } catch (IllegalArgumentException e) {
            SDKLoggingHelper.logException(JoinRoomActivity.class.getSimpleName(), e);
        }
    }

    /**
     * Holds the latest waiting-room view inflated by showWaitingRoomView.
     */
    private View waitingRoomView;

    /**
     * Needs user and mPlayerInfo to be set, because the left card shows the current user's name
     * and avatar and the right card shows the room owner.
     */
    private void showWaitingRoomView(MatchRoom room) {
        ViewGroup rootView = rootView();

        waitingRoomView = getLayoutInflater().inflate(R.layout.invite_waiting_room, rootView, false);

        waitingRoomView.findViewById(R.id.clWaitingRoom).setBackground(getResources().getDrawable(theme.screenBG));
        waitingRoomView.findViewById(R.id.cl_top).setBackground(getResources().getDrawable(theme.toolbarBGSmall));
        ((ImageView)waitingRoomView.findViewById(R.id.iv_close)).setImageDrawable(getResources().getDrawable(theme.btnClose));

        ((TextView)waitingRoomView.findViewById(R.id.tv_connecting)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_connecting)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));
        ((TextView)waitingRoomView.findViewById(R.id.tv_game_variant)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_game_variant)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        waitingRoomView.findViewById(R.id.clPlayerOne).setBackground(getResources().getDrawable(theme.waitingRoomPrimaryCardBG));
        ((TextView)waitingRoomView.findViewById(R.id.tv_player)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_player)).setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardTextColor));
        ((TextView)waitingRoomView.findViewById(R.id.tv_vs)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_vs)).setTextColor(getResources().getColor(theme.waitingRoomCircleVSTextColor));
        waitingRoomView.findViewById(R.id.clPlayerTwo).setBackground(getResources().getDrawable(theme.waitingRoomPrimaryCardBG));
        ((TextView)waitingRoomView.findViewById(R.id.tv_player_two)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_player_two)).setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardTextColor));
        ((TextView)waitingRoomView.findViewById(R.id.tv_status_two)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_status_two)).setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardSecondaryTextColor));

        waitingRoomView.findViewById(R.id.cl_share).setBackground(getResources().getDrawable(theme.waitingRoomShareCardBG));
        ((TextView)waitingRoomView.findViewById(R.id.tv_share_room)).setTypeface(theme.fontTypeface);
        ((TextView)waitingRoomView.findViewById(R.id.tv_share_room)).setTextColor(getResources().getColor(theme.waitingRoomShareCardTextColor));
        waitingRoomView.findViewById(R.id.vs_bg).setBackground(getResources().getDrawable(theme.waitingRoomCircleVSBG));
        ((ImageView)waitingRoomView.findViewById(R.id.iv_whatsapp)).setImageDrawable(getResources().getDrawable(theme.waitingRoomWhatsAppShare));
        ((ImageView)waitingRoomView.findViewById(R.id.iv_share)).setImageDrawable(getResources().getDrawable(theme.waitingRoomOtherShare));

        ((TextView) waitingRoomView.findViewById(R.id.tv_player)).setText(user.getPlayerName());
        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two)).setText(room.getOwnerPlayerInfo().getPlayerName());

        // The avatar comes from mPlayerInfo, which must already match the room being joined.
        SDKUiUtils.loadPlayerImage((ImageView) waitingRoomView.findViewById(R.id.iv_player), this, mPlayerInfo, theme.iconBGColor);

        LinearLayout adViewLayout = waitingRoomView.findViewById(R.id.adView);
        loadAds(adViewLayout);

        // The variant title and image are shown only when the client enables showGameVariant, and
        // both come from the client callback for the room's variant.
        if (SelriVioSDK.getInstance().getClient().showGameVariant()) {
            waitingRoomView.findViewById(R.id.tv_game_variant).setVisibility(View.VISIBLE);
            ((TextView)waitingRoomView.findViewById(R.id.tv_game_variant)).setText(SelriVioSDK.getInstance().getClientCallback().gameVariantTitle(room.getGameVariant()));
            waitingRoomView.findViewById(R.id.iv_game_variant).setVisibility(View.VISIBLE);
            ((ImageView)waitingRoomView.findViewById(R.id.iv_game_variant)).setImageDrawable(getResources().getDrawable(SelriVioSDK.getInstance().getClientCallback().gameVariantImage(room.getGameVariant())));
        }

        // Closing the waiting room leaves the room and finishes with 102 before logging the
        // analytics event.
        waitingRoomView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            leaveRoom(true);
            SDKAnalyticsCommon.sendCustomEvent(this,"ConnectingClosed","InvitationInbox","Closed","Closed");
        });

        // The share card is inflated and themed above but is hidden on this screen.
        waitingRoomView.findViewById(R.id.cl_share).setVisibility(View.GONE);

        rootView.addView(waitingRoomView);
    }

    /**
     * Back does not use the default behaviour; it leaves the room and finishes with 102.
     */
    @Override
    public void onBackPressed() {
        SDKAnalyticsCommon.sendCustomEvent(this,"InvitationBackpressed","InvitationInbox","BackPressed","BackPressed");
        leaveRoom(true);
    }

    /**
     * Leaves without finishing, so the joiners are told to leave even when the activity is
     * destroyed by some other route.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SDKAnalyticsCommon.sendCustomEvent(this,"InvitationBackpressed","InvitationInbox","Destroyed","Destroyed");
        leaveRoom(false);
    }
}
