/*
 * Runs the multiplayer "play with friends" screen. A signed-in player can pick an opponent from
 * tabbed lists, search players by id, create a shareable private room or open the join-room
 * screen. Picking an opponent, or arriving with a cached `opponent_uid` for a rematch, leads to
 * `onOpponentSelect`. That method stacks a waiting-room overlay on `rootView()` and starts an
 * `InvitationRoomCreator`. `createSharedRoom` does the same with a `SharableRoomCreator`. When a
 * creator reports a joined opponent, `onMatchFound` caches the room and finishes with `RESULT_OK`.
 * Every failure, expiry, close or back press goes through `leaveRoom`, which tears down whichever
 * creator fields are set. `searchView`, `firstTurn`, `currentFragment` and both creator fields are
 * shared across these paths.
 */
package com.selrivio.sdk.client.multiplayer.friends.listing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.callback.CommonCallback;
import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.sdk.client.SDKActivity;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache;
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache;
import com.selrivio.sdk.client.multiplayer.friends.listing.gamefriends.GameFriendsFragment;
import com.selrivio.sdk.client.multiplayer.friends.listing.gamefriends.PlayerSearchAdapter;
import com.selrivio.sdk.client.multiplayer.friends.listing.recent.RecentPlayersFragment;
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreator;
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreatorCallback;
import com.selrivio.sdk.client.multiplayer.friends.room.create.SharableRoomCreator;
import com.selrivio.sdk.client.multiplayer.friends.room.create.SharableRoomCreatorCallback;
import com.selrivio.sdk.entity.Friend;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.selrivio.sdk.utils.MatchMakingLoaderView;
import com.selrivio.sdk.utils.SDKLoggingHelper;
import com.selrivio.sdk.utils.SDKNetworkHelper;
import com.selrivio.sdk.utils.SDKUiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fragments' `CallbackHandler`, so the tab fragments report player picks, search
 * taps, sign-in and sharing back here. The activity itself owns every overlay: list, search,
 * first-turn popup, waiting room and loaders, each added as a child of `rootView()`.
 */
public class FriendsActivity extends SDKActivity implements FriendsFragment.CallbackHandler {

    /**
     * Intent extra key for the game variant. When it is absent, `onCreate` falls back to the
     * client's `defaultGameVariant()`.
     */
    public static final String EXTRA_GAME_VARIANT = "game_variant";
    /**
     * Intent extra key for the starting tab index. `loadSelectedTabView` maps 0 to game friends
     * and 1 to recent players, and `onCreate` defaults to 1 when the extra is missing.
     */
    public static final String EXTRA_DEFAULT_TAB = "default_tab";
    /**
     * Current SDK user, set in `onCreate` on the rematch path or in `showFriendsListView`. Its
     * name, image and uid are read by the waiting room, the search filter and `addToFriends`.
     */
    private User user;
    private int gameVariant;
    /**
     * Inflated list layout. The tab click listeners pass this same view back into
     * `loadSelectedTabView` so the tab styling is redrawn in place.
     */
    private View friendsListView;
    /**
     * Container every overlay is added to and removed from. Several methods refresh it from
     * `rootView()` before use, and `showPlayerSearchView` and the popups rely on it having been
     * set earlier.
     */
    private ViewGroup rootView;
    /**
     * This player's `PlayerInfo` for the current variant, loaded from `UserClient`. It is passed
     * to both room creators and shown in the first-turn popup.
     */
    private PlayerInfo mPlayerInfo;
    /**
     * Creator for an invitation sent to one chosen opponent. It is kept as a field so `leaveRoom`
     * can close the room it made.
     */
    private InvitationRoomCreator roomCreator;
    private int defaultTab;
    /**
     * Fragment currently shown in the tab container. Null means nothing has been added yet, which
     * selects `add` over `replace`; `addToFriends` asks it to reload.
     */
    private FriendsFragment currentFragment;
    /**
     * Last search query. `onSearchClick` resets it to empty, and `searchPlayers` stores each new
     * query before building the remote lookup from it.
     */
    private String currentSearchString;
    /**
     * Non-null exactly while the search overlay is attached. Back handling, the text watcher and
     * the async search result all check it before touching its children.
     */
    private View searchView;
    /**
     * Creator for a private room others join by code or link. Like `roomCreator`, it is closed by
     * `leaveRoom`.
     */
    private SharableRoomCreator sharingRoomCreator;
    /**
     * First-turn choice passed to `InvitationRoomCreator.createRoom`: -1 for random, 1 for this
     * player, 2 for the opponent, as set by the popup's three options.
     */
    private int firstTurn = -1;
    /**
     * Adapter for search results, built on the first result list. It is cleared with the search
     * overlay so a reopened overlay binds a fresh adapter to its new `RecyclerView`.
     */
    private PlayerSearchAdapter playerSearchAdapter;
    /**
     * Set only on the rematch path in `onCreate`. A non-null value switches the waiting room's
     * share caption to the rematch string.
     */
    private PlayerInfo playAgainOpponentInfo;

