/*
 * Binds a list of PlayerInfo to themed friend rows. onCreateViewHolder styles each new row once
 * from the SDKTheme, and onBindViewHolder fills in a friend's name and picture and wires the play
 * and remove buttons to FriendsListActionCallback. The list is held by reference and replaced
 * through setFriendsList.
 */
package com.selrivio.sdk.client.multiplayer.friends.listing.gamefriends;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.databinding.FriendRowBinding;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.utils.SDKUiUtils;

import java.util.List;

/** The player's game friends, each with a play and a remove action. */
public class GameFriendsListAdapter extends RecyclerView.Adapter<GameFriendsListAdapter.Holder> {

    private final FragmentActivity activity;
    private final SDKTheme theme;
    private final GameFriendsFragment.FriendsListActionCallback callback;
    /**
     * Not final, because setFriendsList swaps it; it must not be null, since getItemCount reads
     * its size.
     */
    private List<PlayerInfo> friendsList;

    static class Holder extends RecyclerView.ViewHolder {
        final FriendRowBinding binding;

        Holder(FriendRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** [adapterUpdated]: the list was just read anew from the backend; its rows bind the same way. */
    public GameFriendsListAdapter(FragmentActivity activity, List<PlayerInfo> friendsList, boolean adapterUpdated,
                                  SDKTheme theme, GameFriendsFragment.FriendsListActionCallback callback) {
        this.activity = activity;
        this.friendsList = friendsList;
        this.theme = theme;
        this.callback = callback;
    }

    public void setFriendsList(List<PlayerInfo> friendsList, boolean adapterUpdated) {
        // Only the reference changes and the RecyclerView is not notified here, so the caller has
        // to call one of the adapter's notify methods for the new rows to appear.
        this.friendsList = friendsList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Theme styling is done here rather than in onBindViewHolder because it is the same for
        // every row and stays on the view when the holder is recycled.
        FriendRowBinding binding = FriendRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.bgFriendsRow.setBackground(activity.getResources().getDrawable(theme.containerListItemBG));
        binding.tvPlayer.setTypeface(theme.fontTypeface);
        binding.tvPlayer.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryTextColor));
        binding.tvPlay.setTypeface(theme.fontTypeface);
        binding.tvPlay.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryBtnTextColor));
        binding.tvPlay.setBackground(activity.getResources().getDrawable(theme.containerListItemPrimaryBtnBG));
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final PlayerInfo friend = friendsList.get(position);
        holder.binding.tvPlayer.setText(friend.getPlayerName());
        SDKUiUtils.loadPlayerImage(holder.binding.ivPlayer, activity, friend, theme.iconBGColor);
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the friend bound at this position, so a click reports that friend until the row is bound
        // again.
        holder.binding.tvPlay.setOnClickListener(v -> callback.play(friend));
        // remove is given only the uid, while play gets the whole PlayerInfo.
        holder.binding.ivRemove.setOnClickListener(v -> callback.remove(friend.getUid()));
    }

    @Override
    public int getItemCount() {
        return friendsList.size();
    }
}
