/*
 * Combines an abstract base, whose IndexNavigator methods are all built on the abstract
 * stepForward and stepBack, with a set of unrelated static helpers. These cover integer division
 * that rounds away from zero, assertion checks, string building, layout constraint and modifier
 * helpers, text-line lookup, SQLite changes and row-id queries, block doubling, and executor
 * setup. The puzzle methods share one pattern. Each opens the helper's writable database, maps
 * rows through readPuzzle, and closes the cursor in finally. On an exception it hands the error to
 * the crash reporter and logs it instead of rethrowing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Layout;
import android.util.Log;

import com.selrivio.tictactoe.db.sudoku.PuzzleDao$buildPuzzle$$inlined$fromJson$app$1;
import com.selrivio.tictactoe.db.sudoku.PuzzleDao$buildPuzzle$$inlined$fromJson$app$2;
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel;
import com.selrivio.tictactoe.model.sudoku.Puzzle;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.internal.play_billing.zzcu;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class SudokuDatabase implements IndexNavigator {
    public static int cacheVersion = 2;
    public static final Verbosity logLevel = Verbosity.QUIET;
    public static final PublicKeyPin lockPool = new PublicKeyPin(24);
    public static final TaskPool taskPool = new TaskPool(5);
    public static final TimerRegistry timerRegistry = new TimerRegistry(17);
    /**
     * getViewModelScope synchronizes on this monitor, so two threads cannot both create and
     * register a scope for the same holder.
     */
    public static final ScopeLock scopeLock = new ScopeLock(18);
    public static final ViewModelLock viewModelLock = new ViewModelLock(29);

    public abstract void flush();

    public abstract WaiterNode createNode(zzcu future);

    public abstract ListenerNode findNode(zzcu future);

    public abstract boolean compareAndSetNext(zzcu future, ListenerNode expected, ListenerNode update);

    public abstract void swapNodes(WaiterNode node, WaiterNode next);

    public abstract boolean compareAndSetNode(FutureState state, WaiterNode expected, WaiterNode update);

    public abstract void setOwner(WaiterNode node, Thread thread);

    public abstract boolean compareAndSetField(FutureState state, Object expected, Object update);

    public abstract void writeLong(long value);

    public abstract void writeDouble(double value);

    public abstract void writeString(String value);

    public abstract void setBytes(ByteString bytes);

    public abstract DataNode getStateHolder();

    public abstract SudokuDatabase withContext(ChildName childName);

    public abstract int stepForward(int i);

    public abstract int stepBack(int i);

    @Override //IndexNavigator
    public int next(int i) {
        return stepForward(i);
    }

    @Override // IndexNavigator
    public int previous(int i) {
        return stepBack(i);
    }

    /**
     * Returns the next index only when a further step from it also exists. For example, if
     * stepForward(3) is 5 and stepForward(5) is -1, the result is -1 rather than 5.
     */
    @Override // IndexNavigator
    public int nextSkip(int i) {
        int forward = stepForward(i);
        if (forward == -1 || stepForward(forward) == -1) {
            return -1;
        }
        return forward;
    }

    /**
     * Mirrors nextSkip backwards. If stepBack(i) or the step before it yields -1, the result is
     * -1; otherwise it is the single step back.
     */
    @Override // IndexNavigator
    public int previousSkip(int i) {
        int back = stepBack(i);
        if (back == -1 || stepBack(back) == -1) {
            return -1;
        }
        return back;
    }

    /**
     * Picks LongAdderWrapper when its static initError is null. Otherwise it returns a
     * FallbackCounter starting at 0.
     */
    public static Counter createEngine() {
        return LongAdderWrapper.initError == null ? new LongAdderWrapper() : new FallbackCounter(0);
    }

    /**
     * Parses the string's bytes through an in-memory input stream. An IOException goes to
     * EmptyChecks.fail, and null is returned only if that call comes back.
     */
    public static af1 parseKeyset(String str) throws GeneralSecurityException {
        try {
            return af1.Q(new ae3(new ByteArrayInputStream(str.getBytes(ae3.b))));
        } catch (IOException e) {
            EmptyChecks.fail("Parse keyset failed");
            return null;
        }
    }

    /**
     * Divides and moves any inexact quotient one step away from zero. For 7/2 the quotient is 3
     * with remainder 1, giving 4; for -7/2 it is -3 with remainder -1, giving -4. Exact divisions
     * such as 6/3 return 2 unchanged.
     */
    public static int divideRoundingUp(int dividend, int divisor) {
        RoundingMode roundingMode = RoundingMode.UP;
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder != 0) {
            // The XOR's sign bit is set when the operands' signs differ. The arithmetic shift
            // turns it into 0 or -1, and OR 1 maps that to +1 or -1.
            int signum = ((dividend ^ divisor) >> 31) | 1;
            // roundingMode is fixed to UP above, so the switch reaches the UP case and breaks, and
            // the quotient is adjusted by signum below.
            switch (roundingMode) {
                case UNNECESSARY:
                case DOWN:
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case HALF_EVEN:
                case HALF_DOWN:
                case HALF_UP: {
                    int absRemainder = Math.abs(remainder);
                    int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (comparison == 0) {
                        return quotient;
                    }
                    if (comparison > 0) {
                        break;
                    }
                    return quotient;
                }
                default:
                    EmptyChecks.unreachable();
                    return 0;
            }
            // Adding signum pushes the truncated quotient away from zero, in the direction of the
            // true result's sign.
            quotient += signum;
        }
        return quotient;
    }

    /**
     * Wraps the runtime class's simple name; a null obj throws NullPointerException from getClass.
     */
    public static RequestRunner typeNameOf(Object obj) {
        return new RequestRunner(obj.getClass().getSimpleName());
    }

    /**
     * Returns an empty string when adInfo is null. Otherwise it builds a dot-separated identifier
     * from adInfo.n, adSlot.a() and the formatted value.
     */
    public static String buildAdIdentifier(ads_mobile_sdk.a2 adInfo, ads_mobile_sdk.xl0 adSlot, long value, Integer suffix) {
        // getClass forces a NullPointerException for a null adSlot, even when adInfo is null.
        adSlot.getClass();
        if (adInfo == null) {
            return "";
        }
        String identifier = adInfo.n + "." + adSlot.a() + "." + IdFormatter.format(value);
        // m0 is appended only when non-empty, and suffix is only considered inside this branch, so
        // a suffix is ignored whenever m0 is empty.
        if (adInfo.m0.length() > 0) {
            identifier = ListFormatter.join(identifier, ".", adInfo.m0);
            if (suffix != null) {
                identifier = new StringBuilder(identifier).append(".").append(suffix).toString();
            }
        }
        return identifier;
    }

    /**
     * assertionFailed always throws AssertionError, so the throw null after it is never reached
     * and only ends the branch for the compiler.
     */
    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) {
            assertionFailed(format, args);
            throw null;
        }
    }

    /**
     * The message is "INTERNAL ASSERTION FAILED: " followed by String.format(format, args). A
     * format string that does not match its arguments throws the formatter's exception instead of
     * AssertionError.
     */
    public static void assertionFailed(String format, Object... args) {
        throw new AssertionError(format.length() != 0 ? "INTERNAL ASSERTION FAILED: ".concat(String.format(format, args)) : new String("INTERNAL ASSERTION FAILED: ".concat(String.format(format, args))));
    }

    /**
     * Same contract as checkArgument, triggered by a null reference instead of a false condition.
     */
    public static void checkNotNull(Object reference, String str, Object... args) {
        if (reference == null) {
            assertionFailed(str, args);
            throw null;
        }
    }

    /**
     * A non-null function takes precedence and its result is appended as a CharSequence. Without
     * one, the value is appended directly, as a char, or via toString, in that order of checks.
     */
    public static void appendFormatted(StringBuilder sb, Object obj, OneArgFunction function) throws IOException {
        if (function != null) {
            sb.append((CharSequence) function.invoke(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) obj.toString());
        }
    }

    /**
     * Chains two modifiers in order. First comes the axis modifier, with the VERTICAL spec only
     * for ScrollAxis.Vertical and HORIZONTAL for any other axis. Then comes a ScrollGestureElement
     * carrying the remaining arguments and a false flag.
     */
    public static Modifier2 applyGestureModifier(Modifier2 modifier, ScrollTarget target, ScrollAxis axis, ScrollEffect effect, boolean enabled, boolean reversed, FlingHandler fling, InteractionTracker interactions) {
        ScrollAxis vertical = ScrollAxis.Vertical;
        ModifierRoot root = ModifierRoot.INSTANCE;
        return modifier.then(axis == vertical ? AxisModifiers.forAxis(root, AxisSpec.VERTICAL) : AxisModifiers.forAxis(root, AxisSpec.HORIZONTAL)).then(new ScrollGestureElement(target, axis, enabled, reversed, fling, interactions, false, effect));
    }

    /**
     * Adds the b26 element only when lp1.a(elevation, 0) is positive, and clip comes from that
     * same test. So clip is true whenever the element is added, and the modifier is returned
     * untouched otherwise.
     */
    public static Modifier2 applyClipModifier(Modifier2 modifier, float elevation, OutlineFactory shape) {
        boolean clip = lp1.a(elevation, 0) > 0;
        long color = ShadowColors.DEFAULT;
        return (lp1.a(elevation, 0) > 0 || clip) ? modifier.then(new b26(elevation, shape, clip, color, color)) : modifier;
    }

    /**
     * The four values go to u21.a in the order minWidth, maxWidth, minHeight, maxHeight, as in
     * packInsets. Min width is forced to 0, and min height is kept only when bit 4 of
     * orientationBits is set.
     */
    public static long maskInsets(int orientationBits, long insets) {
        return u21.a(
                0,
                ConstraintsHelper.maxWidth(insets),
                (orientationBits & 4) != 0 ? ConstraintsHelper.minHeight(insets) : 0,
                ConstraintsHelper.maxHeight(insets)
        );
    }

    /**
     * Horizontal keeps width and height in place, while any other axis swaps them. For example,
     * min/max width 10/100 and height 20/200 become 20/200 and 10/100.
     */
    public static long orientInsets(long insets, LayoutAxis orientation) {
        return u21.a(
                orientation == LayoutAxis.Horizontal ? ConstraintsHelper.minWidth(insets) : ConstraintsHelper.minHeight(insets),
                orientation == LayoutAxis.Horizontal ? ConstraintsHelper.maxWidth(insets) : ConstraintsHelper.maxHeight(insets),
                orientation == LayoutAxis.Horizontal ? ConstraintsHelper.minHeight(insets) : ConstraintsHelper.minWidth(insets),
                orientation == LayoutAxis.Horizontal ? ConstraintsHelper.maxHeight(insets) : ConstraintsHelper.maxWidth(insets)
        );
    }

    /**
     * Rebuilds the value from its own four bounds, in the same order the other helpers use.
     */
    public static final long packInsets(long insets) {
        return u21.a(
                ConstraintsHelper.minWidth(insets),
                ConstraintsHelper.maxWidth(insets),
                ConstraintsHelper.minHeight(insets),
                ConstraintsHelper.maxHeight(insets)
        );
    }

    /**
     * Each long packs two float bits: the high 32 bits hold the first dimension and the low 32
     * bits the second. Returns the smaller container/size ratio, so size 200x100 in a 100x100
     * container gives min(0.5, 1.0) = 0.5. A zero dimension in size makes that ratio infinite or
     * NaN.
     */
    public static final float minScaleRatio(long size, long containerSize) {
        return Math.min(
                Float.intBitsToFloat((int) (containerSize >> 32)) / Float.intBitsToFloat((int) (size >> 32)),
                Float.intBitsToFloat((int) (containerSize & 0xFFFFFFFFL)) / Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))
        );
    }

    /**
     * SQLite's changes() reports the rows touched by the connection's latest INSERT, UPDATE or
     * DELETE. When it is 0 this returns -1 without asking for last_insert_rowid().
     */
    public static final long lastInsertRowId(SqlConnection connection) {
        if (getChangedRowCount(connection) == 0) {
            return -1L;
        }
        SqlStatement statement = connection.prepare("SELECT last_insert_rowid()");
        long rowId;
        // The statement is closed on both paths, and on failure the caught throwable is passed to
        // closeFinally before being rethrown.
        try {
            statement.step();
            rowId = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(statement, e);
            }
        }
        Closeables.closeFinally(statement, null);
        return rowId;
    }

    /**
     * Reads the single changes() value and narrows it to int.
     */
    public static final int getChangedRowCount(SqlConnection connection) {
        SqlStatement statement = connection.prepare("SELECT changes()");
        long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(statement, e);
            }
        }
        Closeables.closeFinally(statement, null);
        return (int) changes;
    }

    public static final int adjustLineForOffset(Layout textLayout, int offset, boolean isBackspacePressed) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= textLayout.getText().length()) {
            return textLayout.getLineCount() - 1;
        }
        int lineForOffset = textLayout.getLineForOffset(offset);
        int lineStart = textLayout.getLineStart(lineForOffset);
        int lineEnd = textLayout.getLineEnd(lineForOffset);
        // On a line boundary, pick the neighbouring line depending on the direction
        if (lineStart == offset || lineEnd == offset) {
            // Suppose a line spans offsets 10 to 20. Backspace at offset 10 selects the line
            // before, and moving forward at offset 20 selects the line after; in every other case
            // the line containing the offset is kept.
            if (lineStart == offset) {
                if (isBackspacePressed) {
                    return lineForOffset - 1;
                }
            } else if (!isBackspacePressed) {
                return lineForOffset + 1;
            }
        }
        return lineForOffset;
    }

    /**
     * Adds nothing when the selection is collapsed, the text is empty, or the activity query
     * returns no entries.
     */
    public static final void populateAppShortcuts(MenuBuilder builder, Context context, boolean editable, String text, long selection) {
        if (TextRanges.isCollapsed(selection) || text.length() == 0) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        List activities = (List) TriggerUtils.activityQuery.invoke(context);
        if (activities.isEmpty()) {
            return;
        }
        // The entries are framed by a separator before and after. Each resolved activity becomes
        // an item keyed by its list index, labelled with its loaded label, and bound to a
        // ProcessTextAction for the selected text.
        MenuItemList items = builder.items;
        items.add(MenuSeparator.INSTANCE);
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) activities.get(i);
            items.add(new MenuItem(new MenuItemKey(i), resolveInfo.loadLabel(packageManager).toString(), 0, new ProcessTextAction(context, resolveInfo, editable, text, selection)));
        }
        items.add(MenuSeparator.INSTANCE);
    }

    /**
     * Returns the closeable already stored under the job key if there is one. Otherwise it creates
     * one, registers it under the same key and returns it, so later calls on the holder share a
     * single scope.
     */
    public static final ClosableWrapper getViewModelScope(StateHolderBase holder) {
        ClosableWrapper closeable;
        synchronized (scopeLock) {
            closeable = (ClosableWrapper) holder.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (closeable == null) {
                ScopeContext context = EmptyScopeContext.INSTANCE;
                try {
                    // Prefers the immediate main dispatcher. If reading it throws either caught
                    // exception, the empty context stays in use, and a new supervisor job is added
                    // in either case.
                    context = MainDispatcherHolder.dispatcher.immediate;
                } catch (DispatcherUnavailableException | IllegalStateException ignored) {
                    // No main dispatcher available: keep the empty context
                }
                closeable = new ClosableWrapper(context.plus(Jobs.newSupervisor()));
                holder.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", closeable);
            }
        }
        return closeable;
    }

    // Doubles a 16-byte block in GF(2^128), reducing with 0x87
    public static byte[] doubleBlockGf(byte[] bArr) {
        // Any length other than 16 goes to AlignmentStrategy.fail, with null returned only if that
        // call comes back.
        if (bArr.length == 16) {
            byte[] bArr2 = new byte[16];
            for (int i = 0; i < 16; i++) {
                // Shifts the whole block left by one bit, big-endian. Each byte keeps its own low
                // seven bits moved up and takes the top bit of the following byte.
                byte b = (byte) ((bArr[i] << 1) & 254);
                bArr2[i] = b;
                if (i < 15) {
                    bArr2[i] = (byte) ((((byte) ((bArr[i + 1] >> 7) & 1)) | b) & 255);
                }
            }
            // bArr[0] >> 7 sign-extends to -1 when the first byte's top bit is set and to 0
            // otherwise. Masking with 135 therefore XORs 0x87 into the last byte only on overflow,
            // so a block of 0x80 followed by zeros becomes zeros ending in 0x87.
            bArr2[15] = (byte) ((((byte) ((bArr[0] >> 7) & 135)) ^ bArr2[15]) & 255);
            return bArr2;
        }
        AlignmentStrategy.fail("value must be a block.");
        return null;
    }

    /**
     * With zero core threads, a maximum of one and an unbounded queue, at most one worker runs.
     * Tasks execute one at a time in queue order, and the idle thread ends after 30 seconds.
     */
    public static ThreadPoolExecutor createIidExecutor() {
        return new ThreadPoolExecutor(
                0, 1,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                new NamedThreadFactory("firebase-iid-executor")
        );
    }

    /**
     * Binds puzzleId as a query argument, collects every matching row and returns the first one.
     * It returns null when no row matches or an error stops the read before any row is added.
     */
    public static Puzzle loadPuzzleById(String puzzleId) {
        SQLiteDatabase db = DatabaseProvider.getHelper().getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM puzzle_sudoku WHERE puzzle_id = ?", new String[]{puzzleId});
        List<Puzzle> puzzles = new ArrayList<>();

        try {
            // moveToFirst is only reached for a non-empty result; the do-while then reads each row
            // once.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    puzzles.add(readPuzzle(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The error goes to the crash reporter's common worker queue and is logged. Whatever
            // rows were read before the failure are still returned below.
            String LOG_TAG = SudokuDatabase.class.getSimpleName();
            CrashReporterCore core = CrashReporter.getInstance().core;
            ((WorkerQueue) core.workers.common).submit(new RecordErrorTask(core, e));
            Log.e(LOG_TAG, "", e);
        } finally {
            cursor.close();
        }
        return (Puzzle) ListUtils.firstOrNull(puzzles);
    }

    /**
     * Maps the cursor's current row without moving it. Columns are looked up by name, so a missing
     * column makes getColumnIndex return -1 and the following get call fail.
     */
    public static Puzzle readPuzzle(Cursor cursor) {
        Puzzle puzzle = new Puzzle();
        puzzle.setId(cursor.getString(cursor.getColumnIndex("puzzle_id")));
        puzzle.setKey(cursor.getString(cursor.getColumnIndex("puzzle_key")));
        puzzle.setKey(cursor.getString(cursor.getColumnIndex("puzzle_key")));
        // puzzle_data and solution are stored as JSON text, and the inlined fromJson type tokens
        // give the converter the target list type.
        puzzle.setData((ArrayList) new JsonConverter().fromJson(cursor.getString(cursor.getColumnIndex("puzzle_data")), new PuzzleDao$buildPuzzle$$inlined$fromJson$app$1().getType()));
        puzzle.setSolution((ArrayList) new JsonConverter().fromJson(cursor.getString(cursor.getColumnIndex("solution")), new PuzzleDao$buildPuzzle$$inlined$fromJson$app$2().getType()));
        puzzle.setDifficultyLevelId(cursor.getInt(cursor.getColumnIndex("level")));
        puzzle.setStatusId(cursor.getInt(cursor.getColumnIndex("status")));
        puzzle.setCreationTime(cursor.getLong(cursor.getColumnIndex("creation_time")));
        puzzle.setLastModificationTime(cursor.getLong(cursor.getColumnIndex("last_modification_time")));
        return puzzle;
    }

    /**
     * Orders by creation_time and uses LIMIT 0,1, meaning offset 0 and count 1, so only the oldest
     * puzzle of that level is read. The result is null when none exists or reading fails.
     */
    public static Puzzle loadFirstPuzzleByLevel(DifficultyLevel difficultyLevel) {
        Puzzle puzzle = null;
        SQLiteDatabase db = DatabaseProvider.getHelper().getWritableDatabase();
        // The level id is an int from difficultyLevel.id() concatenated into the statement, and no
        // bound arguments are passed.
        Cursor cursor = db.rawQuery("SELECT * FROM puzzle_sudoku WHERE level = " + difficultyLevel.id() + " ORDER BY creation_time LIMIT 0,1", null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                puzzle = readPuzzle(cursor);
            }
        } catch (Exception e) {
            String LOG_TAG = SudokuDatabase.class.getSimpleName();
            CrashReporterCore core = CrashReporter.getInstance().core;
            ((WorkerQueue) core.workers.common).submit(new RecordErrorTask(core, e));
            Log.e(LOG_TAG, "", e);
        } finally {
            cursor.close();
        }

        return puzzle;
    }

    /**
     * Returns the COUNT(*) value, or 0 when the cursor has no row or the query throws.
     */
    public static int countPuzzlesByLevel(DifficultyLevel difficultyLevel) {
        SQLiteDatabase db = DatabaseProvider.getHelper().getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM puzzle_sudoku WHERE level = " + difficultyLevel.id(), null);

        int nbItems = 0;
        try {
            if (cursor.moveToFirst()) {
                nbItems = cursor.getInt(0);
            }
        } catch (Exception e) {
            String LOG_TAG = SudokuDatabase.class.getSimpleName();
            CrashReporterCore core = CrashReporter.getInstance().core;
            ((WorkerQueue) core.workers.common).submit(new RecordErrorTask(core, e));
            Log.e(LOG_TAG, "", e);
            return 0;
        } finally {
            cursor.close();
        }
        return nbItems;
    }

    /**
     * Stores data and solution as JSON strings, mirroring readPuzzle. It returns true whenever no
     * exception occurs and false after reporting and logging a failure.
     */
    public static boolean insertPuzzle(SQLiteDatabase database, Puzzle puzzle) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("puzzle_id", puzzle.getId());
            cv.put("puzzle_key", puzzle.getKey());
            cv.put("puzzle_data", new JsonConverter().toJson(puzzle.getData()));
            cv.put("solution", new JsonConverter().toJson(puzzle.getSolution()));
            cv.put("level", puzzle.getDifficultyLevelId());
            cv.put("status", puzzle.getStatusId());
            cv.put("creation_time", puzzle.getCreationTime());
            cv.put("last_modification_time", puzzle.getLastModificationTime());

            // With CONFLICT_IGNORE a row that violates a constraint is skipped without an
            // exception. The method still returns true because the insert's result is not checked.
            database.insertWithOnConflict("puzzle_sudoku", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            return true;
        } catch (Exception e) {
            String LOG_TAG = SudokuDatabase.class.getSimpleName();
            CrashReporterCore core = CrashReporter.getInstance().core;
            ((WorkerQueue) core.workers.common).submit(new RecordErrorTask(core, e));
            Log.e(LOG_TAG, "", e);
            return false;
        }
    }
}
