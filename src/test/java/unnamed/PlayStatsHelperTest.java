/*
 * Checks the play-day streak that PlayStatsHelper keeps in the pref_table preferences. Each case
 * writes a last play date and a streak, records a launch, and then reads back the streak and the
 * session count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.selrivio.tictactoe.SelriVioApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayStatsHelperTest {
    /**
     * Puts the last play exactly days times 24 hours before now. commit writes at once, so the
     * launch that follows reads the new values.
     */
    private static void lastPlayedDaysAgo(SelriVioApplication app, int days, int streak) {
        long then = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        app.getSharedPreferences("pref_table", 0).edit()
                .putLong("PREF_USER_LAST_PLAY_DATE", then).putInt("PREF_USER_PLAY_DAYS_COUNT", streak).commit();
    }

    @Test
    public void launchOnTheNextDayExtendsTheStreakAndALaterOneRestartsIt() {
        SelriVioApplication app = (SelriVioApplication) RuntimeEnvironment.getApplication();

        // Last played yesterday with a streak of 3: the launch counts one more consecutive day, 3
        // + 1 = 4.
        lastPlayedDaysAgo(app, 1, 3);
        PlayStatsHelper.recordAppLaunch(app);
        assertEquals(4, PlayStatsHelper.getUserPlayDays(app));

        // A gap of three days breaks the streak, so it starts again at 1. The session count is
        // expected to show both launches, 2.
        lastPlayedDaysAgo(app, 3, 4);
        PlayStatsHelper.recordAppLaunch(app);
        assertEquals(1, PlayStatsHelper.getUserPlayDays(app));
        assertEquals(2, PlayStatsHelper.getUserSessionCount(app));
    }
}
