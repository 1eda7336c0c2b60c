/*
 * Binds search results to themed rows. Each new row is styled once from the SDKTheme, and each
 * bind fills in a player's name and picture and wires the play button to
 * PlayerSearchActionCallback. The callback also receives loaded() when the last row is bound.
 */
package com.selrivio.sdk.client.multiplayer.friends.listing.gamefriends;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.databinding.FbFriendRowBinding;
import com.selrivio.sdk.client.multiplayer.friends.listing.FriendsActivity;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.utils.SDKUiUtils;

import java.util.List;

/** The players a search found, each with a play action that invites them. */
public class PlayerSearchAdapter extends RecyclerView.Adapter<PlayerSearchAdapter.Holder> {

    private final Activity activity;
    private final SDKTheme theme;
    private final FriendsActivity.PlayerSearchActionCallback callback;
    /**
     * Replaced through setSearchList; getItemCount reads its size, so it must not be null.
     */
    private List<PlayerInfo> searchList;

    static class Holder extends RecyclerView.ViewHolder {
        final FbFriendRowBinding binding;

        Holder(FbFriendRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PlayerSearchAdapter(Activity activity, List<PlayerInfo> searchList, SDKTheme theme,
                               FriendsActivity.PlayerSearchActionCallback callback) {
        this.activity = activity;
        this.searchList = searchList;
        this.theme = theme;
        this.callback = callback;
    }

    public void setSearchList(List<PlayerInfo> searchList) {
        // Swaps the reference only and makes no notify call, so the caller must notify the adapter
        // for the new results to appear.
        this.searchList = searchList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FbFriendRowBinding binding = FbFriendRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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
        // The play lambda below captures this player, and it is set anew on each bind because
        // holders are recycled between positions.
        final PlayerInfo player = searchList.get(position);
        holder.binding.tvPlayer.setText(player.getPlayerName());
        SDKUiUtils.loadPlayerImage(holder.binding.ivPlayer, activity, player, theme.iconBGColor);
        holder.binding.tvPlay.setOnClickListener(v -> callback.play(player));
        // loaded() fires each time the last position is bound, so it can fire more than once for
        // one list, for instance when that row scrolls out and back in. With one result it fires
        // when row 0 is bound. With an empty list no row is bound, so it never fires.
        if (position == searchList.size() - 1) {
            callback.loaded();
        }
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }
}
