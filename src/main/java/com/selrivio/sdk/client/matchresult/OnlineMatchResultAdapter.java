/*
 * Binds each OnlineMatchResult to a row card. onCreateViewHolder applies the theme's fonts,
 * colours and card background once per new holder. onBindViewHolder writes the per-match opponent
 * name, score, date, avatar and result text. The result line is chosen first by game result (win,
 * lose, otherwise draw) and then by result method, falling back to the score. Holders are
 * recycled, so each bind resets the description and title to VISIBLE before a branch may hide
 * them. getItemCount and binding both read the list held by reference, which setResults replaces.
 */
package com.selrivio.sdk.client.matchresult;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.entity.Client;
import com.selrivio.sdk.entity.OnlineMatchResult;
import com.selrivio.sdk.entity.SDKGameResult;
import com.selrivio.sdk.entity.SDKGameResultMethod;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.utils.SDKUiUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Declared with the raw Adapter type, so onBindViewHolder casts the holder back to
 * OnlineMatchResultViewHolder.
 */
public class OnlineMatchResultAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<OnlineMatchResult> results;
    private SDKTheme theme;

    public OnlineMatchResultAdapter(Activity activity, List<OnlineMatchResult> results, SDKTheme theme) {
        this.activity = activity;
        this.results = results;
        this.theme = theme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_match_result_row, parent, false);
        OnlineMatchResultViewHolder viewHolder = new OnlineMatchResultViewHolder(view);

        // Styling is done once per inflated holder rather than per bind, because the theme is the
        // same for every row. tvMatchResult's colour set here is always overwritten in
        // onBindViewHolder.
        viewHolder.tvPlayerName.setTypeface(theme.fontTypeface);
        viewHolder.tvPlayerName.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryTextColor));

        viewHolder.tvOpponentScore.setTypeface(theme.fontTypeface);
        viewHolder.tvOpponentScore.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryTextColor));

        viewHolder.tvMatchTitle.setTypeface(theme.fontTypeface);
        viewHolder.tvMatchTitle.setTextColor(activity.getResources().getColor(theme.containerListItemSecondaryTextColor));

        viewHolder.tvMatchDesc.setTypeface(theme.fontTypeface);
        viewHolder.tvMatchDesc.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryTextColor));

        viewHolder.tvResultTitle.setTypeface(theme.fontTypeface);
        viewHolder.tvResultTitle.setTextColor(activity.getResources().getColor(theme.containerListItemSecondaryTextColor));

        viewHolder.tvMatchResult.setTypeface(theme.fontTypeface);
        viewHolder.tvMatchResult.setTextColor(activity.getResources().getColor(theme.containerListItemPrimaryTextColor));

        viewHolder.tvDate.setTypeface(theme.fontTypeface);
        viewHolder.tvDate.setTextColor(activity.getResources().getColor(theme.containerListItemSecondaryTextColor));

        viewHolder.cardBG.setBackground(activity.getResources().getDrawable(theme.containerListItemBG));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnlineMatchResult result = results.get(position);
        OnlineMatchResultViewHolder viewHolder = (OnlineMatchResultViewHolder) holder;
        viewHolder.tvPlayerName.setText(result.getOpponentPlayerName());
        viewHolder.tvOpponentScore.setText(result.getOpponentTotalScore() + "");
        // getMatchTime() is treated as epoch milliseconds. It is formatted in the device's time
        // zone and locale as hour, minutes, AM/PM marker, short month and day, with no year.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(result.getMatchTime());
        DateFormat dateFormat = new SimpleDateFormat("h:mm a, MMM d");
        viewHolder.tvDate.setText(dateFormat.format(cal.getTime()));
        SDKUiUtils.loadPlayerImage(viewHolder.ivPlayer, activity, result, theme.iconBGColor);

        // Resets visibility that an earlier bind of this recycled holder may have set to
        // INVISIBLE.
        viewHolder.tvMatchDesc.setVisibility(View.VISIBLE);
        viewHolder.tvMatchTitle.setVisibility(View.VISIBLE);

        // Win text is the won string, then pointsWon, then the points string. The description is
        // tried in this order: opponent left, blocked, then a player-first score when playerScore
        // is non-zero. For example playerScore 5 and opponentScore 3 gives the won-by string
        // followed by "5-3". With a zero player score, both the description and its title are
        // hidden.
        if (result.getGameResult() == SDKGameResult.WIN) {
            viewHolder.tvMatchResult.setText(activity.getString(R.string.sdk_match_hostory_won) + result.getPointsWon() + activity.getString(R.string.sdk_match_history_points));
            if (SelriVioSDK.getInstance().getClient() == Client.DOMINOES) {
                viewHolder.tvMatchResult.setTextColor(activity.getResources().getColor(theme.greenTextColor));
            } else {
                viewHolder.tvMatchResult.setTextColor(activity.getResources().getColor(R.color.green_v2));
            }
            if (result.getGameResultMethod() == SDKGameResultMethod.OPPONENT_LEFT) {
                viewHolder.tvMatchDesc.setText(activity.getString(R.string.sdk_opponent_left));
            } else if (result.getGameResultMethod() == SDKGameResultMethod.BLOCKED) {
                viewHolder.tvMatchDesc.setText(activity.getString(R.string.sdk_oppnent_blocked));
            } else if (result.getPlayerScore() != 0) {
                viewHolder.tvMatchDesc.setText(activity.getString(R.string.sdk_won_by) + result.getPlayerScore() + "-" + result.getOpponentScore());
            } else {
                viewHolder.tvMatchDesc.setVisibility(View.INVISIBLE);
                viewHolder.tvMatchTitle.setVisibility(View.INVISIBLE);
            }

        } else if (result.getGameResult() == SDKGameResult.LOSE) {
            // The loss description is tried in this order: player left, connection error, blocked,
            // then an opponent-first score when opponentScore is non-zero. For example opponent 5
            // and player 3 shows "5-3". Otherwise the description and title are hidden.
            viewHolder.tvMatchResult.setText(R.string.sdk_you_lost);
            viewHolder.tvMatchResult.setTextColor(activity.getResources().getColor(R.color.error_red));
            if (result.getGameResultMethod() == SDKGameResultMethod.PLAYER_LEFT) {
                viewHolder.tvMatchDesc.setText(R.string.sdk_you_left);
            } else if (result.getGameResultMethod() == SDKGameResultMethod.CONNECTION_ERROR) {
                viewHolder.tvMatchDesc.setText(R.string.sdk_connection_lost);
            } else if (result.getGameResultMethod() == SDKGameResultMethod.BLOCKED) {
                viewHolder.tvMatchDesc.setText(R.string.sdk_you_blocked);
            } else if (result.getOpponentScore() != 0) {
                viewHolder.tvMatchDesc.setText(activity.getString(R.string.sdk_lost_by) + result.getOpponentScore() + "-" + result.getPlayerScore());
            } else {
                viewHolder.tvMatchDesc.setVisibility(View.INVISIBLE);
                viewHolder.tvMatchTitle.setVisibility(View.INVISIBLE);
            }

        } else {
            // Any result other than WIN or LOSE, including null, takes this draw branch. A
            // description comes from the client's drawText only for the five listed draw methods.
            // The title is always hidden here.
            viewHolder.tvMatchResult.setText(activity.getString(R.string.sdk_match_history_draw) + result.getPointsWon() + activity.getString(R.string.sdk_match_history_points));
            viewHolder.tvMatchResult.setTextColor(activity.getResources().getColor(R.color.dark_orange));
            if (result.getGameResultMethod() == SDKGameResultMethod.DRAW_MAX_MOVES_WITHOUT_SUCCESS
                    || result.getGameResultMethod() == SDKGameResultMethod.DRAW_THREEFOLD_REPETITION
                    || result.getGameResultMethod() == SDKGameResultMethod.CHESS_DRAW_NO_MATE
                    || result.getGameResultMethod() == SDKGameResultMethod.CHESS_PLAYER_ONE_STALEMATE
                    || result.getGameResultMethod() == SDKGameResultMethod.CHESS_PLAYER_TWO_STALEMATE
            ) {
                viewHolder.tvMatchDesc.setText(SelriVioSDK.getInstance().getClient().drawText(result.getGameResultMethod()));
            } else {
                viewHolder.tvMatchDesc.setVisibility(View.INVISIBLE);
            }
            viewHolder.tvMatchTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Replaces only the list reference. getItemCount and later binds read the new list.
     */
    public void setResults(List<OnlineMatchResult> results) {
        this.results = results;
    }

    /**
     * Caches the row's view lookups once per inflated row so that binding does no findViewById
     * calls.
     */
    private static class OnlineMatchResultViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlayerName, tvMatchDesc, tvMatchTitle, tvResultTitle, tvOpponentScore, tvMatchResult, tvDate;
        ImageView ivPlayer;
        View cardBG;

        OnlineMatchResultViewHolder(View itemView) {
            super(itemView);
            this.tvPlayerName = itemView.findViewById(R.id.tv_player);
            this.tvMatchDesc = itemView.findViewById(R.id.tv_status_desc);
            this.tvMatchTitle = itemView.findViewById(R.id.tv_status_title);
            this.tvResultTitle = itemView.findViewById(R.id.tv_result_title);
            this.tvOpponentScore = itemView.findViewById(R.id.tv_score);
            this.tvMatchResult = itemView.findViewById(R.id.tv_result_desc);
            this.tvDate = itemView.findViewById(R.id.tv_match_date);
            this.ivPlayer = itemView.findViewById(R.id.iv_player);
            cardBG = itemView.findViewById(R.id.cardBG);
        }
    }
}
