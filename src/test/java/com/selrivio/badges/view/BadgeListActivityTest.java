package com.selrivio.badges.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.R;
import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.BoardPlayer;
import com.selrivio.tictactoe.model.Level;
import com.selrivio.tictactoe.model.badges.BadgeImpl;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeSinglePlayerGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * A first won game against the computer unlocks First Win and opens the badge list with
 * its reveal; the list shows it unlocked in its category, the others locked, and a locked badge's
 * popup whose play action opens the computer game's selection screen; the unlocked one shares.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeListActivityTest {

    @Test
    public void aFirstWinIsRevealedAndListedUnlockedInItsCategory() throws InterruptedException {
        GameVariant.Companion.setSelectedGameVariant(GameVariant.THREE_X_THREE_ALIGN_THREE);
        Level.Companion.setDifficultyLevel(Level.LEVEL_1);
        Intent reveal = null;
        // The easy computer blunders often: within a few games the player wins one.
        for (int game = 0; game < 10 && reveal == null; game++) {
            reveal = playOneGame();
        }
        assertNotNull(reveal);

        BadgeListActivity list = Robolectric.buildActivity(BadgeListActivity.class, reveal).setup().get();
        idle(2000);
        FrameLayout popup = list.findViewById(R.id.popupView);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(BadgeImpl.FIRST_WIN.title(), ((TextView) popup.findViewById(R.id.tv_badge_title)).getText().toString());
        // Share: the system's share sheet with the badge's name.
        AppHost.tap(popup.findViewById(R.id.tvBadgeShare));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(BadgeImpl.FIRST_WIN.title()));
        AppHost.tap(popup.findViewById(R.id.ivPopupClose));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvUnlockedBadges)).getAdapter().getItemCount());

        // Its category: First Win unlocked, the next badge locked, whose popup offers to play for it.
        AppHost.tap(row(list.findViewById(R.id.rvBadgeCategories), 0));
        idle(500);
        RecyclerView badges = list.findViewById(R.id.rvBadges);
        assertEquals(View.GONE, row(badges, 0).findViewById(R.id.ivBadgeLock).getVisibility());
        View locked = row(badges, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ivBadgeLock).getVisibility());
        AppHost.tap(locked);
        idle(500);
        assertEquals(BadgeImpl.COMPUTER_REGULAR.title(), ((TextView) popup.findViewById(R.id.tv_badge_title)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.tvBadgeShare).getVisibility());
        AppHost.tap(popup.findViewById(R.id.btn_badge_unlocked));
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(TicTacToeDifficultySelectionActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(101, play.getIntExtra("request_code", 0));
        idle(3000);
    }

    /** Plays one game against the easy computer; the badge list it opens when won, else null. */
    private static Intent playOneGame() throws InterruptedException {
        ActivityController<TicTacToeSinglePlayerGamePlayActivity> screen = Robolectric.buildActivity(TicTacToeSinglePlayerGamePlayActivity.class).setup();
        TicTacToeComputerGamePlayActivity game = screen.get();
        BoardPlayer.playOut(game, 1);
        Intent reveal = null;
        for (int i = 0; i < 100 && reveal == null; i++) {
            idle(100);
            for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(BadgeListActivity.class.getName())) {
                    reveal = next;
                }
            }
        }
        // The player leaves the game, as the badge list or the back button would take them away.
        screen.pause().stop().destroy();
        idle(3000);
        return reveal;
    }

    /** Lets the main looper's clock run; badge work on the IO threads gets real time too. */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The list's row at position, as it shows on screen. */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
