/*
 * Checks the per-level attempt counter that logSoloAttempt keeps in the pref_table preferences
 * under a key built from the game and level. Each failure adds one, a call whose fifth argument is
 * true leaves the counter unchanged, and a solve resets it to 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameAnalyticsTest {
    @Test
    public void levelAttemptsCountFailuresUntilSolvedAndReplaysLeaveThemAlone() {
        // The default of -1 tells a missing key apart from a stored 0.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0);
        String key = "pref_puzzle_unit_attempts_sudoku_L5";

        GameAnalytics.logSoloAttempt("sudoku", "failed", "easy", "L5", false, 40);
        GameAnalytics.logSoloAttempt("sudoku", "failed", "easy", "L5", false, 70);
        assertEquals(2, prefs.getInt(key, -1));

        // Same outcome and level as before, but this call is marked as a replay, so the count
        // stays at 2.
        GameAnalytics.logSoloAttempt("sudoku", "failed", "easy", "L5", true, 70);
        assertEquals(2, prefs.getInt(key, -1));

        GameAnalytics.logSoloAttempt("sudoku", "solved", "easy", "L5", false, 90);
        assertEquals(0, prefs.getInt(key, -1));
    }
}
