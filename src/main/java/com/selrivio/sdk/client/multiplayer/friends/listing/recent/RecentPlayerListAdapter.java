/*
 * Binds the recent opponents to themed rows. Each bind turns a RecentPlayerInfo into a PlayerInfo
 * and compares its uid with the signed-in player and with the game friends held in
 * PlayWithFriendsCache. From those two checks it sets which of the play and add-to-friends buttons
 * are visible. Both buttons report to RecentPlayersListActionCallback.
 */
package com.selrivio.sdk.client.multiplayer.friends.listing.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.databinding.RecentPlayerRowBinding;
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.RecentPlayerInfo;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.utils.SDKUiUtils;

import java.util.List;

/**
 * The opponents of the player's past online matches, each with a play action and, for one who is
 * no game friend yet, an add-to-friends action.
 */
public class RecentPlayerListAdapter extends RecyclerView.Adapter<RecentPlayerListAdapter.Holder> {

    private final FragmentActivity activity;
    /**
     * Stored as given; a change to this list shows only after the caller notifies the adapter.
     */
    private final List<RecentPlayerInfo> recentPlayers;
    /**
     * May be null; in that case no row counts as the player's own.
     */
    private final PlayerInfo playerInfo;
    private final SDKTheme theme;
    private final RecentPlayersFragment.RecentPlayersListActionCallback callback;

    static class Holder extends RecyclerView.ViewHolder {
        final RecentPlayerRowBinding binding;

        Holder(RecentPlayerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** [playerInfo] is the signed-in player, whose own row offers nothing. */
    public RecentPlayerListAdapter(FragmentActivity activity, List<RecentPlayerInfo> recentPlayers, PlayerInfo playerInfo,
                                   SDKTheme theme, RecentPlayersFragment.RecentPlayersListActionCallback callback) {
        this.activity = activity;
        this.recentPlayers = recentPlayers;
        this.playerInfo = playerInfo;
        this.theme = theme;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Styling happens once per created row. The add-to-friends button takes the theme's
        // secondary button colours, and the play button takes the primary ones.
        RecentPlayerRowBinding binding = RecentPlayerRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.bgRecentPlayerRow.setBackground(activity.getResources().getDrawable(theme.containerListItemBG));
        binding.tvPlayer.setTypeface(theme.fontTypeface);
        binding.tvPlayer.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryTextColor));
        binding.tvPlay.setTypeface(theme.fontTypeface);
        binding.tvPlay.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryBtnTextColor));
        binding.tvPlay.setBackground(activity.getResources().getDrawable(theme.containerListItemPrimaryBtnBG));
        binding.tvAddToFriends.setTypeface(theme.fontTypeface);
        binding.tvAddToFriends.setTextColor(activity.getResources().getColor(theme.containerListItemSecondaryBtnTextColor));
        binding.tvAddToFriends.setBackground(activity.getResources().getDrawable(theme.containerListItemSecondaryBtnBG));
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new PlayerInfo is built on every bind, and the lambdas below capture the object built
        // for this bind.
        final PlayerInfo player = recentPlayers.get(position).buildPlayerInfo();
        boolean self = playerInfo != null && player.getUid().equals(playerInfo.getUid());
        // Scans the cache's friend list on every bind. That list holds only friends whose
        // PlayerInfo has been read. A friend whose uid is known but whose details are not fetched
        // yet therefore counts as no friend here and keeps the add button.
        boolean friend = PlayWithFriendsCache.getInstance().gameFriendList().stream()
                .anyMatch(info -> info.getUid().equals(player.getUid()));
        holder.binding.tvPlayer.setText(player.getPlayerName());
        SDKUiUtils.loadPlayerImage(holder.binding.ivPlayer, activity, player, theme.iconBGColor);
        // Own row hides both buttons, a friend's row shows play only, and anyone else's row shows
        // both. INVISIBLE, not GONE, keeps the button's space in the row layout.
        holder.binding.tvPlay.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        holder.binding.tvAddToFriends.setVisibility(self || friend ? View.INVISIBLE : View.VISIBLE);
        // Listeners are set on every bind, whatever the visibility, so a recycled holder never
        // keeps an earlier player in its lambdas.
        holder.binding.tvPlay.setOnClickListener(v -> callback.play(player));
        holder.binding.tvAddToFriends.setOnClickListener(v -> callback.addFriend(player));
    }

    @Override
    public int getItemCount() {
        return recentPlayers.size();
    }
}
