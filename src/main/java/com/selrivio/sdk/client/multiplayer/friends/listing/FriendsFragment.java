package com.selrivio.sdk.client.multiplayer.friends.listing;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selrivio.sdk.entity.PlayerInfo;

/**
 * A tab of the friends screen (game friends, recent players). Its host handles the players picked
 * in it through {@link CallbackHandler}.
 */
public abstract class FriendsFragment extends Fragment {

    protected CallbackHandler callbackHandler;

    /** Shows the tab's list again, after the host changed it (a friend added, say). */
    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallbackHandler) {
            callbackHandler = (CallbackHandler) context;
        }
    }

    /** What the friends screen does for its tabs. */
    public interface CallbackHandler {
        void leaveRoom(boolean performActivityLeave);

        void onPlayerSelected(PlayerInfo playerInfo, Boolean isGameFriendSelection);

        void onSearchClick();

        void onSignItClick();

        int gameVariant();

        void shareRoomOnOtherChannels(String shareText);

        void addToFriends(PlayerInfo playerInfo);
    }
}
