/*
 * Shows the signed-in player's saved online match history on a themed screen added into the SDK
 * activity's root view. onCreate reads the variant and show-all flags from the intent. If
 * validate() passes, it either builds the screen at once or opens the sign-in popup, and
 * onSignInSuccess builds the screen later. showMatches inflates and styles the layout, fills the
 * win/loss/draw summary through checkForUserView, wires the close button and ad container, and
 * binds the PlayerDao results to an OnlineMatchResultAdapter. gameVariant and showAllVariants are
 * set in onCreate before either path reaches showMatches.
 */
package com.selrivio.sdk.client.matchresult;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.sdk.client.LeaderboardClient;
import com.selrivio.sdk.client.SDKActivity;
import com.selrivio.sdk.dao.PlayerDao;
import com.selrivio.sdk.entity.Client;
import com.selrivio.sdk.entity.LifetimeLeaderboard;
import com.selrivio.sdk.entity.OnlineMatchResult;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.selrivio.sdk.utils.SDKLoggingHelper;

import java.util.List;

public class OnlineMatchResultActivity extends SDKActivity {

    /**
     * Intent extra keys. When they are absent, gameVariant falls back to the client's
     * defaultGameVariant() and showAllVariants to false.
     */
    public static final String EXTRA_GAME_VARIANT = "game_variant";
    public static final String EXTRA_SHOW_ALL_VARIANTS = "show_all_variants";
    private int gameVariant;
    private boolean showAllVariants = false;

    /**
     * Builds the whole screen in one pass on the calling thread. The layout is inflated with
     * attachToRoot false and then added explicitly, so it takes its layout params from rootView.
     * Theme fields are resolved through getResources() one view at a time.
     */
    private void showMatches() {
        final ViewGroup rootView = rootView();
        final View view = getLayoutInflater()
                .inflate(R.layout.online_match_result_view, rootView, false);
        rootView.addView(view);


        view.findViewById(R.id.clMatchHistory).setBackground(getResources().getDrawable(theme.screenBG));
        view.findViewById(R.id.matchsContainerBG).setBackground(getResources().getDrawable(theme.listContainerBG));
        ((ImageView) view.findViewById(R.id.iv_close)).setImageDrawable(getResources().getDrawable(theme.btnClose));
        view.findViewById(R.id.cl_top).setBackground(getResources().getDrawable(theme.toolbarBG));

        ((TextView) view.findViewById(R.id.tv_connecting)).setTypeface(theme.fontTypeface);
        ((TextView) view.findViewById(R.id.tv_connecting)).setTextColor(getResources().getColor(theme.toolbarTitlePrimaryColor));

        ((TextView) view.findViewById(R.id.tv_win_title)).setTypeface(theme.fontTypeface);
        ((TextView) view.findViewById(R.id.tv_win_title)).setTextColor(getResources().getColor(theme.toolbarTitleSecondaryColor));

        // Only the Dominoes client recolours the win count with the theme's green. Other clients
        // keep the colour set in the layout.
        if (SelriVioSDK.getInstance().getClient() == Client.DOMINOES) {
            ((TextView) view.findViewById(R.id.tv_win_desc)).setTextColor(getResources().getColor(theme.greenTextColor));
        }

        ((TextView) view.findViewById(R.id.tv_win_desc)).setTypeface(theme.fontTypeface);

        ((TextView) view.findViewById(R.id.tv_draw_title)).setTypeface(theme.fontTypeface);
        ((TextView) view.findViewById(R.id.tv_draw_title)).setTextColor(getResources().getColor(theme.toolbarTitleSecondaryColor));

        ((TextView) view.findViewById(R.id.tv_draw_desc)).setTypeface(theme.fontTypeface);

        ((TextView) view.findViewById(R.id.tv_lost_title)).setTypeface(theme.fontTypeface);
        ((TextView) view.findViewById(R.id.tv_lost_title)).setTextColor(getResources().getColor(theme.toolbarTitleSecondaryColor));

        ((TextView) view.findViewById(R.id.tv_lost_desc)).setTypeface(theme.fontTypeface);

        ((TextView) view.findViewById(R.id.tvNoSavedGames)).setTypeface(theme.fontTypeface);
        ((TextView) view.findViewById(R.id.tvNoSavedGames)).setTextColor(getResources().getColor(theme.listContainerNoteTextColor));

        // The query below returns its list directly, so the spinner set visible here is made
        // invisible again before showMatches returns.
        view.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);

