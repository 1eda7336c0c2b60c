/*
 * Defines the bundled puzzle sets for four games and seeds each one into storage once. The static
 * block builds a PuzzleCategory per game from PuzzleSeed asset/preference-key pairs plus an
 * inserter and a callback, and collects the four in ALL_SETS. seedSet reads a done flag from the
 * "pref_table" shared preferences and runs the category's inserter only while the flag is unset.
 * It sets the flag after a successful insert. Calls for one category serialize by locking on it,
 * and failures are reported to Crashlytics and logged instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.selrivio.tictactoe.model.arrow.ArrowLevels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PuzzleSets {
    public static final PuzzleCategory ARROW_SETS;
    public static final PuzzleCategory WATER_SORT_SETS;
    public static final PuzzleCategory UNBLOCK_IT_SETS;
    public static final PuzzleCategory SUDOKU_SETS;
    public static final List ALL_SETS;

    static {
        // Arrow seeds come from the ArrowLevels.Set entries, each supplying its own asset and done
        // preference key.
        Iterable arrowEntries = ArrowLevels.Set.getEntries();
        // The list is presized from the entries' count, with 10 as the fallback.
        ArrayList arrowSeeds = new ArrayList(TicTacToeUtils.collectionSizeOrDefault(arrowEntries, 10));

        for (Object item : arrowEntries) {
            ArrowLevels.Set set = (ArrowLevels.Set) item;
            PuzzleSeed seed = new PuzzleSeed(set.getAsset(), set.getDonePref());
            arrowSeeds.add(seed);
        }

        // Arrow inserts go through a bound reference to ArrowLevels.insert rather than a
        // PuzzleInserter.
        BoundFunctionRef insertRef = new BoundFunctionRef(2, ArrowLevels.INSTANCE, ArrowLevels.class, "insert", "insert(Lcom/selrivio/tictactoe/common/PuzzleSeeder$SeedSet;Ljava/lang/String;)Z", 0, 3);
        PuzzleSetCallback seederWrapper = new PuzzleSetCallback(13);
        ARROW_SETS = new PuzzleCategory("Arrow", arrowSeeds, insertRef, seederWrapper);

        // Water sort has two fixed seeds with fixed asset names.
        List waterSortSeeds = TicTacToeUtils.listOfNonNull(new PuzzleSeed[]{
                new PuzzleSeed("watersort_set_1.bin", "PREF_IS_DEFAULT_PUZZLES_SET_ONE_DONE_WATER_SORT_V3"),
                new PuzzleSeed("watersort_set_2.bin", "PREF_IS_DEFAULT_PUZZLES_SET_TWO_DONE_WATER_SORT_V3")
        });

        PuzzleInserter waterSortInserter = new PuzzleInserter(16);
        PuzzleSetCallback waterSortCallback = new PuzzleSetCallback(12);
        WATER_SORT_SETS = new PuzzleCategory("WaterSort", waterSortSeeds, waterSortInserter, waterSortCallback);

        // Each set number from this range gets an asset name built from the number between the
        // prefix unblockit_set_ and the suffix .bin.
        NumberProgression unblockRange = new NumberRange(1, 5, 1);
        ArrayList unblockSeeds = new ArrayList(TicTacToeUtils.collectionSizeOrDefault(unblockRange, 10));

        Iterator rangeIterator = unblockRange.iterator();
        while (((ProgressionIterator) rangeIterator).hasNext) {
            int setNumber = ((PrimitiveIntIterator) rangeIterator).nextInt();
            PuzzleSeed seed;
            // The preference key is chosen by number: 1 to 4 get their own keys, and any other
            // number gets the FIVE key.
            if (setNumber != 1) {
                if (setNumber != 2) {
                    if (setNumber != 3) {
                        if (setNumber != 4) {
                            seed = new PuzzleSeed(StringFormatter.surround(setNumber, "unblockit_set_", ".bin"), "PREF_IS_DEFAULT_PUZZLES_SET_FIVE_DONE_UNBLOCK_V3");
                        } else {
                            seed = new PuzzleSeed(StringFormatter.surround(setNumber, "unblockit_set_", ".bin"), "PREF_IS_DEFAULT_PUZZLES_SET_FOUR_DONE_UNBLOCK_V3");
                        }
                    } else {
                        seed = new PuzzleSeed(StringFormatter.surround(setNumber, "unblockit_set_", ".bin"), "PREF_IS_DEFAULT_PUZZLES_SET_THREE_DONE_UNBLOCK_V3");
                    }
                } else {
                    seed = new PuzzleSeed(StringFormatter.surround(setNumber, "unblockit_set_", ".bin"), "PREF_IS_DEFAULT_PUZZLES_SET_TWO_DONE_UNBLOCK_V3");
                }
            } else {
                seed = new PuzzleSeed(StringFormatter.surround(setNumber, "unblockit_set_", ".bin"), "PREF_IS_DEFAULT_PUZZLES_SET_ONE_DONE_UNBLOCK_V3");
            }
            unblockSeeds.add(seed);
        }

        PuzzleInserter unblockInserter = new PuzzleInserter(17);
        PuzzleSetCallback unblockCallback = new PuzzleSetCallback(13);
        UNBLOCK_IT_SETS = new PuzzleCategory("UnblockIt", unblockSeeds, unblockInserter, unblockCallback);

        Iterable sudokuPrefs = (Iterable) TicTacToeUtils.listOfNonNull(new String[]{
                "PREF_IS_DEFAULT_PUZZLES_SET_ONE_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_TWO_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_THREE_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_FOUR_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_FIVE_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_SIX_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_SEVEN_DONE_SUDOKU_V4",
                "PREF_IS_DEFAULT_PUZZLES_SET_EIGHT_DONE_SUDOKU_V4"
        });

        ArrayList sudokuSeeds = new ArrayList(TicTacToeUtils.collectionSizeOrDefault(sudokuPrefs, 10));
        // Sudoku asset numbers come from list position plus one, so the third key (index 2) pairs
        // with asset number 3.
        int nextIndex = 0;

        for (Object item : sudokuPrefs) {
            int index = nextIndex++;
            // Guards against the counter wrapping negative after Integer.MAX_VALUE items.
            if (index < 0) {
                TicTacToeUtils.throwIndexOverflow();
            }

            String prefKey = (String) item;
            sudokuSeeds.add(new PuzzleSeed(StringFormatter.surround(index + 1, "sudoku_set_", ".bin"), prefKey));
        }

        PuzzleInserter sudokuInserter = new PuzzleInserter(18);
        PuzzleSetCallback sudokuCallback = new PuzzleSetCallback(13);
        SUDOKU_SETS = new PuzzleCategory("Sudoku", sudokuSeeds, sudokuInserter, sudokuCallback);
        // Categories are listed in the order Arrow, WaterSort, UnblockIt, Sudoku.
        ALL_SETS = TicTacToeUtils.listOfNonNull(new PuzzleCategory[]{ARROW_SETS, WATER_SORT_SETS, UNBLOCK_IT_SETS, SUDOKU_SETS});
    }

    public static void seedFirstSet(Context context, PuzzleCategory set) {
        set.getClass();
        // Only the category's first seed is seeded, and seedSet's result is not returned.
        PuzzleSeed seed = (PuzzleSeed) ListUtils.first(set.seeds);
        seedSet(context, set, seed);
    }

    public static boolean seedSet(Context context, PuzzleCategory set, PuzzleSeed seed) {
        set.getClass();
        seed.getClass();

        // The loader is built outside the lock but is invoked only inside it, and only when
        // seeding is needed.
        TaskDispatcher loader = new TaskDispatcher(8, context, seed);

        // Locking on the category keeps the read-check, insert and mark steps together against
        // other calls to this method for the same category.
        synchronized (set) {
            String prefKey = seed.donePref;
            prefKey.getClass();

            boolean inserted = false;
            boolean done;
            try {
                // If the preference read fails, the error is reported and the set counts as not
                // done, so seeding is attempted.
                done = context.getSharedPreferences("pref_table", 0).getBoolean(prefKey, false);
            } catch (Exception e) {
                String tag = AdInfoUtils.class.getSimpleName();
                CrashlyticsCore core = CrashlyticsHolder.getInstance().core;
                Map summaryData = Collections.EMPTY_MAP;
                ((ErrorHandler) core.workers.commonWorker).submit(new ErrorEvent(core, e));
                Log.e(tag, "", e);
                done = false;
            }

            if (!done) {
                SystemClock.elapsedRealtime();

                try {
                    // The inserter receives the seed and the loader's output and must return a
                    // Boolean; false leaves the flag unset so a later call tries again.
                    boolean result = (Boolean) set.inserter.invoke(seed, loader.invoke());
                    if (result) {
                        String donePref = seed.donePref;
                        donePref.getClass();

                        try {
                            SharedPreferences.Editor editor = context.getSharedPreferences("pref_table", 0).edit();
                            editor.putBoolean(donePref, true);
                            // apply() commits asynchronously. If saving the flag throws, the error
                            // is reported but the method still returns true, because the insert
                            // succeeded.
                            editor.apply();
                        } catch (Exception e) {
                            String tag = AdInfoUtils.class.getSimpleName();
                            CrashlyticsCore core = CrashlyticsHolder.getInstance().core;
                            Map summaryData = Collections.EMPTY_MAP;
                            ((ErrorHandler) core.workers.commonWorker).submit(new ErrorEvent(core, e));
                            Log.e(tag, "", e);
                        }
                    }

                    inserted = result;
                } catch (Exception e) {
                    String tag = PuzzleSets.class.getSimpleName();
                    IllegalStateException failure = new IllegalStateException(set.name + " " + seed.asset, e);
                    CrashlyticsCore core = CrashlyticsHolder.getInstance().core;
                    Map summaryData = Collections.EMPTY_MAP;
                    ((ErrorHandler) core.workers.commonWorker).submit(new ErrorEvent(core, failure));
                    Log.e(tag, "", failure);
                } catch (OutOfMemoryError e) {
                    String tag = PuzzleSets.class.getSimpleName();
                    IllegalStateException failure = new IllegalStateException(set.name + " " + seed.asset + ": " + e.getMessage());
                    CrashlyticsCore core = CrashlyticsHolder.getInstance().core;
                    Map summaryData = Collections.EMPTY_MAP;
                    ((ErrorHandler) core.workers.commonWorker).submit(new ErrorEvent(core, failure));
                    Log.e(tag, "", failure);
                }

                return inserted;
            }
        }

        // Reached only when the done flag was already set, which counts as success.
        return true;
    }
}
