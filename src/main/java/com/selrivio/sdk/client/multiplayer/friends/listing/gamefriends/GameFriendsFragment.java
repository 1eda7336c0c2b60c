/*
 * Shows the current user's in-game friends as a list backed by PlayWithFriendsCache and Firestore.
 * onCreateView and loadData both go through populateGameFriendsView, which picks one of four
 * screens: the guest sign-in prompt, a loading spinner, an empty note, or the list. On the first
 * pass it reads the user's friend ids, stores them in the cache and calls itself again. Later
 * passes with adapterUpdated true load player records in batches and call the method again after
 * each batch. mActivity is set in onAttach and cleared in onDetach, and it is the shared guard
 * that stops these asynchronous re-entries once the fragment is detached.
 */
package com.selrivio.sdk.client.multiplayer.friends.listing.gamefriends;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache;
import com.selrivio.sdk.client.multiplayer.friends.listing.FriendsFragment;
import com.selrivio.sdk.entity.Friend;
import com.selrivio.sdk.entity.LoginRewardData;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GameFriendsFragment extends FriendsFragment {
    /**
     * Inflated in onCreateView. Every view lookup in populateGameFriendsView goes through it, so
     * that method needs onCreateView to have run first.
     */
    private View rootView;
    /**
     * Host activity. It is null before attach and after detach, and the Firestore callbacks check
     * it before they touch views or call the host.
     */
    private FragmentActivity mActivity;
    private SDKTheme theme;
    /**
     * Current user, captured in onCreateView. Its uid keys the friends-list record, both for the
     * first id query and for removals.
     */
    private User user;
    /**
     * Created on the first pass that has friends to show and kept on the fragment, so onCreateView
     * can reattach it to a newly inflated RecyclerView.
     */
    private GameFriendsListAdapter gameFriendsListAdapter;

    /**
     * Row actions the adapter reports back: play with a listed friend, or remove one by uid.
     */
    public interface FriendsListActionCallback {
        void play(PlayerInfo playerInfo);
        void remove(String id);
    }

    public static GameFriendsFragment newInstance() {
        return new GameFriendsFragment();
    }



    /**
     * adapterUpdated true means a batch fetch may still be pending. It triggers the next
     * player-record query, and while the list is still empty it keeps the spinner up instead of
     * the empty note. The flag turns false once the cache returns no more ids to fetch.
     */
    private void populateGameFriendsView(boolean adapterUpdated) {

        // Returning here when detached also ends the chain of calls from Firestore callbacks that
        // arrive late.
        if(mActivity == null)
            return;

        ((ProgressBar) rootView.findViewById(R.id.pb_game_friends_loading)).getIndeterminateDrawable().setColorFilter(getResources().getColor(theme.listContainerNoteTextColor), PorterDuff.Mode.SRC_IN);

        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SDKAnalyticsCommon.sendCustomEvent(getContext(),"SearchClicked","InviteFriends","SearchClicked","SearchClicked");

                callbackHandler.onSearchClick();
            }
        });


        // The login-hint views start hidden on every pass and reappear only in the
        // deprecated-guest branch. This also overrides the reward-hint visibility that
        // onCreateView sets.
        rootView.findViewById(R.id.tvGoogleLogin).setVisibility(View.GONE);
        rootView.findViewById(R.id.diamondHint).setVisibility(View.GONE);
        rootView.findViewById(R.id.changeDeviceHint).setVisibility(View.GONE);
        rootView.findViewById(R.id.loginHint).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivUndoPoints).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivChangeDevice).setVisibility(View.GONE);


        // Deprecated guests get the sign-in prompt instead of any list, and this branch queries no
        // friend data.
        if(GameServiceUtils.isDeprecatedGuestLoggedIn()){
            rootView.findViewById(R.id.tvGoogleLogin).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.diamondHint).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.changeDeviceHint).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.loginHint).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ivUndoPoints).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ivChangeDevice).setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.tvGoogleLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackHandler.onSignItClick();
                }
            });

            rootView.findViewById(R.id.tv_search).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.pb_game_friends_loading).setVisibility(View.GONE);
            rootView.findViewById(R.id.rv_game_friends).setVisibility(View.INVISIBLE);


        }else if(PlayWithFriendsCache.getInstance().gameFriendIdsFetched()){

            // Friend ids are known. If there are none, the else branch shows the empty note
            // without any player query.
            if(PlayWithFriendsCache.getInstance().gameFriendsExists()) {

                if (adapterUpdated) {

                    // Takes the next ids still to fetch, with 10 passed as the limit. Each
                    // finished batch calls this method again with true, so batches run one after
                    // another until this returns an empty list.
                    List<String> ids = PlayWithFriendsCache.getInstance().gameFriendsToFetch(10);

                    if (ids.size() > 0) {
                        // Loads the player records whose uid is in this batch. The rest of this
                        // method does not wait for the query; it goes on to render what the cache
                        // already holds.
                        SDKRemoteDatabaseHelper.playersTable().whereIn("uid",ids).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    QuerySnapshot document = task.getResult();
                                    if (document != null && !document.isEmpty()) {

                                        List<PlayerInfo> infoList = new ArrayList<>();
                                        for (DocumentSnapshot snapshot : document.getDocuments()) {
                                            User player = snapshot.toObject(User.class);
                                            // Documents that do not map to User are skipped, so a
                                            // batch can yield fewer players than it had ids.
                                            if(player != null){
                                                infoList.add(player.buildPlayer());
                                            }

                                        }

                                        // Adds the mapped players to the cache, then calls this
                                        // method again with true, which requests the next batch
                                        // and redraws the list.
                                        PlayWithFriendsCache.getInstance().addGameFriendsFetched(infoList);

                                        populateGameFriendsView(true);

                                        return;
                                    }
                                }

                                // An empty or failed result is still recorded, and re-entering
                                // with true moves on to the next batch.
                                PlayWithFriendsCache.getInstance().addGameFriendsFetched(new ArrayList<PlayerInfo>());

                                populateGameFriendsView(true);

                            }
                        });
                    }else {
                        // No ids are left to fetch. Clearing the flag tells the adapter that no
                        // update is running, and it lets an empty list show the empty note instead
                        // of the spinner.
                        adapterUpdated = false;
                    }


                }

                // Players fetched so far. While batches are still running, this can be a partial
                // list.
                List<PlayerInfo> friendList = PlayWithFriendsCache.getInstance().gameFriendList();


                if (friendList.size() > 0) {

                    rootView.findViewById(R.id.rv_game_friends).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.pb_game_friends_loading).setVisibility(View.GONE);
                    rootView.findViewById(R.id.tv_no_game_friends).setVisibility(View.GONE);

                    // The adapter is built once; later passes only swap its list in.
                    if (gameFriendsListAdapter == null) {
                        gameFriendsListAdapter = new GameFriendsListAdapter(mActivity, friendList, adapterUpdated, theme, new FriendsListActionCallback() {
                            @Override
                            public void play(PlayerInfo playerInfo) {
                                // Adds the player to friends first, then hands them to the host as
                                // the selected player, with false as the second argument.
                                if (mActivity != null) {
                                    SDKAnalyticsCommon.sendCustomEvent(getContext(), "InviteExistingFriend", "InviteFriends", "Send", "Send");
                                    GameFriendsFragment.this.callbackHandler.addToFriends(playerInfo);
                                    GameFriendsFragment.this.callbackHandler.onPlayerSelected(playerInfo, false);
                                }
                            }

                            @Override
                            public void remove(final String uid) {

                                if (mActivity != null) {
                                    SDKAnalyticsCommon.sendCustomEvent(getContext(), "FriendRemoved", "InviteFriends", "Failed", "Failed");

                                    // Deletes the friend document under the current user's record
                                    // without waiting for the result. The cache entry is removed
                                    // at once, and the view is redrawn with false, so no new
                                    // player query starts.
                                    SDKRemoteDatabaseHelper.friendsListRecord(user.getUid()).document(uid).delete();
                                    PlayWithFriendsCache.getInstance().removeGameFriend(uid);

                                    populateGameFriendsView(false);
                                }
                            }
                        });

                        ((RecyclerView) rootView.findViewById(R.id.rv_game_friends)).setAdapter(gameFriendsListAdapter);
                    } else {
                        gameFriendsListAdapter.setFriendsList(friendList, adapterUpdated);
                        gameFriendsListAdapter.notifyDataSetChanged();
                    }


                    // Returning here skips the empty-state handling below once the list is shown.
                    return;
                }else{
                    // An empty list while friends exist and a batch may still be pending shows the
                    // spinner. Otherwise, for example after every batch mapped to no players, the
                    // empty note is shown.
                    if(PlayWithFriendsCache.getInstance().gameFriendsExists() && adapterUpdated){

                        rootView.findViewById(R.id.rv_game_friends).setVisibility(View.INVISIBLE);
                        rootView.findViewById(R.id.pb_game_friends_loading).setVisibility(View.VISIBLE);

                    }else {
                        rootView.findViewById(R.id.rv_game_friends).setVisibility(View.INVISIBLE);
                        rootView.findViewById(R.id.pb_game_friends_loading).setVisibility(View.INVISIBLE);

                        rootView.findViewById(R.id.tv_no_game_friends).setVisibility(View.VISIBLE);
                    }

                }

            }else{
                // There are no friend ids at all, so only the empty note shows, with no spinner.
                rootView.findViewById(R.id.pb_game_friends_loading).setVisibility(View.GONE);
                rootView.findViewById(R.id.rv_game_friends).setVisibility(View.INVISIBLE);

                rootView.findViewById(R.id.tv_no_game_friends).setVisibility(View.VISIBLE);
            }
        }else{

            // Ids are not loaded yet, so the spinner shows while the friends-list query runs.
            rootView.findViewById(R.id.rv_game_friends).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.pb_game_friends_loading).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_no_game_friends).setVisibility(View.GONE);


            // Reads the user's friend entries newest first by lastModificationTime. The ids keep
            // that order when they are stored in the cache.
            SDKRemoteDatabaseHelper.friendsListRecord(user.getUid()).orderBy("lastModificationTime",Query.Direction.DESCENDING).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull  Task<QuerySnapshot> task) {

                    if (task.isSuccessful()) {
                        // A success that arrives after detach is dropped without storing anything.
                        if (mActivity != null) {

                            SDKAnalyticsCommon.sendCustomEvent(getContext(),"FetchFriendListSuccess","InviteFriends","Success","Success");


                            QuerySnapshot document = task.getResult();
                            if (document != null && !document.isEmpty()) {

                                LinkedList<String> ids = new LinkedList<>();

                                for(DocumentSnapshot snapshot: document.getDocuments()){
                                    Friend friend = snapshot.toObject(Friend.class);
                                    if(friend != null){
                                        ids.add(friend.getId());
                                    }

                                }

                                PlayWithFriendsCache.getInstance().setGameFriendsIds(ids);

                                populateGameFriendsView(true);

                                return;
                            }

                            // An empty result still stores an empty id list before calling this
                            // method again with true.
                            PlayWithFriendsCache.getInstance().setGameFriendsIds(new LinkedList<String>());

                            populateGameFriendsView(true);
                        }

                    }else {
                        if (mActivity != null) {

                            SDKAnalyticsCommon.sendCustomEvent(getContext(),"FetchFriendListFailed","InviteFriends","Failed","Failed");

                            // On a failed read, the host is asked to leave the room, with true
                            // passed.
                            GameFriendsFragment.this.callbackHandler.leaveRoom(true);
                        }

                    }


                }
            });

        }
    }

    @Override
    public void loadData(){
        // Passes false, so this redraw starts no player batch. It still takes the friends-list
        // query branch when gameFriendIdsFetched() is false.
        populateGameFriendsView(false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a FragmentActivity context is kept. If the context is anything else, onCreateView
        // falls back to getActivity().
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.game_friends_view, container, false);

        theme = SelriVioSDK.getInstance().getClientCallback().sdkTheme();
        user = SelriVioSDK.getInstance().getCurrentUser();

        ((TextView) rootView.findViewById(R.id.tv_no_game_friends)).setTypeface(theme.fontTypeface);
        ((TextView) rootView.findViewById(R.id.tv_no_game_friends)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));

        ((TextView) rootView.findViewById(R.id.tv_search)).setTypeface(theme.fontTypeface);
        ((TextView) rootView.findViewById(R.id.tv_search)).setTextColor(getResources().getColor(theme.primaryButtonTextColor));
        ((TextView) rootView.findViewById(R.id.tv_search)).setBackground(getResources().getDrawable(theme.primaryButtonBG));
        ((TextView) rootView.findViewById(R.id.tvGoogleLogin)).setTypeface(theme.fontTypeface);
        ((TextView) rootView.findViewById(R.id.tvGoogleLogin)).setTextColor(getResources().getColor(theme.primaryButtonTextColor));
        ((TextView) rootView.findViewById(R.id.tvGoogleLogin)).setBackground(getResources().getDrawable(theme.primaryButtonBG));
        ((TextView) rootView.findViewById(R.id.diamondHint)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));
        ((TextView) rootView.findViewById(R.id.changeDeviceHint)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));
        ((TextView) rootView.findViewById(R.id.loginHint)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));

        ((TextView) rootView.findViewById(R.id.diamondHint)).setTypeface(theme.fontTypeface);
        ((TextView) rootView.findViewById(R.id.changeDeviceHint)).setTypeface(theme.fontTypeface);
        ((TextView) rootView.findViewById(R.id.loginHint)).setTypeface(theme.fontTypeface);

        //points hint
        LoginRewardData rewardData = SelriVioSDK.getInstance().getClient().loginRewardData();
        // The hint text is "+" followed by the reward count, so a count of 5 shows "+5". The final
        // populateGameFriendsView call hides these views again unless the deprecated-guest branch
        // runs.
        if(rewardData != null){
            ((TextView) rootView.findViewById(R.id.diamondHint)).setText("+"+rewardData.getRewardCount());
            ((ImageView) rootView.findViewById(R.id.ivUndoPoints)).setImageDrawable(getResources().getDrawable(rewardData.getImg()));

            rootView.findViewById(R.id.ivUndoPoints).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.diamondHint).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.ivUndoPoints).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.diamondHint).setVisibility(View.INVISIBLE);
        }

        // Covers hosts whose attach context was not a FragmentActivity.
        if(mActivity == null)
            mActivity = getActivity();

        RecyclerView gameFriendsList = ((RecyclerView) rootView.findViewById(R.id.rv_game_friends));

        // A screenOrientation() of 0 selects a single horizontal row; any other value selects a
        // two-column grid.
        if (SelriVioSDK.getInstance().getClient().screenOrientation() == 0) {
            gameFriendsList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        } else {
            gameFriendsList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        }

        gameFriendsList.setHasFixedSize(true);

        // An adapter kept from an earlier view is reattached here, so its items show without
        // waiting for a new fetch.
        if (gameFriendsListAdapter != null) {
            gameFriendsList.setAdapter(gameFriendsListAdapter);
        }

        // Passing true lets a new view resume batch fetching for any ids still pending in the
        // cache.
        populateGameFriendsView(true);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the activity makes the guard at the top of populateGameFriendsView, and the
        // checks in the Firestore callbacks, skip work after detach.
        mActivity = null;
    }
}
