package com.selrivio.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.tictactoe.model.ChallengeLevels;
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The challenge trail of issue 5: the first level starts from the trail and a locked one does not;
 * a won level unlocks the next, and the progress is what the trail reads after a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class TicTacToeChallengeTest {
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tapLevel(TicTacToeChallengeActivity trail, int level) {
        RecyclerView list = trail.binding.rvChallengeTrail;
        list.scrollToPosition(level - 1);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(level - 1);
        ((unnamed.ChallengeTrailAdapter.LevelHolder) holder).getDot().performClick();
    }

    @Test
    public void levelOneStartsAndALockedLevelDoesNot() {
        TicTacToeChallengeActivity trail = Robolectric.buildActivity(TicTacToeChallengeActivity.class).setup().get();
        idle(500);
        assertEquals(1, ChallengeLevels.INSTANCE.unlockedLevel());

        tapLevel(trail, 2);
        assertNull(shadowOf(trail).getNextStartedActivity());

        tapLevel(trail, 1);
        Intent next = shadowOf(trail).getNextStartedActivity();
        assertEquals(TicTacToeChallengeGamePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extra_challenge_level", 0));
    }

    @Test
    public void aWonLevelUnlocksTheNextOneForGood() {
        ChallengeLevels.INSTANCE.onLevelFinished(1, true, 0);
        assertEquals(2, ChallengeLevels.INSTANCE.unlockedLevel());
        assertTrue(ChallengeLevels.INSTANCE.isUnlocked(2));

        // A new trail screen (as after a restart) reads the kept progress.
        TicTacToeChallengeActivity trail = Robolectric.buildActivity(TicTacToeChallengeActivity.class).setup().get();
        idle(500);
        tapLevel(trail, 2);
        Intent next = shadowOf(trail).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("extra_challenge_level", 0));
    }
}