        ((ProgressBar) view.findViewById(R.id.pb_loading)).getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(theme.listContainerNoteTextColor), PorterDuff.Mode.SRC_IN);

        // Needs gameVariant already read from the intent, because the leaderboard lookup is keyed
        // by it.
        checkForUserView(view);

        // Closing sends an analytics event first, then reports RESULT_OK to the caller and
        // finishes.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKAnalyticsCommon.sendCustomEvent(OnlineMatchResultActivity.this,
                        "OnlineResultsClosed",
                        "LeaderboardClosed",
                        "Closed",
                        "Closed");
                setResult(RESULT_OK);
                finish();
            }
        });

        LinearLayout adView=view.findViewById(R.id.adView);
        loadAds(adView);


        RecyclerView rvMatches = view.findViewById(R.id.rv_matches);
        rvMatches.setLayoutManager(new LinearLayoutManager(this));
        rvMatches.setHasFixedSize(true);

        // The query takes both the variant and the show-all flag captured in onCreate. results
        // must be non-null, since its size() is read below.
        List<OnlineMatchResult> results = PlayerDao.onlineMatchResultList(gameVariant, showAllVariants);
        OnlineMatchResultAdapter adapter = new OnlineMatchResultAdapter(this, results, theme);
        rvMatches.setAdapter(adapter);

        // The empty-list note appears only when the query returns zero rows. Otherwise the
        // RecyclerView alone is visible.
        if(results.size()>0){
            view.findViewById(R.id.tvNoSavedGames).setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.tvNoSavedGames).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.pb_loading).setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the summary row from the lifetime leaderboard entry for gameVariant. The row is hidden
     * when there is no player or no entry is returned. Percentages are count*100/total with one
     * decimal. For example W=3, L=1, D=0 gives total 4 and shows "3(75.0%)", "1(25.0%)" and
     * "0(0.0%)". Formatting uses the default locale, so the decimal mark may differ.
     */
    private void checkForUserView(View view) {
        if (SelriVioSDK.getInstance().getPlayer() != null) {
            LifetimeLeaderboard entry = LeaderboardClient.INSTANCE.lifetimeLeaderboard(true, gameVariant);
            if (entry != null) {
                showStatsRow(view);
                int total = entry.getWCnt() + entry.getLCnt() + entry.getDCnt();

                // A zero total skips the division, which would otherwise give NaN. Bare counts are
                // shown instead.
                if (total > 0) {
                    try {
                        ((TextView) view.findViewById(R.id.tv_win_desc))
                                .setText(entry.getWCnt() + "(" +
                                        String.format("%.1f", ((entry.getWCnt() * 100) / (double) total)) + "%)");
                        ((TextView) view.findViewById(R.id.tv_lost_desc))
                                .setText(entry.getLCnt() + "(" +
                                        String.format("%.1f", ((entry.getLCnt() * 100) / (double) total)) + "%)");
                        ((TextView) view.findViewById(R.id.tv_draw_desc))
                                .setText(entry.getDCnt() + "(" +
                                        String.format("%.1f", ((entry.getDCnt() * 100) / (double) total)) + "%)");
                    } catch (Exception ex) {
                        // If formatting throws, the exception is logged and the same bare-count
                        // text as the zero-total case is used, so the row never stays blank.
                        SDKLoggingHelper.logException(OnlineMatchResultActivity.class.getSimpleName(), ex);
                        ((TextView) view.findViewById(R.id.tv_win_desc)).setText(entry.getWCnt() + "");
                        ((TextView) view.findViewById(R.id.tv_lost_desc)).setText(entry.getLCnt() + "");
                        ((TextView) view.findViewById(R.id.tv_draw_desc)).setText(entry.getDCnt() + "");
                    }
                } else {
                    ((TextView) view.findViewById(R.id.tv_win_desc)).setText(entry.getWCnt() + "");
                    ((TextView) view.findViewById(R.id.tv_lost_desc)).setText(entry.getLCnt() + "");
                    ((TextView) view.findViewById(R.id.tv_draw_desc)).setText(entry.getDCnt() + "");
                }
            } else {
                hideStatsRow(view);
            }
        } else {
            hideStatsRow(view);
        }
    }

    /**
     * The draw title and value follow the client's showDrawStats(). Win and loss are always shown,
     * undoing any earlier hideStatsRow.
     */
    private void showStatsRow(View view) {
        if (!SelriVioSDK.getInstance().getClient().showDrawStats()) {
            view.findViewById(R.id.tv_draw_title).setVisibility(View.GONE);
            view.findViewById(R.id.tv_draw_desc).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_draw_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_draw_desc).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.tv_win_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_win_desc).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_lost_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_lost_desc).setVisibility(View.VISIBLE);
    }

    /**
     * Hides all six summary views, used when there is no player or no leaderboard entry.
     */
    private void hideStatsRow(View view) {
        view.findViewById(R.id.tv_draw_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_draw_desc).setVisibility(View.GONE);
        view.findViewById(R.id.tv_win_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_win_desc).setVisibility(View.GONE);
        view.findViewById(R.id.tv_lost_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_lost_desc).setVisibility(View.GONE);
    }

    /**
     * setContentView must come before showMatches, which adds into rootView(). The analytics event
     * is sent on every create, including when validate() fails or sign-in is still pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk);
        setupSystemBarBehavior();
        gameVariant = getIntent().getIntExtra(EXTRA_GAME_VARIANT, SelriVioSDK.getInstance().getClient().defaultGameVariant());
        showAllVariants = getIntent().getBooleanExtra(EXTRA_SHOW_ALL_VARIANTS, false);
        if (validate()) {
            if (GameServiceUtils.isLoggedIn(this)) {
                showMatches();
            } else {
                showSignInOptionPopup(true);
            }
        }
        SDKAnalyticsCommon.sendCustomEvent(this,
                "SV_OnlineMatchResult",
                "SV_OnlineMatchResult",
                "SV_OnlineMatchResult",
                "SV_OnlineMatchResult");
    }

    /**
     * Runs after sign-in succeeds from the popup and builds the screen with the variant and flag
     * captured in onCreate.
     */
    @Override
    public void onSignInSuccess() {
        showMatches();
    }
}