    /**
     * Closes any room created so far; both creators can be set if the user made an invitation and
     * a shared room in the same session. With `performActivityLeave` true, the activity finishes
     * with result code 102. `onDestroy` passes false, since the activity is already going away.
     */
    @Override
    public void leaveRoom(boolean performActivityLeave) {
        if (roomCreator != null) {
            roomCreator.leaveRoom();
        }

        if (null != sharingRoomCreator) {
            sharingRoomCreator.leaveRoom();
        }

        if (performActivityLeave) {
            setResult(102);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the join-room screen started below with request
        // code 9013. Its data intent is passed on unchanged as this activity's own result, so the
        // caller receives whatever room the join screen returned.
        if (requestCode == 9013 && resultCode == Activity.RESULT_OK) {
            SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                    "SharingRoomJoin",
                    "SharingRoomJoin",
                    "Joined",
                    "Joined");
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the search overlay is up, back only closes it and keeps the list. Otherwise back
        // logs the event, leaves any room and finishes with code 102.
        if (null != searchView) {
            hidePlayerSearchView();
        } else {
            SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                    "InviteFriendsBackpressed",
                    "InviteFriends",
                    "BackPressed",
                    "BackPressed");
            leaveRoom(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk);
        setupSystemBarBehavior();
        // Clears the cached current match room before any new room exists. `onMatchFound` sets it
        // again when an opponent joins.
        MultiPlayerDataCache.getInstance().setCurrentMatchRoom(this, null);
        gameVariant = getIntent().getIntExtra(EXTRA_GAME_VARIANT, SelriVioSDK.getInstance().getClient().defaultGameVariant());
        // Default tab 1 opens the recent players list when the caller gives no tab.
        defaultTab = getIntent().getIntExtra(EXTRA_DEFAULT_TAB, 1);
        // `opponent_uid` is the same extra key `onMatchFound` writes into its result intent.
        String opponentUid = getIntent().getStringExtra("opponent_uid");
        // Rematch path. Only when a non-empty uid is given and its `PlayerInfo` is still in
        // `PlayWithFriendsCache` does the screen skip the list and invite that player at once.
        // Otherwise control falls to the normal validated flow.
        if (!SDKUiUtils.isEmpty(opponentUid) && PlayWithFriendsCache.getInstance().getPlayerInfo(opponentUid) != null) {
            // Local variable shadowing the field; `onOpponentSelect` assigns the field itself from
            // `rootView()`.
            ViewGroup rootView = rootView();
            View loadingView =
                    getLayoutInflater().inflate(R.layout.signin_loader_view, rootView, false);
            // Swallows touches while the rematch room is being created
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // The loader is added first, so the waiting room that `onOpponentSelect` adds
            // afterwards is stacked above it.
            rootView.addView(loadingView);

            // `user` and `mPlayerInfo` must be set before `onOpponentSelect`, which reads the
            // user's name and image and hands `mPlayerInfo` to the room creator.
            user = SelriVioSDK.getInstance().getCurrentUser();
            mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(gameVariant);
            playAgainOpponentInfo = PlayWithFriendsCache.getInstance().getPlayerInfo(opponentUid);
            onOpponentSelect(playAgainOpponentInfo,
                    mPlayerInfo);
        } else if (validate()) {
            if (!GameServiceUtils.isLoggedIn(this)) {
                showSignInOptionPopup(true);
            } else {
                showFriendsListView();
            }
        }
        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                "SV_InviteFriends",
                "InviteFriends",
                "SV_InviteFriends",
                "SV_InviteFriends");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                "InviteFriendsDestroyed",
                "InviteFriends",
                "Destroyed",
                "Destroyed");
        // Passes false so a room is closed without calling `finish()` again on an activity already
        // being destroyed.
        leaveRoom(false);
    }

    @Override
    public void onPlayerSelected(PlayerInfo playerInfo, Boolean isGameFriendSelection) {
        if (isGameFriendSelection) {
            onOpponentSelect(playerInfo, mPlayerInfo);
        } else {
            showSelectFirstTurnPopup(playerInfo, mPlayerInfo);
        }
    }

    @Override
    public void onSearchClick() {
        // Resets the query before the new overlay appears.
        currentSearchString = "";
        showPlayerSearchView();
    }

    @Override
    public void onSignInSuccess() {
        // Once sign-in completes, builds the list screen that `onCreate` skipped for the
        // signed-out player.
        showFriendsListView();
    }

    @Override
    public void onSignItClick() {
        showSignInOptionPopup(false);
    }

    @Override
    public int gameVariant() {
        return gameVariant;
    }

    @Override
    public void shareRoomOnOtherChannels(String shareText) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sendIntent.setType("text/plain");
            SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                    "InvitationShared",
                    "InviteFriends",
                    "shared",
                    "shared");
            startActivity(sendIntent);
        } catch (Exception e) {
            SDKLoggingHelper.logException(FriendsActivity.class.getSimpleName(), e);
        }
    }

    @Override
    public void addToFriends(PlayerInfo playerInfo) {
        PlayWithFriendsCache.getInstance().addGameFriend(playerInfo);
        SDKRemoteDatabaseHelper.getServerTime(new ServerTimeCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(long time) {
                SDKRemoteDatabaseHelper.friendsListRecord(
                        user.getUid())
                        .document(playerInfo.getUid()).set(new Friend(
                        playerInfo.getUid(),
                        time
                ));
            }
        });

        currentFragment.loadData();
    }

    /**
     * Uses the given field's window token to dismiss the soft keyboard. A missing input service is
     * skipped, and any exception is logged rather than thrown.
     */
    private void hideKeyBoard(EditText editText) {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            SDKLoggingHelper.logException(FriendsActivity.class.getSimpleName(), e);
        }

    }

    /**
     * Removes the overlay and drops the adapter together. The null guard makes a repeated call,
     * such as back after close, a no-op.
     */
    private void hidePlayerSearchView() {
        if (null != searchView) {
            final ViewGroup rootView = rootView();
            rootView.removeView(searchView);
            searchView = null;
            playerSearchAdapter = null;
        }
    }

    /**
     * Starts with the Game Friends views as selected and Recent Players as disabled. Index 1 swaps
     * all four references so the same color and background calls highlight the other tab. For
     * example, index 1 gives `tvRecentPlayersTab` `tabSelectedTextColor` and `tvGameFriendsTab`
     * `tabDisabledTextColor`.
     */
    private void loadSelectedTabView(View friendsListView, int selectedIndex) {
        FriendsFragment fragment = null;

        TextView tabSelected = friendsListView.findViewById(R.id.tvGameFriendsTab);
        ImageView bgSelected = friendsListView.findViewById(R.id.bgGameFriendsTab);

        TextView tabDisabled = friendsListView.findViewById(R.id.tvRecentPlayersTab);
        ImageView bgDisabled = friendsListView.findViewById(R.id.bgRecentPlayersTab);

        if (selectedIndex == 0) {
            fragment = GameFriendsFragment.newInstance();
            tabSelected.setTextColor(getResources().getColor(theme.tabSelectedTextColor));
            bgSelected.setImageDrawable(getResources().getDrawable(theme.tabSelectedBG));
            tabDisabled.setTextColor(getResources().getColor(theme.tabDisabledTextColor));
            bgDisabled.setImageDrawable(getResources().getDrawable(theme.tabDisabledBG));
        } else if (selectedIndex == 1) {
            fragment = RecentPlayersFragment.newInstance();
            tabSelected = friendsListView.findViewById(R.id.tvRecentPlayersTab);
            bgSelected = friendsListView.findViewById(R.id.bgRecentPlayersTab);
            tabDisabled = friendsListView.findViewById(R.id.tvGameFriendsTab);
            bgDisabled = friendsListView.findViewById(R.id.bgGameFriendsTab);
            tabDisabled.setTextColor(getResources().getColor(theme.tabDisabledTextColor));
            bgDisabled.setImageDrawable(getResources().getDrawable(theme.tabDisabledBG));
            tabSelected.setTextColor(getResources().getColor(theme.tabSelectedTextColor));
            bgSelected.setImageDrawable(getResources().getDrawable(theme.tabSelectedBG));
        }

        // Skips the fragment change once the activity is finishing. The first load adds the
        // fragment, and later loads replace it. `currentFragment` is updated before `commit`, and
        // an `IllegalStateException` from the transaction is logged and swallowed.
        if (!isFinishing()) {
            try {
                FragmentTransaction fragmentTransaction =
                        getSupportFragmentManager().beginTransaction();
                if (currentFragment == null) {
                    fragmentTransaction.add(R.id.fl_friends_container,
                            fragment);
                } else {
                    fragmentTransaction.replace(R.id.fl_friends_container,
                            fragment);
                }
                currentFragment = fragment;
                fragmentTransaction.commit();
            } catch (IllegalStateException e) {
                SDKLoggingHelper.logException(FriendsActivity.class.getSimpleName(), e);
            }
        }
    }

    /**
     * Used when the shared room id cannot be generated. Unlike the other failure callbacks, it
     * leaves with no toast.
     */
    private void onFail() {
        leaveRoom(true);
    }

    /**
     * Caches the room as current and stores the joiner's info in `PlayWithFriendsCache`, the same
     * cache `onCreate` consults for `opponent_uid`. It then finishes with `RESULT_OK`, the room
     * id, match type 3 and the joiner's uid.
     */
    private void onMatchFound(final MatchRoom matchRoom) {
        MultiPlayerDataCache.getInstance().setCurrentMatchRoom(FriendsActivity.this, matchRoom);
        PlayWithFriendsCache.getInstance().addPlayerInfo(matchRoom.getJoinerPlayerInfo());
        final Intent intent = new Intent();
        intent.putExtra("match_room_id", matchRoom.getRoomId());
        intent.putExtra("match_type", 3);
        intent.putExtra("opponent_uid",
                matchRoom.getJoinerPlayerInfo().getUid());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a new waiting room, fills both player cards and the share buttons, then creates the
     * invitation room. The views are populated before `createRoom` runs, so any callback finds
     * them ready. `roomCreator` is assigned before `createRoom` so `leaveRoom` can reach the room.
     */
    private void onOpponentSelect(final PlayerInfo opponentInfo, final PlayerInfo mPlayerInfo) {
        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                "InvitationSend",
                "InviteFriends",
                "Send",
                "Send");
        rootView = rootView();
        final View waitingRoomView = showWaitingRoomView();
        ((TextView) waitingRoomView.findViewById(R.id.tv_player))
                .setText(user.getPlayerName());

        // With a non-empty Facebook name, that name becomes the opponent's main label and the
        // player name is shown underneath in `tv_id_two`. Otherwise only the player name is shown.
        if (SDKUiUtils.isNotEmpty(opponentInfo.getFbName())) {
            ((TextView) waitingRoomView.findViewById(R.id.tv_player_two))
                    .setText(opponentInfo.getFbName());

            waitingRoomView.findViewById(R.id.tv_id_two).setVisibility(View.VISIBLE);
            ((TextView) waitingRoomView.findViewById(R.id.tv_id_two))
                    .setText(opponentInfo.getPlayerName());
        } else {
            ((TextView) waitingRoomView.findViewById(R.id.tv_player_two))
                    .setText(opponentInfo.getPlayerName());
        }

        SDKUiUtils.loadUserImage(((ImageView) waitingRoomView.findViewById(R.id.iv_player)),
                FriendsActivity.this,
                user);

        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two))
                .setText(R.string.sdk_connecting_text);

        // The rematch caption formats the opponent's name into `sdk_share_room_rematch`. Both
        // captions then add a newline and the opponent's name again.
        if (playAgainOpponentInfo != null) {
            ((TextView) waitingRoomView.findViewById(R.id.tv_share_room))
                    .setText(getString(R.string.sdk_share_room_rematch, opponentInfo.getPlayerName()) + "\n" +
                            opponentInfo.getPlayerName());
        } else {
            ((TextView) waitingRoomView.findViewById(R.id.tv_share_room))
                    .setText(getString(R.string.sdk_share_room) + "\n" + opponentInfo.getPlayerName());
        }
        waitingRoomView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assembles the share text as: fixed share text, opponent's name, client room
                // text, join label, room URL, a blank line and the client's note, all for the
                // current variant.
                final String shareText = getString(R.string.sdk_share_text) +
                        opponentInfo.getPlayerName() +
                        SelriVioSDK.getInstance().getClient().roomShareText(gameVariant()) +
                        getString(R.string.sdk_join_room) +
                        SelriVioSDK.getInstance().getClient().roomShareUrl(gameVariant()) + "\n\n" +
                        SelriVioSDK.getInstance().getClient().sharableRoomNoteText(gameVariant());
                shareRoomOnOtherChannels(shareText);
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "InvitationShared",
                        "InviteFriends",
                        "Normal",
                        "Normal_share");
            }
        });
        waitingRoomView.findViewById(R.id.iv_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same text as the generic share button but sends it through
                // `shareOnWhatsApp`.
                final String shareText = getString(R.string.sdk_share_text) +
                        opponentInfo.getPlayerName() +
                        SelriVioSDK.getInstance().getClient().roomShareText(gameVariant()) +
                        getString(R.string.sdk_join_room) +
                        SelriVioSDK.getInstance().getClient().roomShareUrl(gameVariant()) + "\n\n" +
                        SelriVioSDK.getInstance().getClient().sharableRoomNoteText(gameVariant());
                shareOnWhatsApp(shareText);
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "InvitationShared",
                        "InviteFriends",
                        "Whatsapp",
                        "Whatsapp_share");
            }
        });
        // `onFail` and `roomExpired` post their toast to the UI thread, log, and finish through
        // `leaveRoom(true)`. `opponentJoined` hands the room to `onMatchFound`. `opponentOldApp`
        // shows the joiner's name followed by the unsupported-version text, then leaves.
        roomCreator = new InvitationRoomCreator(gameVariant, mPlayerInfo, opponentInfo, new InvitationRoomCreatorCallback() {
            @Override
            public void onFail() {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FriendsActivity.this,
                                        R.string.sdk_invitation_declined,
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "InvitedRoomFailed",
                        "InviteFriends",
                        "Failed",
                        "Failed");
                FriendsActivity.this.leaveRoom(true);
            }

            @Override
            public void opponentJoined(MatchRoom matchRoom) {
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "InvitedRoomJoined",
                        "InviteFriends",
                        "Joined",
                        "Joined");
                onMatchFound(matchRoom);
            }

            @Override
            public void opponentOldApp(MatchRoom matchRoom) {
                // Message is the joiner's name, a space, then the
                // `opponent_sdk_version_not_supported_prefix` string.
                String msg = matchRoom.getJoinerPlayerInfo().getPlayerName() + " " + getResources()
                        .getString(R.string.opponent_sdk_version_not_supported_prefix);
                Toast.makeText(FriendsActivity.this, msg, Toast.LENGTH_LONG)
                        .show();
                FriendsActivity.this.leaveRoom(true);
            }

            @Override
            public void roomExpired() {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FriendsActivity.this,
                                        R.string.sdk_invitation_expired,
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "InvitedRoomExpired",
                        "InviteFriends",
                        "Expired",
                        "Expired");
                FriendsActivity.this.leaveRoom(true);
            }
        });
        // Passes -1 unless the first-turn popup recorded 1 or 2.
        roomCreator.createRoom(firstTurn);
    }

    /**
     * Stores the query even when no overlay is open, then returns. For a non-empty query, it swaps
     * the search button for a spinner and runs an async prefix query on `searchKey`. The page size
     * comes from remote config.
     */
    private void searchPlayers(String searchString) {
        this.currentSearchString = searchString;
        if (null == searchView) {
            return;
        }
        if (!searchString.isEmpty()) {
            hideKeyBoard(searchView.findViewById(R.id.et_search));
            searchView.findViewById(R.id.tv_search_action).setVisibility(View.INVISIBLE);
            searchView.findViewById(R.id.pb_search_loading).setVisibility(View.VISIBLE);
            // Prefix search on the search key
            SDKRemoteDatabaseHelper.playersTable()
                    .orderBy("searchKey")
                    .startAt(currentSearchString).endAt(currentSearchString + "\uf8ff")
                    .limit(SDKRemoteConfigHelper.searchPageSize())
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            // A failed task or an empty snapshot leaves this list empty. The empty
                            // list still reaches `updatePlayerSearchList` and clears earlier
                            // results.
                            List<PlayerInfo> playerInfos = new ArrayList<>();
                            if (task.isSuccessful()) {
                                QuerySnapshot querySnapshot = task.getResult();
                                if (querySnapshot != null && !querySnapshot.isEmpty()) {
                                    for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                                        User friendUser = documentSnapshot.toObject(User.class);
                                        // Keeps only documents that map to a `User` with a uid,
                                        // are not this user, and report `sdkVersion` of at least
                                        // 4.
                                        if (friendUser != null && friendUser.getUid() != null &&
                                                !friendUser.getUid().equals(user.getUid()) && friendUser.getSdkVersion() >= 4) {
                                            playerInfos.add(friendUser.buildPlayer());
                                        }
                                    }
                                }
                            }

                            // The overlay may have been closed while the query was running. In
                            // that case the result is dropped instead of touching removed views.
                            if (null != searchView) {
                                searchView.findViewById(R.id.tv_search_action).setVisibility(View.VISIBLE);
                                searchView.findViewById(R.id.pb_search_loading).setVisibility(View.INVISIBLE);
                                updatePlayerSearchList(playerInfos);
                            }
                        }
                    });
        } else {
            hideKeyBoard(searchView.findViewById(R.id.et_search));
            updatePlayerSearchList(new ArrayList<PlayerInfo>());
        }
    }

    /**
     * Targets the `com.whatsapp` package directly. If it is not installed, an
     * `ActivityNotFoundException` shows a short toast. Any other exception is swallowed without a
     * message.
     */
    private void shareOnWhatsApp(final String shareText) {
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            String whatsAppPkg = "com.whatsapp";
            waIntent.setPackage(whatsAppPkg);
            waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(waIntent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(FriendsActivity.this,
                        getResources().getString(R.string.sdk_whatsapp_not_installed),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Builds the list screen. It reads the user, inflates and themes the layout, loads the
     * starting tab, and wires the tab, close, create and join buttons. It then attaches the view
     * and finally loads this player's info and avatar.
     */
    private void showFriendsListView() {
        user = SelriVioSDK.getInstance().getCurrentUser();
        rootView = rootView();
        friendsListView = getLayoutInflater().inflate(R.layout.friends_list_room_view,
                rootView,
                false);

        friendsListView.findViewById(R.id.cl_friends_view)
                .setBackground(getResources().getDrawable(theme.screenBG));

        friendsListView.findViewById(R.id.clFriendsToolbar)
                .setBackground(getResources().getDrawable(theme.toolbarBGSmall));

        ((ImageView) friendsListView.findViewById(R.id.iv_close))
                .setImageDrawable(getResources().getDrawable(theme.btnClose));

        ((TextView) friendsListView.findViewById(R.id.tv_game_variant))
                .setTypeface(theme.fontTypeface);
        ((TextView) friendsListView.findViewById(R.id.tv_game_variant))
                .setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((TextView) friendsListView.findViewById(R.id.tv_player))
                .setTypeface(theme.fontTypeface);
        ((TextView) friendsListView.findViewById(R.id.tv_player))
                .setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((TextView) friendsListView.findViewById(R.id.tv_player_hint))
                .setTypeface(theme.fontTypeface);
        ((TextView) friendsListView.findViewById(R.id.tv_player_hint))
                .setTextColor(getResources().getColor(theme.toolbarTitleSecondaryColor));

        ((TextView) friendsListView.findViewById(R.id.tv_create_room_action))
                .setTypeface(theme.fontTypeface);
        ((TextView) friendsListView.findViewById(R.id.tv_create_room_action))
                .setTextColor(getResources().getColor(theme.primaryButtonTextColor));
        ((TextView) friendsListView.findViewById(R.id.tv_create_room_action))
                .setBackground(getResources().getDrawable(theme.primaryButtonBG));

        ((TextView) friendsListView.findViewById(R.id.tv_join_room_action))
                .setTypeface(theme.fontTypeface);
        ((TextView) friendsListView.findViewById(R.id.tv_join_room_action))
                .setTextColor(getResources().getColor(theme.primaryButtonTextColor));
        friendsListView.findViewById(R.id.tv_join_room_action)
                .setBackground(getResources().getDrawable(theme.primaryButtonBG));

        friendsListView.findViewById(R.id.friendsContainerBG)
                .setBackground(getResources().getDrawable(theme.listContainerBG));

        // `commit` in `loadSelectedTabView` only schedules the transaction. The `addView` call
        // below therefore attaches the container before the fragment is placed into it.
        loadSelectedTabView(friendsListView, defaultTab);

        ((TextView) friendsListView.findViewById(R.id.tvGameFriendsTab))
                .setTypeface(theme.fontTypeface);
        ((TextView) friendsListView.findViewById(R.id.tvRecentPlayersTab))
                .setTypeface(theme.fontTypeface);

        friendsListView.findViewById(R.id.clGameFriendsTab)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "SV_GameFriends",
                                "SV_GameFriends",
                                "SV_GameFriends",
                                "SV_GameFriends");
                        // Tab taps reuse `loadSelectedTabView`, which replaces the fragment and
                        // restyles both tabs each time, even when the tab is already selected.
                        loadSelectedTabView(friendsListView, 0);
                    }
                });

        friendsListView.findViewById(R.id.clRecentPlayersTab)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "SV_RecentPlayers",
                                "SV_RecentPlayers",
                                "SV_RecentPlayers",
                                "SV_RecentPlayers");
                        loadSelectedTabView(friendsListView, 1);
                    }
                });

        ((TextView) friendsListView.findViewById(R.id.tv_player)).setText(user.getPlayerName());

        LinearLayout adsParent = friendsListView.findViewById(R.id.adView);
        // Ads are placed in this screen's own `adView` container. The waiting room loads its own
        // copy separately.
        loadAds(adsParent);

        friendsListView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "InviteFriendsClosed",
                        "InviteFriends",
                        "Closed",
                        "Closed");
                leaveRoom(true);
            }
        });

        // The variant title and image appear only when the client enables them. Otherwise they
        // keep their layout default visibility.
        if (SelriVioSDK.getInstance().getClient().showGameVariant()) {
            friendsListView.findViewById(R.id.tv_game_variant).setVisibility(View.VISIBLE);
            ((TextView) friendsListView.findViewById(R.id.tv_game_variant))
                    .setText(SelriVioSDK.getInstance().getClientCallback().gameVariantTitle(gameVariant));
            friendsListView.findViewById(R.id.iv_game_variant).setVisibility(View.VISIBLE);
            ((ImageView) friendsListView.findViewById(R.id.iv_game_variant))
                    .setImageDrawable(getResources().getDrawable(SelriVioSDK.getInstance().getClientCallback().gameVariantImage(gameVariant)));
        }

        friendsListView.findViewById(R.id.tv_create_room_action)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the waiting room over the list and starts a shareable room.
                        createSharedRoom();
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "CreateRoomClicked",
                                "CreateRoomClicked",
                                "CreateRoomClicked",
                                "CreateRoomClicked");
                    }
                });

        friendsListView.findViewById(R.id.tv_join_room_action)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 9013 matches the check in `onActivityResult`, which
                        // forwards a successful join as this activity's result.
                        Intent joinIntent =
                                SelriVioSDK.getInstance().multiplayerClient(FriendsActivity.this)
                                        .getJoinRoomIntent(9013);
                        startActivityForResult(joinIntent,
                                9013);
                    }
                });
        // The list view is added before `mPlayerInfo` is loaded. Any player pick, and the
        // create-room flow, read `mPlayerInfo` from here on.
        rootView.addView(friendsListView);

        mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(gameVariant);

        SDKUiUtils.loadPlayerImage(((ImageView) friendsListView.findViewById(R.id.iv_player)),
                FriendsActivity.this,
                mPlayerInfo, theme.iconBGColor);
    }

    /**
     * Inflates the overlay into the `rootView` field set by `showFriendsListView`, themes it and
     * wires close, search and text watching. The search button is styled disabled at first, and
     * the watcher switches its background once the text reaches 3 characters.
     */
    private void showPlayerSearchView() {
        searchView =
                getLayoutInflater().inflate(R.layout.friends_search_view, rootView, false);
        rootView.addView(searchView);

        ((ProgressBar) searchView.findViewById(R.id.pb_search_loading)).getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(theme.listContainerNoteTextColor), PorterDuff.Mode.SRC_IN);
        searchView.findViewById(R.id.cl_search_view)
                .setBackground(getResources().getDrawable(theme.screenBG));
        searchView.findViewById(R.id.cl_search_top)
                .setBackground(getResources().getDrawable(theme.toolbarBGSmall));

        searchView.findViewById(R.id.et_search)
                .setBackground(getResources().getDrawable(theme.popupInputBG));

        searchView.findViewById(R.id.searchContainerBG)
                .setBackground(getResources().getDrawable(theme.listContainerBG));

        ((TextView) searchView.findViewById(R.id.tv_search_heading)).setTypeface(theme.fontTypeface);
        ((TextView) searchView.findViewById(R.id.tv_search_heading))
                .setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((ImageView) searchView.findViewById(R.id.iv_close_search))
                .setImageDrawable(getResources().getDrawable(theme.btnClose));

        ((EditText) searchView.findViewById(R.id.et_search))
                .setTextColor(getResources().getColor(theme.popupInputTextColor));
        ((EditText) searchView.findViewById(R.id.et_search))
                .setHintTextColor(getResources().getColor(theme.popupInputHintColor));
        ((EditText) searchView.findViewById(R.id.et_search))
                .setTypeface(theme.fontTypeface);
        ((EditText) searchView.findViewById(R.id.et_search))
                .setHighlightColor(getResources().getColor(theme.popupInputTextColor));

        // `setTextCursorDrawable` exists only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((EditText) searchView.findViewById(R.id.et_search))
                    .setTextCursorDrawable(getResources().getDrawable(theme.popupInputCursorDrawable));
        }

        ((TextView) searchView.findViewById(R.id.tv_search_action))
                .setTextColor(getResources().getColor(theme.primaryButtonTextColor));
        ((TextView) searchView.findViewById(R.id.tv_search_action))
                .setBackground(getResources().getDrawable(theme.disabledButtonBG));

        final EditText etSearch =
                ((EditText) searchView.findViewById(R.id.et_search));
        ((RecyclerView) searchView.findViewById(R.id.rv_search_result)).setLayoutManager(new LinearLayoutManager(FriendsActivity.this));
        searchView.findViewById(R.id.iv_close_search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "SearchNewPlayerClosed",
                                "InviteFriends",
                                "Closed",
                                "Closed");
                        // Hides the keyboard before removing the overlay, while the field still
                        // has a window token.
                        if (etSearch != null) {
                            hideKeyBoard(etSearch);
                        }
                        hidePlayerSearchView();
                    }
                });

        searchView.findViewById(R.id.tv_search_action)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (etSearch != null) {
                            hideKeyBoard(etSearch);
                            // Lowercases the input before the length check and the query. For
                            // example, `Ab` gives a toast and no search, while `AbC` searches for
                            // `abc`.
                            String searchStr = etSearch.getText()
                                    .toString()
                                    .toLowerCase();
                            // Rejects empty input and anything shorter than 3 characters with a
                            // toast. The button stays clickable, so this check is what blocks
                            // short queries.
                            if (SDKUiUtils.isEmpty(searchStr) || searchStr.length() < 3) {
                                Toast.makeText(FriendsActivity.this,
                                        R.string.sdk_search_error,
                                        Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                    "SearchPlayerIDClicked",
                                    "InviteFriends",
                                    "SearchPlayerIDClicked",
                                    "SearchPlayerIDClicked");
                            searchPlayers(searchStr);
                        }
                    }
                });

        ((EditText) searchView.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null == searchView) {
                    return;
                }

                // Only the background changes with length; clickability does not. For example,
                // typing `ab` keeps `disabledButtonBG`, and a third character switches to
                // `primaryButtonBG`.
                if (s == null || s.length() < 3) {
                    ((TextView) searchView.findViewById(R.id.tv_search_action))
                            .setBackground(getResources().getDrawable(theme.disabledButtonBG));
                } else {
                    ((TextView) searchView.findViewById(R.id.tv_search_action))
                            .setBackground(getResources().getDrawable(theme.primaryButtonBG));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * When the client disallows the popup, forces random order (-1) and invites immediately.
     * Otherwise it shows a themed You / Random / Opponent picker. The Random markers are shown at
     * first, and each option records its value in `firstTurn`.
     */
    private void showSelectFirstTurnPopup(final PlayerInfo opponentInfo, final PlayerInfo mPlayerInfo) {
        if (!SelriVioSDK.getInstance().getClient().canShowFirstTurnPopup()) {
            firstTurn = -1;
            onOpponentSelect(opponentInfo, mPlayerInfo);
            return;
        }

        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                "SVSelectTurnView",
                "SVSelectTurnView",
                "SVSelectTurnView",
                "SVSelectTurnView");
        final View selectTurnPopupView =
                getLayoutInflater().inflate(R.layout.select_first_turn_popup, rootView, false);
        selectTurnPopupView.findViewById(R.id.clSelectTurnPopup)
                .setBackground(getResources().getDrawable(theme.popupBG));
        selectTurnPopupView.findViewById(R.id.bgSelectTurnPopup)
                .setBackground(getResources().getDrawable(theme.popupFG));

        ((TextView) selectTurnPopupView.findViewById(R.id.tvSelectTurn))
                .setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) selectTurnPopupView.findViewById(R.id.tvSelectTurn))
                .setTypeface(theme.fontTypeface);

        ((TextView) selectTurnPopupView.findViewById(R.id.tvYou))
                .setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) selectTurnPopupView.findViewById(R.id.tvYou))
                .setTypeface(theme.fontTypeface);

        ((TextView) selectTurnPopupView.findViewById(R.id.tvRandom))
                .setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) selectTurnPopupView.findViewById(R.id.tvRandom))
                .setTypeface(theme.fontTypeface);

        ((TextView) selectTurnPopupView.findViewById(R.id.tvOpponent))
                .setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) selectTurnPopupView.findViewById(R.id.tvOpponent))
                .setTypeface(theme.fontTypeface);
        ((TextView) selectTurnPopupView.findViewById(R.id.tvOpponent))
                .setText(opponentInfo.getPlayerName());

        // Uses the opponent's Facebook image URL when present, with the `user` drawable as
        // placeholder. Otherwise it falls back to the generated player image with the theme's icon
        // background.
        if (SDKUiUtils.isNotEmpty(opponentInfo.getFbImgUrl())) {
            SDKNetworkHelper.loadImage(opponentInfo.getFbImgUrl(),
                    (ImageView) selectTurnPopupView.findViewById(R.id.ivOpponent),
                    R.drawable.user);
        } else {
            SDKUiUtils.loadPlayerImage(((ImageView) selectTurnPopupView.findViewById(R.id.ivOpponent)),
                    FriendsActivity.this,
                    opponentInfo, theme.iconBGColor);
        }

        SDKUiUtils.loadPlayerImage(((ImageView) selectTurnPopupView.findViewById(R.id.ivYou)),
                FriendsActivity.this,
                mPlayerInfo, theme.iconBGColor);

        ((ImageView) selectTurnPopupView.findViewById(R.id.iv_remove))
                .setImageDrawable(getResources().getDrawable(theme.btnClose));

        selectTurnPopupView.findViewById(R.id.tvSelectTurnCta)
                .setBackground(getResources().getDrawable(theme.popupBtnBG));
        ((TextView) selectTurnPopupView.findViewById(R.id.tvSelectTurnCta))
                .setTextColor(getResources().getColor(theme.popupBtnTextColor));
        ((TextView) selectTurnPopupView.findViewById(R.id.tvSelectTurnCta))
                .setTypeface(theme.fontTypeface);

        // Random starts visibly selected, matching the -1 choice that `showSelectFirstTurnPopup`
        // sets when the popup is skipped.
        selectTurnPopupView.findViewById(R.id.randomSelected).setVisibility(View.VISIBLE);
        selectTurnPopupView.findViewById(R.id.ivRandomSelected).setVisibility(View.VISIBLE);
        // The event carries the chosen value, such as `FirstTurn_2` for the opponent. The popup is
        // removed before the invitation view is stacked on `rootView`.
        selectTurnPopupView.findViewById(R.id.tvSelectTurnCta)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "SelectFirstTurnNextClicked",
                                "SelectFirstTurnNextClicked",
                                "FirstTurn_" + firstTurn,
                                "FirstTurn_" + firstTurn);
                        selectTurnPopupView.setVisibility(View.GONE);
                        rootView.removeView(selectTurnPopupView);
                        onOpponentSelect(opponentInfo, mPlayerInfo);
                    }
                });

        // Picking "You" shows only the you markers and sets `firstTurn` to 1.
        selectTurnPopupView.findViewById(R.id.clYou)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectTurnPopupView.findViewById(R.id.youSelected)
                                .setVisibility(View.VISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivYouSelected)
                                .setVisibility(View.VISIBLE);
                        selectTurnPopupView.findViewById(R.id.randomSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivRandomSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.opponentSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivOpponentSelected)
                                .setVisibility(View.INVISIBLE);
                        firstTurn = 1;
                    }
                });

        // Picking Random shows only the random markers and sets `firstTurn` back to -1.
        selectTurnPopupView.findViewById(R.id.clRandom)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectTurnPopupView.findViewById(R.id.youSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivYouSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.randomSelected)
                                .setVisibility(View.VISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivRandomSelected)
                                .setVisibility(View.VISIBLE);
                        selectTurnPopupView.findViewById(R.id.opponentSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivOpponentSelected)
                                .setVisibility(View.INVISIBLE);
                        firstTurn = -1;
                    }
                });

        // Picking Opponent shows only the opponent markers and sets `firstTurn` to 2.
        selectTurnPopupView.findViewById(R.id.clOpponent)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectTurnPopupView.findViewById(R.id.youSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivYouSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.randomSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivRandomSelected)
                                .setVisibility(View.INVISIBLE);
                        selectTurnPopupView.findViewById(R.id.opponentSelected)
                                .setVisibility(View.VISIBLE);
                        selectTurnPopupView.findViewById(R.id.ivOpponentSelected)
                                .setVisibility(View.VISIBLE);
                        firstTurn = 2;
                    }
                });

        // Closing animates the popup out, then removes it and resets `firstTurn` to -1. No
        // invitation is sent and the list stays visible.
        selectTurnPopupView.findViewById(R.id.iv_remove)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SDKUiUtils.hidePopupView((ViewGroup) selectTurnPopupView,
                                selectTurnPopupView.findViewById(R.id.clSelectTurnPopupRoot),
                                new CommonCallback() {
                                    @Override
                                    public void call() {
                                        selectTurnPopupView.setVisibility(View.GONE);
                                        rootView.removeView(selectTurnPopupView);
                                        firstTurn = -1;
                                    }
                                });
                    }
                });
        // The popup is attached before `animatePopupShow` runs its entry animation on the inner
        // root view.
        rootView.addView(selectTurnPopupView);
        SDKUiUtils.animatePopupShow(selectTurnPopupView.findViewById(R.id.clSelectTurnPopupRoot));
    }

    /**
     * Inflates, themes and attaches a new waiting room on top of whatever `rootView` holds, then
     * returns it for the caller to fill. Both the invitation flow and the shared-room flow start
     * here. Its close button leaves any room and finishes.
     */
    private View showWaitingRoomView() {
        rootView = rootView();
        final View waitingRoomView =
                getLayoutInflater().inflate(R.layout.invite_waiting_room, rootView, false);

        waitingRoomView.findViewById(R.id.clWaitingRoom)
                .setBackground(getResources().getDrawable(theme.screenBG));
        waitingRoomView.findViewById(R.id.cl_top)
                .setBackground(getResources().getDrawable(theme.toolbarBGSmall));

        ((ImageView) waitingRoomView.findViewById(R.id.iv_close))
                .setImageDrawable(getResources().getDrawable(theme.btnClose));

        ((TextView) waitingRoomView.findViewById(R.id.tv_connecting))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_connecting))
                .setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((TextView) waitingRoomView.findViewById(R.id.tv_game_variant))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_game_variant))
                .setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        waitingRoomView.findViewById(R.id.clPlayerOne)
                .setBackground(getResources().getDrawable(theme.waitingRoomPrimaryCardBG));

        ((TextView) waitingRoomView.findViewById(R.id.tv_player))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_player))
                .setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardTextColor));

        ((TextView) waitingRoomView.findViewById(R.id.tv_vs))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_vs))
                .setTextColor(getResources().getColor(theme.waitingRoomCircleVSTextColor));

        waitingRoomView.findViewById(R.id.clPlayerTwo)
                .setBackground(getResources().getDrawable(theme.waitingRoomPrimaryCardBG));

        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two))
                .setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardTextColor));

        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two))
                .setTextColor(getResources().getColor(theme.waitingRoomPrimaryCardSecondaryTextColor));

        waitingRoomView.findViewById(R.id.cl_share)
                .setBackground(getResources().getDrawable(theme.waitingRoomShareCardBG));

        ((TextView) waitingRoomView.findViewById(R.id.tv_share_room))
                .setTypeface(theme.fontTypeface);
        ((TextView) waitingRoomView.findViewById(R.id.tv_share_room))
                .setTextColor(getResources().getColor(theme.waitingRoomShareCardTextColor));

        waitingRoomView.findViewById(R.id.vs_bg)
                .setBackground(getResources().getDrawable(theme.waitingRoomCircleVSBG));

        ((ImageView) waitingRoomView.findViewById(R.id.iv_whatsapp))
                .setImageDrawable(getResources().getDrawable(theme.waitingRoomWhatsAppShare));

        ((ImageView) waitingRoomView.findViewById(R.id.iv_share))
                .setImageDrawable(getResources().getDrawable(theme.waitingRoomOtherShare));

        LinearLayout adsParent = waitingRoomView.findViewById(R.id.adView);
        // Loads a separate ad into the waiting room's own `adView` container.
        loadAds(adsParent);

        if (SelriVioSDK.getInstance().getClient().showGameVariant()) {
            waitingRoomView.findViewById(R.id.tv_game_variant).setVisibility(View.VISIBLE);
            ((TextView) waitingRoomView.findViewById(R.id.tv_game_variant))
                    .setText(SelriVioSDK.getInstance().getClientCallback().gameVariantTitle(gameVariant()));
            waitingRoomView.findViewById(R.id.iv_game_variant).setVisibility(View.VISIBLE);
            ((ImageView) waitingRoomView.findViewById(R.id.iv_game_variant))
                    .setImageDrawable(getResources().getDrawable(SelriVioSDK.getInstance().getClientCallback().gameVariantImage(gameVariant())));
        }

        (waitingRoomView.findViewById(R.id.iv_close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves before logging; the analytics call still runs while the activity
                        // is finishing.
                        leaveRoom(true);
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "RoomClosed",
                                "InviteFriends",
                                "RoomClosed",
                                "RoomClosed");
                    }
                });

        rootView.addView(waitingRoomView);
        return waitingRoomView;
    }

    /**
     * The first result list creates the adapter and binds it to the overlay's `RecyclerView`.
     * Later results reuse it through `setSearchList` and a full refresh.
     */
    private void updatePlayerSearchList(List<PlayerInfo> searchList) {
        if (playerSearchAdapter == null) {
            playerSearchAdapter = new PlayerSearchAdapter(this, searchList, theme, new PlayerSearchActionCallback() {
                @Override
                public void loaded() {

                }

                // Choosing a search result first saves the player as a game friend, then invites
                // them directly with the current `firstTurn`, bypassing the first-turn popup.
                @Override
                public void play(PlayerInfo playerInfo) {
                    addToFriends(playerInfo);
                    SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                            "InviteNewFriend",
                            "InviteFriends",
                            "Send",
                            "Send");
                    onOpponentSelect(playerInfo, mPlayerInfo);
                }
            });

            ((RecyclerView) searchView.findViewById(R.id.rv_search_result)).setAdapter(
                    playerSearchAdapter);
        } else {
            playerSearchAdapter.setSearchList(searchList);
            playerSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stacks a waiting room and a touch-blocking loader above it, and hides the share card until a
     * room id exists. It fills this player's card, wires the share buttons, and only then starts
     * `SharableRoomCreator`, so every callback finds its views ready.
     */
    private void createSharedRoom() {
        final View waitingRoomView = showWaitingRoomView();
        View loaderView =
                getLayoutInflater().inflate(R.layout.signin_loader_view, rootView, false);
        ((ProgressBar) loaderView.findViewById(R.id.pb_loading)).getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(theme.primaryLoaderColor), PorterDuff.Mode.SRC_IN);

        // Swallows touches while the room id is being generated
        loaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Assigned before `createRoom` so `leaveRoom` and the share listeners can reach the
        // creator.
        sharingRoomCreator = new SharableRoomCreator(gameVariant, mPlayerInfo,
                new SharableRoomCreatorCallback() {

                    @Override
                    public void onFail() {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(FriendsActivity.this,
                                                R.string.sdk_invitation_declined,
                                                Toast.LENGTH_LONG)
                                                .show();
                                    }
                                });
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "CreateRoomFailed",
                                "InviteFriends",
                                "Failed",
                                "Failed");
                        FriendsActivity.this.leaveRoom(true);
                    }

                    @Override
                    public void onRoomIdGenerateFailed() {
                        // A room-id failure leaves at once with code 102 and no toast.
                        FriendsActivity.this.onFail();
                    }

                    // Shows the share card with the room code appended to the heading, then
                    // removes the loader so the waiting room can be used.
                    @Override
                    public void onRoomIdGenerateSuccess(String roomId) {
                        (waitingRoomView.findViewById(R.id.cl_share)).setVisibility(View.VISIBLE);
                        ((TextView) waitingRoomView.findViewById(R.id.tv_share_room)).setText(
                                getString(R.string.private_room_heading_with_room_code) +
                                        roomId);
                        loaderView.setVisibility(View.GONE);
                        rootView.removeView(loaderView);
                    }

                    @Override
                    public void opponentJoined(MatchRoom matchRoom) {
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "CreateRoomJoined",
                                "InviteFriends",
                                "Joined",
                                "Joined");
                        ((MatchMakingLoaderView) waitingRoomView.findViewById(R.id.iv_player_two))
                                .onMatchFound(matchRoom.getJoinerPlayerInfo().getImgUri());
                        // `onMatchFound` runs 1500 ms later. The joiner's image just passed to the
                        // loader view stays on screen for that time before the activity finishes.
                        waitingRoomView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onMatchFound(matchRoom);
                            }
                        }, 1500);
                    }

                    @Override
                    public void opponentOldApp(MatchRoom matchRoom) {
                        String msg = matchRoom.getJoinerPlayerInfo().getPlayerName() + " " + getResources()
                                .getString(R.string.opponent_sdk_version_not_supported_prefix);
                        Toast.makeText(FriendsActivity.this, msg, Toast.LENGTH_LONG)
                                .show();
                        FriendsActivity.this.leaveRoom(true);
                    }

                    // A join request hides the share card and shows the requester's name as
                    // connecting until `opponentJoined` or a failure follows.
                    @Override
                    public void opponentRequested(PlayerInfo opponentInfo) {
                        (waitingRoomView.findViewById(R.id.cl_share)).setVisibility(View.INVISIBLE);
                        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two)).setText(opponentInfo.getPlayerName());
                        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two)).setText(
                                R.string.sdk_connecting_text);
                    }

                    @Override
                    public void roomExpired() {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(FriendsActivity.this,
                                                R.string.sdk_invitation_expired,
                                                Toast.LENGTH_LONG)
                                                .show();
                                    }
                                });
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "CreateRoomExpired",
                                "InviteFriends",
                                "Expired",
                                "Expired");
                        FriendsActivity.this.leaveRoom(true);
                    }
                });
        ((TextView) waitingRoomView.findViewById(R.id.tv_player)).setText(user.getPlayerName());
        // Fills this player's card. The opponent card starts as the generic player-2 label with
        // waiting status, and the share card holds the private-room heading.
        SDKUiUtils.loadUserImage(
                ((ImageView) waitingRoomView.findViewById(R.id.iv_player)),
                FriendsActivity.this,
                user);
        ((TextView) waitingRoomView.findViewById(R.id.tv_player_two)).setText(
                getString(R.string.sdk_player_2));
        ((TextView) waitingRoomView.findViewById(R.id.tv_status_two)).setText(
                getString(R.string.sdk_waiting));
        ((TextView) waitingRoomView.findViewById(R.id.tv_share_room)).setText(
                getString(R.string.private_room_heading));
        (waitingRoomView.findViewById(R.id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the creator's share URL and room id when tapped, not when the listener is
                // set, so the text uses whatever id the creator holds at that moment.
                final String shareText = getString(R.string.sdk_share_text) +
                        SelriVioSDK.getInstance().getClient().roomShareText(gameVariant()) +
                        getString(R.string.sdk_join_room) +
                        sharingRoomCreator.roomShareUrl() + "\n\n" +
                        SelriVioSDK.getInstance().getClient().createRoomNoteText(gameVariant()) +
                        " " + sharingRoomCreator.roomId();
                shareRoomOnOtherChannels(shareText);
                SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                        "RoomShared",
                        "InviteFriends",
                        "Normal",
                        "Normal_share");
            }
        });
        (waitingRoomView.findViewById(R.id.iv_whatsapp)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the same text as the generic share button but sends it through
                        // `shareOnWhatsApp`.
                        final String shareText = getString(R.string.sdk_share_text) +
                                SelriVioSDK.getInstance().getClient().roomShareText(gameVariant()) +
                                getString(R.string.sdk_join_room) +
                                sharingRoomCreator.roomShareUrl() + "\n\n" +
                                SelriVioSDK.getInstance().getClient().createRoomNoteText(gameVariant()) +
                                " " + sharingRoomCreator.roomId();
                        shareOnWhatsApp(shareText);
                        SDKAnalyticsCommon.sendCustomEvent(FriendsActivity.this,
                                "RoomShared",
                                "InviteFriends",
                                "Whatsapp",
                                "Whatsapp_share");
                    }
                });
        // The share card stays hidden until `onRoomIdGenerateSuccess` makes it visible with the
        // code.
        waitingRoomView.findViewById(R.id.cl_share).setVisibility(View.INVISIBLE);
        // The loader is added after the waiting room so it sits on top and swallows touches until
        // the id arrives.
        rootView.addView(loaderView);
        // Room creation starts last, after every view and listener it may touch has been set up.
        sharingRoomCreator.createRoom();
    }

    /**
     * Callback from `PlayerSearchAdapter` back to this activity. `updatePlayerSearchList`
     * implements `play` by adding the player as a friend and inviting them, and leaves `loaded`
     * empty.
     */
    public interface PlayerSearchActionCallback {
        void loaded();

        void play(PlayerInfo playerInfo);
    }
}
