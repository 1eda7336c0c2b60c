/*
 * Shows the user's recent players, taken from the shared PlayWithFriendsCache, inside a friends
 * screen. onCreateView inflates the layout, reads the SDK theme, picks a horizontal list or a
 * two-column grid by screen orientation and looks up the user's PlayerInfo. Only then does it call
 * loadData, so theme, activity and player info are all set before the adapter is built. loadData
 * either fills the RecyclerView or shows the empty-list note. Row actions go to the inherited
 * callbackHandler, which adds a friend or starts play with the chosen player.
 */
package com.selrivio.sdk.client.multiplayer.friends.listing.recent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache;
import com.selrivio.sdk.client.multiplayer.friends.listing.FriendsFragment;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.RecentPlayerInfo;
import com.selrivio.sdk.entity.SDKTheme;

import java.util.List;

public class RecentPlayersFragment extends FriendsFragment {

    private SDKTheme theme;
    private FragmentActivity mActivity;
    private PlayerInfo mPlayerInfo;
    private View rootView;

    /**
     * Builds a new adapter from the cache on each call. It needs rootView from onCreateView, and
     * an empty list swaps the RecyclerView for the no-recent-players note.
     */
    @Override
    public void loadData() {
        List<RecentPlayerInfo> recentPlayerInfoList = PlayWithFriendsCache.getInstance().recentPlayerList();

        if (recentPlayerInfoList.size() > 0) {
            rootView.findViewById(R.id.rv_recent_players).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_no_recent_players).setVisibility(View.GONE);

            // The anonymous callback ties the adapter's row buttons to callbackHandler, so the
            // adapter itself never touches the friends logic.
            RecentPlayerListAdapter adapter = new RecentPlayerListAdapter(mActivity, recentPlayerInfoList,
                    mPlayerInfo, theme, new RecentPlayersListActionCallback() {
                @Override
                public void addFriend(PlayerInfo playerInfo) {
                    callbackHandler.addToFriends(playerInfo);
                }

                @Override
                public void play(PlayerInfo playerInfo) {
                    callbackHandler.onPlayerSelected(playerInfo, true);
                }
            });
            ((RecyclerView) rootView.findViewById(R.id.rv_recent_players)).setAdapter(adapter);
        } else {
            // INVISIBLE keeps the list's space in the layout while the note is shown.
            rootView.findViewById(R.id.rv_recent_players).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tv_no_recent_players).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a FragmentActivity context is kept; otherwise mActivity stays as it was and
        // onCreateView falls back to getActivity().
        if (context instanceof FragmentActivity)
            mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recent_players_view, container, false);
        theme = SelriVioSDK.getInstance().getClientCallback().sdkTheme();

        RecyclerView recentPlayersRecyclerView = rootView.findViewById(R.id.rv_recent_players);

        if (mActivity == null)
            mActivity = getActivity();

        // Orientation value 0: horizontal list, otherwise a two-column grid
        if (SelriVioSDK.getInstance().getClient().screenOrientation() == 0)
            recentPlayersRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        else
            recentPlayersRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Declares that changes to the adapter's content do not change the RecyclerView's own
        // size.
        recentPlayersRecyclerView.setHasFixedSize(true);

        // Looked up before loadData because the adapter receives it as the current player.
        mPlayerInfo = UserClient.INSTANCE.getPlayerInfo(callbackHandler.gameVariant());

        ((TextView) rootView.findViewById(R.id.tv_no_recent_players)).setTypeface(theme.fontTypeface);
        ((TextView) rootView.findViewById(R.id.tv_no_recent_players)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));

        loadData();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mActivity = null;
    }


    public static RecentPlayersFragment newInstance() {
        return new RecentPlayersFragment();
    }

    /**
     * Implemented inline in loadData; the adapter calls these for a row's add-friend and play
     * actions.
     */
    public interface RecentPlayersListActionCallback {
        void addFriend(PlayerInfo info);

        void play(PlayerInfo info);
    }
}
