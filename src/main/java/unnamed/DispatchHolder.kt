/*
 * Packs many unrelated roles into one class: the constructor used and the kind code decide what
 * primary and secondary hold. Each method casts those two slots to the types its role expects, so
 * calling a method on a holder built for another role fails at the cast. The roles include a
 * view-to-window matrix accumulator, an edit-batch applier, serializer caches, a media3 cache
 * metadata table in SQLite, a cross-process file lock, ad and review callbacks, and token
 * delivery. For the table role, ensureTable must run first, because it writes into secondary the
 * table name that loadEntries, removeEntries and upsertEntry read.
 */
package unnamed

import android.animation.Animator
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.media3.database.DatabaseIOException
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.database.VersionTable

import com.selrivio.SelriVioSDK
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity
import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.firebase.iid.FirebaseInstanceId

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** Multi-purpose holder; the meaning of [primary] and [secondary] depends on [kind]. */
class DispatchHolder : NodeProvider, InterstitialResultListener, ViewMatrixCalculator, Callback, AdLoadListener,
    TokenProvider, SourceFactory, CancelListener, ReviewFlowManager, OnSuccessListener<Any?> {
    /**
     * Role code fixed at construction; the constructors, call, getOrCreate, onAdLoaded,
     * onAdFailedToLoad and toString branch on it.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Kind 23 copies the shared template in AlignmentState.defaultHolder: a new AlignmentState
     * from its primary, plus the first 10 longs of its array (zero-padded if shorter), so changes
     * never reach the template. Kind 26 puts a ByteArrayOutputStream with 512 bytes of starting
     * capacity in primary and a DataOutputStream over it in secondary, so bytes written through
     * secondary collect in primary. Any other kind gets two empty Rects.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 23) {
            if (kind != 26) {
                primary = Rect()
                secondary = Rect()
            }
            else {
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                primary = byteArrayOutputStream
                secondary = DataOutputStream(byteArrayOutputStream)
            }
        }
        else {
            val template = AlignmentState.defaultHolder
            primary = AlignmentState(template.primary as AlignmentState)
            secondary = Arrays.copyOf(template.secondary as LongArray, 10)
        }
    }

    /**
     * Both slots stay null, and the flag is never read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        primary = value
    }

    constructor(kind: Int, obj1: Any?, obj2: Any?) {
        this.kind = kind
        primary = obj1
        secondary = obj2
    }

    /**
     * Kind 0; getNode returns the node holder from primary.
     */
    constructor(dataSourceHolder: DataSourceHolder, nodeHolder: NodeHolder) {
        kind = 0
        secondary = dataSourceHolder
        primary = nodeHolder
    }

    /**
     * Kind 15 pairs the function with a ConcurrentHashMap and every other kind with a
     * ComponentRegistry. getOrCreate uses the registry only for kind 14 and the concurrent map for
     * the rest, so the two must match.
     */
    constructor(kind: Int, ek: OneArgFunction) {
        this.kind = kind
        if (kind == 15) {
            primary = ek
            secondary = ConcurrentHashMap<Any, Any>()
        }
        else {
            primary = ek
            secondary = ComponentRegistry()
        }
    }

    /**
     * Every kind but 22 stores the application context plus a KindDispatcher(26), which
     * createDataSource wraps. Kind 22 keeps the given context as is, and requestReviewFlow uses it
     * for its PendingIntent.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        if (kind != 22) {
            val dispatcher = KindDispatcher(26)
            primary = context.applicationContext
            secondary = dispatcher
        }
        else {
            primary = context
            secondary = null
        }
    }

    constructor(flags: FlagHolder) {
        this.kind = 6
        this.secondary = flags
    }

    /**
     * Kind 13: the float array is the scratch matrix that accumulateViewMatrix overwrites on each
     * step, and the two ints receive the root view's window x and y.
     */
    constructor(fArr: FloatArray) {
        kind = 13
        primary = fArr
        secondary = IntArray(2)
    }

    /**
     * Kind 5 needs a non-null handle and calls verifyState before reading appContext. With null it
     * logs three error lines and reports through ErrorThrower.errorOut. If that call returns, it
     * throws NullPointerException, so no half-built holder escapes.
     */
    constructor(appHandle: AppHandle?) {
        kind = 5
        HashSet<Any>()
        secondary = appHandle
        if (appHandle != null) {
            appHandle.verifyState()
            primary = appHandle.appContext
        }
        else {
            Log.e(
                "FirebaseDatabase",
                "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
            Log.e(
                "FirebaseDatabase",
                "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database."
            )
            Log.e(
                "FirebaseDatabase",
                "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
            ErrorThrower.errorOut("You need to call FirebaseApp.initializeApp() before using Firebase Database.")
            throw NullPointerException()
        }
    }

    /**
     * Kind 4: the AtomicReference starts empty and getToken reads it, answering null until a token
     * source is stored there.
     */
    constructor(dt: FirebaseDispatcher) {
        kind = 4
        primary = dt
        secondary = AtomicReference<Any?>()
        dt.whenAvailable(ProviderReadyHandler(this, 2))
    }

    override fun getNode(): NodeHolder {
        return primary as NodeHolder
    }

    /**
     * Clears fArr with MatrixOps.reset, then pre-concatenates every transform from the window down
     * to view, so fArr maps view-local points into window coordinates.
     */
    override fun computeTransform(view: View, fArr: FloatArray) {
        MatrixOps.reset(fArr)
        accumulateViewMatrix(view, fArr)
    }

    /**
     * Wraps a broadcast PendingIntent for an empty Intent in a ReviewHandleImpl and keeps it in
     * secondary, so launchReviewFlow can recognise it; the returned Task is already complete.
     */
    override fun requestReviewFlow(): Task<*> {
        val intent = Intent()
        val broadcast = PendingIntent.getBroadcast(primary as Context, 0, intent, 67108864)
        val handle = ReviewHandleImpl(broadcast, false)
        secondary = handle
        return Tasks.forResult(handle)
    }

    /**
     * Kind 9 toggles sound; any other kind hides the popup and resumes. For those, a null
     * secondary calls showState(2); an index stores pendingIndex first and then calls
     * showState(3).
     */
    override fun call(vararg args: Any?) {
        val kindInt = kind
        if (kindInt != 9) {
            val activity = primary as ArrowPuzzleGamePlayActivity
            activity.hidePopup()

            val startWith = secondary as Int?

            if (startWith == null) {
                activity.showState(2)
            }
            else {
                activity.pendingIndex = startWith
                activity.showState(3)
            }
        }
        else {
            val activity = primary as ArrowPuzzleGamePlayActivity
            val soundButton: ImageView = (secondary as ArrowPuzzleBinding).btnSound

            // The old value is read once, the opposite is saved, and the icon is chosen by reading
            // the setting again, so the icon shows what was stored. The tick plays only when sound
            // was off before, meaning it has just been turned on.
            val isSoundOn = PlayStatsHelper.loadSetting(activity, SettingType.SOUND) == SettingStatus.ON
            PlayStatsHelper.saveSetting(
                activity,
                SettingType.SOUND,
                if (isSoundOn) SettingStatus.OFF else SettingStatus.ON
            )
            soundButton.setImageResource(
                if (PlayStatsHelper.loadSetting(activity, SettingType.SOUND) == SettingStatus.ON) R.drawable.icon_sudoku_sound
                else R.drawable.icon_sudoku_sound_off
            )
            if (!isSoundOn) {
                SoundManager.playBeep(activity, SoundType.TICK)
            }
        }
    }

    override fun createDataSource(): DataSourceBase {
        return ContextDataSource(primary as Context, (secondary as KindDispatcher).createDataSource())
    }

    /**
     * Compares by identity, so only the exact handle made by the last requestReviewFlow on this
     * holder gives a successful Task. Any other handle, or none requested yet, gives a failed Task
     * carrying ReviewException(-2).
     */
    override fun launchReviewFlow(activity: Activity, pl: ReviewHandle): Task<Void?> {
        if (pl !== secondary as ReviewHandleImpl?) {
            return Tasks.forException<Void?>(ReviewException(-2))
        }
        return Tasks.forResult<Void?>(null)
    }

    /**
     * Recurses to the root first, so outer transforms are concatenated before inner ones. Each
     * ancestor adds its negated scroll, then its left/top in the parent; the root adds its window
     * location instead; each view adds its own matrix if it is not identity. Example: root at
     * window (0,50) with scrollY 5 and a child at left 10, top 20 give translations (0,-5),
     * (0,50), (10,20), which sum to (10,65).
     */
    fun accumulateViewMatrix(view: View, target: FloatArray) {
        val scratch = primary as FloatArray
        val parent = view.parent
        if (parent is View) {
            accumulateViewMatrix(parent, target)
            val scrollLeft = -view.scrollX.toFloat()
            val scrollTop = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollLeft, scrollTop)
            MatrixMath.preConcat(target, scratch)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.preConcat(target, scratch)
        } else {
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            val scrollLeft = -view.scrollX.toFloat()
            val scrollTop = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollLeft, scrollTop)
            MatrixMath.preConcat(target, scratch)
            val windowLeft = location[0].toFloat()
            val windowTop = location[1].toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, windowLeft, windowTop)
            MatrixMath.preConcat(target, scratch)
        }
        val matrix = view.matrix
        if (false == matrix.isIdentity) {
            MatrixConvert.fromAndroid(matrix, scratch)
            MatrixMath.preConcat(target, scratch)
        }
    }

    /**
     * Applies each TextEdit to the EditBuffer in list order. On any exception it rethrows a
     * RuntimeException that keeps the cause and lists buffer length, composition, selection and
     * the formatted commands; CommandFormatter receives the command that was last attempted. On
     * success it builds a new TextValue from the buffer and stores it in primary, so the next
     * batch compares its selection with this one.
     */
    fun applyEditCommands(list: List<*>): TextValue {
        var lastCommand: TextEdit? = null
        try {
            val size = list.size
            lastCommand = null
            for (index in 0 until size) {
                lastCommand = list[index] as TextEdit
                lastCommand.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val sb = StringBuilder()
            val length = ((secondary as EditBuffer).gapBuffer as GapTextBuffer).length()
            val composition = (secondary as EditBuffer).composition().toString()
            val buffer = secondary as EditBuffer
            sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + TextSpans.describe(TextSpans.pack(buffer.selectionStart, buffer.selectionEnd)) + "):")
            sb.append('\n')
            CollectionText.joinTo(list, sb, CommandFormatter(12, lastCommand, this), 60)
            throw RuntimeException(sb.toString(), e)
        }
        val buffer = secondary as EditBuffer
        val text = StyledText((buffer.gapBuffer as GapTextBuffer).toString())
        val packedRange = TextSpans.pack(buffer.selectionStart, buffer.selectionEnd)
        val newSpan = PackedRange(packedRange)
        var keptSpan: PackedRange? = null
        // Keeps the selection direction of the previous value. If that value was reversed, the new
        // range is packed as (max, min): a buffer selection of 3..7 becomes pack(7, 3).
        if (!TextSpans.isReversed((primary as TextValue).selection)) {
            keptSpan = newSpan
        }
        val selection = if (keptSpan != null) keptSpan.packed else TextSpans.pack(TextSpans.maxOf(packedRange), TextSpans.minOf(packedRange))
        val result = TextValue(text, selection, buffer.composition())
        primary = result
        return result
    }

    /**
     * A true result sets the static interstitialShown flag and adWatched, then calls onAdWatched.
     * Whatever the result, the loader view is hidden and the Action in secondary runs.
     */
    override fun onInterstitialResult(z1: Boolean) {
        val activity = primary as BaseGamePlayActivity
        if (z1) {
            BaseGamePlayActivity.interstitialShown = true
            activity.adWatched = true
            activity.onAdWatched()
        }
        activity.hideAdLoaderView("Interstitial")
        (secondary as Action).invoke()
    }

    /**
     * Asks the stored source for an access token and forwards success or failure through
     * TokenResultForwarder (0 for success, 1 for failure). With no source yet, the listener gets
     * null at once.
     */
    override fun getToken(forceRefresh: Boolean, listener: TokenListener) {
        val source = (secondary as AtomicReference<*>).get() as AuthTokenSource?
        if (source != null) {
            (source as AuthTokenSourceImpl).getAccessToken(forceRefresh)
                .addOnSuccessListener(TokenResultForwarder(listener, 0))
                .addOnFailureListener(TokenResultForwarder(listener, 1))
            return
        }
        listener.onTokenResult(null)
    }

    /**
     * Primary is the forward map and secondary the reverse map. If two enums get the same value,
     * the reverse map keeps only the later enum while the forward map keeps both.
     */
    fun putBothWays(e: Enum<*>, o: Any?) {
        (primary as HashMap<Any?, Any?>).put(e, o)
        (secondary as HashMap<Any?, Any?>).put(o, e)
    }

    /**
     * Copy-on-write merge: entries added by putEntry win over those in primary, and primary's
     * entries are copied only for missing keys. The result replaces primary and pending is
     * cleared, so calling again without new puts returns the same object.
     */
    fun mergeIdentityMap(): KeyedAttributes {
        if (secondary != null) {
            val pending = secondary as IdentityHashMap<Any?, Any?>
            for (entry in (primary as KeyedAttributes).data.entries) {
                if (!pending.containsKey(entry.key)) {
                    pending.put(entry.key as AttributeKey, entry.value)
                }
            }
            primary = KeyedAttributes(pending)
            secondary = null
        }

        return primary as KeyedAttributes
    }

    /**
     * The maps are unmodifiable views, not copies, so later putBothWays calls show through the
     * snapshot.
     */
    fun snapshotMaps(): BiMapSnapshot {
        return BiMapSnapshot(
            24, Collections.unmodifiableMap((primary as HashMap<*, *>)),
            Collections.unmodifiableMap((secondary as HashMap<*, *>))
        )
    }

    fun reset() {
        primary = null
        secondary = null
    }

    /**
     * Ends the animator, which jumps it to its final state. When FragmentManager verbose logging
     * is on, it logs with secondary as the operation.
     */
    override fun onCancel() {
        (primary as Animator).end()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "Animator from operation " + secondary + " has been canceled."
            )
        }
    }

    /**
     * Kind 14 gets a per-class SoftRefHolder from the registry and checks it again under a lock on
     * that holder, so only one serializer is built while the soft reference lives; if memory
     * pressure clears the reference, the next call builds a new one. Other kinds skip locking: two
     * threads may both build, putIfAbsent keeps the first, and both return that one.
     */
    fun getOrCreate(sf: TypeRef): ValueSerializer {
        when (kind) {
            14 -> {
                val found = (secondary as ComponentRegistry).get(CoreUtils.javaClassOf(sf))
                val holder = found as SoftRefHolder
                var cached: Any? = holder.reference.get()
                if (cached == null) {
                    synchronized(holder) {
                        cached = holder.reference.get()
                        if (cached == null) {
                            cached = CachedSerializer((primary as OneArgFunction).invoke(sf) as ValueSerializer)
                            holder.reference = SoftReference(cached)
                        }
                    }
                }
                return (cached as CachedSerializer).serializer
            }
            else -> {
                val cache = secondary as ConcurrentHashMap<Any, Any>
                val type = CoreUtils.javaClassOf(sf)
                var entry: Any? = cache.get(type)
                if (entry == null) {
                    entry = CachedSerializer((primary as OneArgFunction).invoke(sf) as ValueSerializer)
                    val existing = cache.putIfAbsent(type, entry)
                    if (existing != null) {
                        entry = existing
                    }
                }
                return (entry as CachedSerializer).serializer
            }
        }
    }

    /**
     * Reads every row of the table named in secondary, so ensureTable must run first. Column
     * indexes 0 to 2 follow COLUMNS order. An empty table gives an empty map; use closes the
     * cursor, and an SQLException is rethrown as DatabaseIOException.
     */
    @Throws(DatabaseIOException::class)
    fun loadEntries(): HashMap<String, FileMetadata> {
        try {
            val tableName = secondary as String
            val cursor = (primary as StandaloneDatabaseProvider).readableDatabase.query(tableName, COLUMNS, null, null, null, null, null)
            cursor.use {
                val map = HashMap<String, FileMetadata>(it.count)
                while (it.moveToNext()) {
                    val name = it.getString(0) as String
                    val length = it.getLong(1)
                    val lastTouchTimestamp = it.getLong(2)
                    map.put(name, FileMetadata(length, lastTouchTimestamp))
                }
                return map
            }
        }
        catch (e: SQLException) {
            throw DatabaseIOException(e)
        }
    }

    /**
     * Kind 2 treats the ad as an interstitial and any other kind as rewarded. Either way the
     * loader in primary gets the ad inside a task started in a new scope rather than on the
     * calling thread.
     */
    override fun onAdLoaded(o: Any?) {
        if (kind != 2) {
            val ad = o as LoadedRewarded
            CoreUtils.launch(ScopeFactory.create(SelriVioSDK.Companion), null, null, AdLoadedTask(primary as RewardedAdLoader, ad, null, 4), 3)
        }
        else {
            val ad = o as LoadedInterstitial
            CoreUtils.launch(ScopeFactory.create(SelriVioSDK.Companion), null, null, AdLoadedTask(primary as InterstitialAdLoader, ad, null, 0), 3)
        }
    }

    /**
     * Same split as onAdLoaded, passing the context from secondary along with the error.
     */
    override fun onAdFailedToLoad(ru: AdLoadError) {
        if (kind != 2) {
            CoreUtils.launch(ScopeFactory.create(SelriVioSDK.Companion), null, null, RewardedAdFailureTask(primary as RewardedAdLoader, ru, secondary as Context, null), 3)
        }
        else {
            CoreUtils.launch(ScopeFactory.create(SelriVioSDK.Companion), null, null, AdFailureTask(ru, primary as InterstitialAdLoader, secondary as Context, null, 0), 3)
        }
    }

    /**
     * Notifies every registered listener only when no token was stored or the new token differs
     * from the stored value; the same token again triggers no calls.
     */
    override fun onSuccess(result: Any?) {
        val instanceId = primary as FirebaseInstanceId
        val previous = secondary as StoredToken?
        val token = (result as TokenResult).token
        if (previous == null || token != previous.value as String?) {
            val listeners = instanceId.h
            val size = listeners.size
            var index = 0
            while (index < size) {
                val listener = listeners.get(index)
                index++
                (listener as TokenListenerHolder).listener.onNewToken(token)
            }
        }
    }

    /**
     * The table name is a fixed prefix plus id in hex, so id 255 gives a name ending in "ff". It
     * is stored in secondary before any SQL runs. Unless the version table already records version
     * 1 for that key, one transaction records version 1, drops the table and recreates it empty,
     * so existing rows are lost. A failure rolls the whole step back.
     */
    @Throws(DatabaseIOException::class)
    fun ensureTable(id: Long) {
        val helper: SQLiteOpenHelper = primary as StandaloneDatabaseProvider
        try {
            val s = java.lang.Long.toHexString(id)
            secondary = "ExoPlayerCacheFileMetadata" + s
            if (VersionTable.getVersion(helper.readableDatabase, 2, s) != 1) {
                val writableDatabase: SQLiteDatabase = helper.writableDatabase
                writableDatabase.beginTransactionNonExclusive()
                try {
                    VersionTable.setVersion(writableDatabase, 2, s, 1)
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + (secondary as String))
                    writableDatabase.execSQL(
                        "CREATE TABLE " + (secondary as String) + " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)"
                    )
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
            }
        } catch (e: SQLException) {
            throw DatabaseIOException(e)
        }
    }

    /**
     * Below API 29 it returns null. Otherwise it builds a virtual AutofillId under the view's own
     * id; requireNonNull throws if the view yields no id wrapper.
     */
    fun getAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            val session = primary as ContentCaptureSession
            val wrapper = ViewSupport.getAutofillIdCompat(secondary as View)
            Objects.requireNonNull(wrapper)
            return ContentCaptureSupport.newAutofillId(session, wrapper.value as AutofillId, virtualId)
        }
        return null
    }

    /**
     * Bundles without "name" are ignored, and missing params become an empty Bundle. The "_o"
     * origin decides the route: "clx" goes to the receiver in primary, anything else to secondary,
     * and a null receiver drops the event.
     */
    fun onAnalyticsMessage(id: Int, bundle: Bundle) {
        val message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = bundle.getString("name")
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: EventReceiver?
            if ("clx" == params.getString("_o")) {
                receiver = primary as CrashlyticsReceiver?
            } else {
                receiver = secondary as KindDispatcher?
            }
            if (receiver != null) {
                receiver.onEvent(params, name)
            }
        }
    }

    /**
     * Releases the lock before closing its channel. An IOException is logged and swallowed, so
     * callers never see a release failure.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * All deletes run in one transaction: names with no row delete nothing, and any SQL failure
     * rolls back every delete because setTransactionSuccessful is not reached.
     */
    @Throws(DatabaseIOException::class)
    fun removeEntries(names: Set<*>) {
        val tableName = secondary as String
        try {
            val writableDatabase = (primary as StandaloneDatabaseProvider).writableDatabase
            writableDatabase.beginTransactionNonExclusive()
            try {
                val iterator = names.iterator()
                while (iterator.hasNext()) {
                    val whereArgs = arrayOf(iterator.next() as String?)
                    writableDatabase.delete(tableName, "name = ?", whereArgs)
                }
                writableDatabase.setTransactionSuccessful()
            } finally {
                writableDatabase.endTransaction()
            }
        } catch (e: SQLException) {
            throw DatabaseIOException(e)
        }
    }

    /**
     * Only kind 19 formats primary as the database id; other kinds use the default.
     */
    override fun toString(): String {
        if (kind != 19) {
            return super.toString()
        }
        return "DatabaseInfo(databaseId:" + primary + " host:firestore.googleapis.com)"
    }

    /**
     * replaceOrThrow replaces any row with the same name, the primary key, so each file has at
     * most one row.
     */
    @Throws(DatabaseIOException::class)
    fun upsertEntry(l: Long, timestamp: Long, s: String) {
        val tableName = secondary as String
        try {
            val writableDatabase = (primary as StandaloneDatabaseProvider).writableDatabase
            val contentValues = ContentValues()
            contentValues.put("name", s)
            contentValues.put("length", java.lang.Long.valueOf(l))
            contentValues.put("last_touch_timestamp", java.lang.Long.valueOf(timestamp))
            writableDatabase.replaceOrThrow(tableName, null, contentValues)
        } catch (e: SQLException) {
            throw DatabaseIOException(e)
        }
    }

    /**
     * Creates the pending map on first use with room for one entry. Keys match by identity, so
     * equal but distinct keys are stored apart until mergeIdentityMap folds them in.
     */
    fun putEntry(key: AttributeKey, value: Any?) {
        var pending = secondary as IdentityHashMap<AttributeKey, Any?>?
        if (pending == null) {
            pending = IdentityHashMap<AttributeKey, Any?>(1)
            secondary = pending
        }
        pending.put(key, value)
    }

    companion object {
        /**
         * Order must match the column indexes that loadEntries reads.
         */
        @JvmField
        val COLUMNS = arrayOf("name", "length", "last_touch_timestamp")

        /**
         * Blocks until this process holds an exclusive lock on a lock file in the app's files
         * directory, then returns a kind 18 holder with the channel in primary and the lock in
         * secondary for releaseLock. IOException, Error and OverlappingFileLockException are
         * logged, whatever was opened is released, and null is returned; any other throwable is
         * rethrown.
         */
        @JvmStatic
        fun acquireLock(context: Context): DispatchHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return DispatchHolder(18, channel, lock)
            } catch (e: Throwable) {
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        /**
         * Builds a kind 0 holder whose node comes from NodeFactory for the holder's source key.
         */
        @JvmStatic
        fun forHolder(holder: DataSourceHolder): DispatchHolder {
            return DispatchHolder(holder, NodeFactory.create(holder.sourceKey()))
        }
    }
}
