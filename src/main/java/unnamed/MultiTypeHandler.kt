/*
 * Routes one object through many unrelated callback interfaces, using the integer kind and the
 * target's runtime type to decide what each call does. The call() branches open a share intent,
 * start the Sort It gameplay screen, build the Sudoku how-to-play popup, or pick Tic Tac Toe level
 * one. Most other overrides cast the target to the one type they need and forward to it. A group
 * of parse methods turns maps, lists and plain values into ProtoValue trees, recording written
 * paths in the accumulator's field mask and server-timestamp transforms in its transform list.
 * parseSetData, parseUpdateData and parseQueryValue are the entry points that create that
 * accumulator. Since the target is cast on every call, an instance must only get calls that match
 * the role it was built for; otherwise a ClassCastException is thrown.
 */
package unnamed

import android.content.Intent
import android.graphics.Region
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebViewStartUpConfig
import com.selrivio.inappmarket.ui.component.popup.SelriVioPopupView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.Level
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity
import com.selrivio.tictactoe.view.sortit.activity.SortItDifficultySelectionActivity
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity
import com.selrivio.tictactoe.view.sudoku.activity.SudokuDifficultySelectionActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.firebase_auth_api.zzaaa
import com.google.android.gms.internal.firebase_auth_api.zzaab
import com.google.android.gms.internal.firebase_auth_api.zzaad
import com.google.android.gms.internal.firebase_auth_api.zzadu
import com.google.android.gms.internal.firebase_auth_api.zzael
import com.google.android.gms.internal.firebase_auth_api.zzafd
import com.google.android.gms.internal.firebase_auth_api.zzagw
import com.google.android.gms.internal.firebase_auth_api.zzahd
import com.google.android.gms.internal.firebase_auth_api.zzahe
import com.google.android.gms.internal.firebase_auth_api.zzaix
import com.google.android.gms.internal.firebase_auth_api.zzaje
import com.google.android.gms.internal.firebase_auth_api.zzakb
import com.google.android.gms.internal.firebase_auth_api.zzaly
import com.google.android.gms.internal.games_v2.zzav
import com.google.android.gms.internal.games_v2.zzfw
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbw
import android.database.sqlite.SQLiteOpenHelper as DatabaseOpenHelper
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import androidx.sqlite.SQLiteDriver as DatabaseDriver
import androidx.sqlite.driver.AndroidSQLiteConnection as WritableDatabaseConnection
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider as SettingsEnvironment
import com.google.firebase.crashlytics.internal.settings.Settings as CrashlyticsSettings
import com.vungle.ads.nativead.NativeVideoListener
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

// `kind` selects which of the implemented roles this instance serves; `target` is the object it acts on.
@Suppress("UNCHECKED_CAST")
class MultiTypeHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : SharedCallback, Callback, SplitStrategy, SharedListener, DatabaseDriver, OnCompleteListener<Any?>,
    MenuCallback, AnimSpecProvider, NativeVideoListener, WebViewStartUpConfigBoundaryInterface,
    RemoteCall<Api.AnyClient, TaskCompletionSource<Void?>>, zzafd, zzadu, zzav, Continuation<RecaptchaTasksClient, Task<String>> {

    /**
     * Copies the given longs into a growable list used as target, with kind 5; a null array gives
     * an empty list.
     */
    constructor(values: LongArray?) : this(createLongList(values), 5)

    /**
     * Only the callback becomes the target, with kind 24; the request argument is not kept.
     */
    constructor(request: zzaad, callback: zzafd) : this(callback, 24)

    /**
     * Stores this handler in the output's field a, so the output and this handler refer to each
     * other; the writer methods below cast the target back to this output.
     */
    constructor(output: zzakb) : this(output, 26) {
        output.a = this
    }

    /**
     * The helper is only checked for null and is not stored; the action becomes the target with
     * kind 29 and is later passed to executeTask in then().
     */
    constructor(helper: RecaptchaHelper, action: RecaptchaAction) : this(action, 29) {
        Objects.requireNonNull(helper)
    }

    /**
     * Builds the target from the kind alone: kind 9 gets a DefaultHolder, kind 18 a
     * VelocityTracker2D, and every other kind a new empty Region.
     */
    constructor(kind: Int) : this(createDefaultTarget(kind), kind)

    /**
     * Kind 11; open() later asks this helper for its writable database.
     */
    constructor(helper: DatabaseOpenHelper) : this(helper, 11)

    /**
     * Only the root layout is kept as target, with kind 7; the other views are accepted and
     * dropped.
     */
    constructor(
        root: ConstraintLayout,
        imageView: ImageView,
        view: View,
        secondImageView: ImageView,
        thirdImageView: ImageView,
        textView: TextView,
    ) : this(root, 7)

    /**
     * Stores a spring spec built from the two floats and a fixed third value of 0.01f, with kind
     * 17; get() hands back this same spec.
     */
    constructor(first: Float, second: Float) : this(SpringFloatSpec(first, second, 0.01f), 17)

    /**
     * Runs the click action chosen by kind. Any kind other than 3, 6 or 10 falls into the Tic Tac
     * Toe branch, so a target of another type throws ClassCastException there.
     */
    override fun call(vararg os: Any?) {
        when (kind) {
            3 -> {
                // Kind 3 expects an ActivityHolder that wraps an Activity. The analytics event is
                // logged only after startActivity returns, so if starting the activity throws, for
                // example because no app handles the intent, the event is skipped and the error
                // goes to Crashlytics and Logcat instead.
                val activity = (target as ActivityHolder).value as android.app.Activity
                try {
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text))
                        type = "text/plain"
                    }
                    activity.startActivity(intent)
                    GameAnalytics.instance.logCategoryEvent(
                        "AppShareClick", "AppShareClick", "AppShareClick", "SettingsAppShare"
                    )
                } catch (e: Exception) {
                    // The log tag is the holder's class name, not the activity's.
                    val tag: String? = ActivityHolder::class.java.simpleName
                    val core = CrashlyticsHolder.getInstance().core
                    ErrorLogger.logException(core, e, core.workers.common)
                    Log.e(tag, "", e)
                }
            }
            6 -> {
                // Kind 6 opens gameplay straight away, with no extras on the intent.
                val activity = target as SortItDifficultySelectionActivity
                val intent = Intent(activity, SortItPuzzleGamePlayActivity::class.java)
                activity.startActivity(intent)
            }
            10 -> {
                // The event is logged before any view work, so it is recorded even when a required
                // view is missing and the code below throws.
                GameAnalytics.instance.logCategoryEvent(
                    "HowToPlayClick_Sudoku", "DifficultySelectionScreen_Sudoku", "HowToPlayClick_Sudoku",
                    "HowToPlayClick_Sudoku"
                )
                val activity = target as SudokuDifficultySelectionActivity
                // Any popup already on screen is hidden before a new one is built.
                activity.hidePopup(false)
                // Inflated against the popup container for its layout params but not attached; it
                // is attached later as the content of the popup frame.
                val view = activity.getLayoutInflater()
                    .inflate(R.layout.how_to_play_popup, activity.getBinding().popupContainer, false)
                // Id of the next required child; reported if that child is missing
                var missingId = R.id.bgHowToPlay
                // Children are looked up in a fixed order, and missingId moves forward before each
                // lookup, so the exception names the first absent child. Example: if ivNext and
                // ivPrevious exist but llDots does not, missingId is R.id.llDots when control
                // reaches the throw.
                val bgHowToPlay = ViewFinder.findChildViewById(R.id.bgHowToPlay, view)
                if (bgHowToPlay != null) {
                    // The inflated root must itself be a ConstraintLayout; it becomes the popup's
                    // content.
                    val root = view as ConstraintLayout
                    missingId = R.id.ivNext
                    val ivNext = ViewFinder.findChildViewById(R.id.ivNext, view) as ImageView?
                    if (ivNext != null) {
                        missingId = R.id.ivPrevious
                        val ivPrevious = ViewFinder.findChildViewById(R.id.ivPrevious, view) as ImageView?
                        if (ivPrevious != null) {
                            missingId = R.id.llDots
                            val llDots = ViewFinder.findChildViewById(R.id.llDots, view) as LinearLayout?
                            if (llDots != null) {
                                missingId = R.id.rvHowToPlay
                                val rvHowToPlay = ViewFinder.findChildViewById(R.id.rvHowToPlay, view) as RecyclerView?
                                if (rvHowToPlay != null) {
                                    missingId = R.id.tvHowToPlayTitle
                                    // The title is only checked for presence; it is not kept in
                                    // the view holder.
                                    if ((ViewFinder.findChildViewById(R.id.tvHowToPlayTitle, view) as TextView?) != null) {
                                        val viewHolder = HowToPlayViews(
                                            root,
                                            bgHowToPlay, ivNext, ivPrevious, llDots, rvHowToPlay,
                                        )
                                        // A second inflation creates the shared popup frame, also
                                        // unattached, which then wraps the how-to-play layout.
                                        val popupView = activity.layoutInflater.inflate(
                                            com.selrivio.inappmarket.R.layout.iam_selrivio_popup,
                                            activity.getBinding().popupContainer, false
                                        ) as SelriVioPopupView
                                        popupView.setContent(root)
                                        // getDrawable may return null; the non-null assertion
                                        // turns that into a NullPointerException.
                                        val sudokuBgDrawable =
                                            ContextCompat.getDrawable(activity, R.drawable.popup_card_bg_sudoku)!!
                                        // The close action runs a LambdaDispatcher for this
                                        // activity with kind 28.
                                        popupView.configure(
                                            sudokuBgDrawable,
                                            false, R.drawable.ic_close_btn_sudoku, 0, false, false,
                                            { LambdaDispatcher(activity, 28).invoke() },
                                        )
                                        bgHowToPlay.setBackgroundResource(R.drawable.popup_bg_bg)
                                        // Difficulty controls are disabled while the popup is
                                        // being shown.
                                        activity.setControlsEnabled(false)
                                        val adapter = HowToPlayAdapter()
                                        val layoutManager =
                                            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                                        // A horizontal list plus the PagerSnapHelper below makes
                                        // each item settle as one full page after a swipe.
                                        rvHowToPlay.layoutManager = layoutManager
                                        rvHowToPlay.adapter = adapter
                                        rvHowToPlay.isNestedScrollingEnabled = false
                                        rvHowToPlay.overScrollMode = View.OVER_SCROLL_NEVER
                                        PagerSnapHelper().attachToRecyclerView(rvHowToPlay)
                                        // One dot per adapter item. With zero items, no dots are
                                        // added, and the scroll listener, updateDots and the
                                        // next-button listener all receive size 0.
                                        val size = adapter.items.size
                                        val dots: Array<ImageView> =
                                            Array(size) { _ -> ImageView(activity) }
                                        for (j in 0 until size) {
                                            // Only the first dot starts selected; three items give
                                            // selected, unselected, unselected.
                                            dots[j].setImageDrawable(
                                                activity.resources.getDrawable(
                                                    if (j == 0) R.drawable.dot_selected
                                                    else R.drawable.dot_unselected
                                                )
                                            )
                                            // Width and height use the same dimension, so the dots
                                            // are square, with equal left and right margins and
                                            // none above or below.
                                            val width =
                                                activity.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.icon_12)
                                            val height =
                                                activity.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.icon_12)
                                            val params =
                                                LinearLayout.LayoutParams(width, height)
                                            params.setMargins(
                                                activity.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_4),
                                                0,
                                                activity.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_4),
                                                0,
                                            )
                                            (viewHolder.llDots as LinearLayout).addView(dots[j], params)
                                        }
                                        (viewHolder.rvHowToPlay as RecyclerView).addOnScrollListener(
                                            PageScrollListener(
                                                layoutManager, dots,
                                                activity, viewHolder, size,
                                            )
                                        )
                                        // Brings the dots and arrows to the page 0 state before
                                        // any scroll happens.
                                        SudokuDifficultySelectionActivity.updateDots(
                                            dots, activity,
                                            viewHolder, size, 0,
                                        )
                                        (viewHolder.ivNext as ImageView).setOnClickListener(
                                            NextClickListener(
                                                layoutManager, size, viewHolder, 1,
                                            )
                                        )
                                        (viewHolder.ivPrevious as ImageView).setOnClickListener(
                                            PreviousClickListener(
                                                16, layoutManager, viewHolder,
                                            )
                                        )
                                        // The popup is added to the container, the container is
                                        // raised above its siblings, the popup is shown and the
                                        // container made visible; the return skips the throw
                                        // below.
                                        activity.getBinding().popupContainer.addView(popupView)
                                        activity.getBinding().popupContainer.bringToFront()
                                        PopupController.show(popupView)
                                        activity.getBinding().popupContainer.visibility = View.VISIBLE
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null; getResourceName turns the id
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Every remaining kind selects level 1 directly.
                val activity = target as TicTacToeDifficultySelectionActivity
                val level = Level.LEVEL_1
                activity.selectDifficulty(level)
            }
        }
    }

    /**
     * Replaces the status with a specific numeric status when the message contains one of the
     * listed error texts. The texts are tested in the listed order, so the first match wins. A
     * null message, or one with none of the texts, passes the original status through.
     */
    override fun a(status: Status) {
        val operation = target as AuthOperation
        val message = status.statusMessage
        var result = status
        if (message != null) {
            if (message.contains("MISSING_MFA_PENDING_CREDENTIAL")) {
                result = Status(17081)
            } else if (message.contains("MISSING_MFA_ENROLLMENT_ID")) {
                result = Status(17082)
            } else if (message.contains("INVALID_MFA_PENDING_CREDENTIAL")) {
                result = Status(17083)
            } else if (message.contains("MFA_ENROLLMENT_NOT_FOUND")) {
                result = Status(17084)
            } else if (message.contains("ADMIN_ONLY_OPERATION")) {
                result = Status(17085)
            } else if (message.contains("UNVERIFIED_EMAIL")) {
                result = Status(17086)
            } else if (message.contains("SECOND_FACTOR_EXISTS")) {
                result = Status(17087)
            } else if (message.contains("SECOND_FACTOR_LIMIT_EXCEEDED")) {
                result = Status(17088)
            } else if (message.contains("UNSUPPORTED_FIRST_FACTOR")) {
                result = Status(17089)
            } else if (message.contains("EMAIL_CHANGE_NEEDS_VERIFICATION")) {
                result = Status(17090)
            }
        }
        // For response type 8 the operation is flagged as having a result before it is failed.
        if (operation.responseType == 8) {
            operation.hasResult = true
        }
        // The listener, if set, gets the mapped status, and fail() then receives that same mapped
        // status.
        val listener = operation.statusListener
        listener?.onStatus(result)
        operation.fail(result)
    }

    /**
     * The status goes to the listener before and after the credential is stored, and the operation
     * then fails with that status.
     */
    override fun b(response: zzaab) {
        val status = response.a
        val credential = response.b
        val operation = this.target as AuthOperation
        val listener = operation.statusListener
        listener?.onStatus(status)
        operation.credentialResult = credential
        val currentListener = operation.statusListener
        currentListener?.onStatus(status)
        operation.fail(status)
    }

    /**
     * After succeed() the operation must report hasResult; checkState throws IllegalStateException
     * if succeed() did not set it.
     */
    override fun c(response: zzahe) {
        val operation = this.target as AuthOperation
        operation.finalizeResponse = response
        operation.succeed()
        Preconditions.checkState(operation.hasResult, "no success or failure set on method implementation")
    }

    /**
     * Keeps the second-factor response on the operation, then fails it with the status that
     * AuthErrors gives for REQUIRES_SECOND_FACTOR_AUTH.
     */
    override fun d(response: zzaaa) {
        val operation = this.target as AuthOperation
        operation.secondFactorResponse = response
        operation.fail(AuthErrors.statusFor("REQUIRES_SECOND_FACTOR_AUTH"))
    }

    /**
     * Valid only for response type 2; any other type throws IllegalStateException before the
     * listener or the operation is touched.
     */
    override fun e(status: Status, credential: AuthCredentialInfo) {
        val operation = this.target as AuthOperation

        val responseType = operation.responseType

        val expected = (responseType == 2)

        Preconditions.checkState(expected, "Unexpected response type $responseType")

        val listener = operation.statusListener

        listener?.onStatus(status)

        operation.credentialResult = credential

        val currentListener = operation.statusListener

        currentListener?.onStatus(status)

        operation.fail(status)
    }

    /**
     * Accepts only response type 1, stores the token response and completes the operation as a
     * success.
     */
    override fun f(response: zzahd) {
        val operation = this.target as AuthOperation

        val responseType = operation.responseType

        val expected = (responseType == 1)

        Preconditions.checkState(expected, "Unexpected response type: $responseType")

        operation.tokenResponse = response

        operation.succeed()

        Preconditions.checkState(operation.hasResult, "no success or failure set on method implementation")
    }

    /**
     * Type 2 success path: the token response and account info are both stored before succeed(),
     * so both are in place when success is reported.
     */
    override fun g(response: zzahd, accountInfo: zzagw) {
        val operation = this.target as AuthOperation

        val responseType = operation.responseType

        val expected = (responseType == 2)

        Preconditions.checkState(expected, "Unexpected response type: $responseType")

        operation.tokenResponse = response

        operation.accountInfo = accountInfo

        operation.succeed()

        Preconditions.checkState(operation.hasResult, "no success or failure set on method implementation")
    }

    /**
     * The index is ignored; every index yields the spring spec given to the float constructor.
     */
    override operator fun get(index: Int): FloatAnimSpec = target as SpringFloatSpec

    /**
     * This and the next two overrides forward the boundary calls to a WebViewStartUpConfig target;
     * a null profile set is returned as an empty set.
     */
    override fun getBackgroundExecutor(): Executor = ((this.target as WebViewStartUpConfig).backgroundExecutor)

    override fun getProfileNamesToLoad(): Set<String> = ((this.target as WebViewStartUpConfig).profilesToLoadDuringStartup.orEmpty())

    override fun shouldRunUiThreadStartUpTasks(): Boolean =
        (this.target as WebViewStartUpConfig).shouldRunUiThreadStartUpTasks()

    /**
     * Both components unpacked from maximumVelocity must be strictly positive; zero, negative or
     * NaN values fail the > 0 test and are rejected. Each axis tracker is capped by its own
     * component, and the two results are packed back into one Long.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as VelocityTracker2D
        if (!(VelocityValues.getX(maximumVelocity) > 0.0f) || !(VelocityValues.getY(maximumVelocity) > 0.0f)) {
            Requirements.throwIllegalArgument(
                "maximumVelocity should be a positive value. You specified=" + VelocityValues.format(maximumVelocity)
            )
        }
        return VelocityPacking.pack(
            (tracker.xTracker as AxisVelocityTracker).calculate(VelocityValues.getX(maximumVelocity)),
            (tracker.yTracker as AxisVelocityTracker).calculate(VelocityValues.getY(maximumVelocity)),
        )
    }

    /**
     * Creates a SplitIterator that carries this strategy, the splitter and the text.
     */
    override fun iterator(splitter: TextSplitter, toSplit: CharSequence): Iterator<String> =
        SplitIterator(this, splitter, toSplit)

    /**
     * Writes the service interface token and then the telemetry data into a pooled parcel. The
     * parcel is sent as transaction code 1 with the one-way flag, so no reply parcel is passed,
     * and the finally block recycles it even if transact throws.
     */
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Void?>) {
        val service: zaa = (client as zap).service as zai

        val telemetryData = target as TelemetryData

        val parcel = android.os.Parcel.obtain().apply { writeInterfaceToken(TELEMETRY_SERVICE) }

        zac.zac(parcel, telemetryData)

        try {
            service.asBinder().transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }

        // The source completes with null right after sending, without waiting for the remote side;
        // if transact throws, the exception propagates and the source is never set.
        source.setResult(null)
    }

    /**
     * Arrays are refused up front. Other input is converted to plain maps and lists, then parsed,
     * and the result must be a map value to become ObjectData.
     */
    fun parseDocumentData(input: Any, context: ParseContext): ObjectData? {
        if (!input.javaClass.isArray) {
            val parsed = parseData(PlainTypeConverter.convert(input, ParseAccumulator.DEFAULT), context)
            // parseData returns null for a top-level delete or server-timestamp sentinel, and the
            // non-null assertion then throws.
            if (parsed!!.hasMapValue()) {
                return ObjectData(parsed)
            }
            // The following return null is reached only if fail returns normally.
            ArgumentChecks.fail(
                "Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    + input.javaClass.name
            )
            return null
        }
        ArgumentChecks.fail(
            "Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array"
        )
        return null
    }

    /**
     * Menu providers prepare the menu only while the overflow menu is closed; the mode change is
     * then passed to the toolbar's own callback, if it has one.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = this.target as Toolbar
        if (!toolbar.isOverflowMenuShowing) {
            // The menu host helper iterates its CopyOnWriteArrayList of providers over a snapshot,
            // so providers added or removed during this loop do not disturb it.
            androidx.appcompat.widget.ToolbarMenus.menuHostHelper(toolbar).onPrepareMenu(menu)
        }
        val callback = androidx.appcompat.widget.ToolbarMenus.menuBuilderCallback(toolbar)
        callback?.onMenuModeChange(menu)
    }

    fun convertAndParseData(input: Any?, context: ParseContext): ProtoValue? {
        return parseData(PlainTypeConverter.convert(input, ParseAccumulator.DEFAULT), context)
    }

    /**
     * Recursively turns a converted value into a ProtoValue. Along the way it adds each path that
     * receives a value to the accumulator's mask and each server timestamp to its transform list.
     * It returns null when a sentinel produces no value. A null path means the value sits inside
     * an array, where paths are not tracked.
     */
    fun parseData(input: Any?, context: ParseContext): ProtoValue? {
        val path = context.path as PathSegments?
        val accumulator = context.accumulator as ParseAccumulator
        if (input is Map<*, *>) {
            // An empty map still marks its path in the mask, so it writes an empty map over that
            // field; at the root, where the path is empty, nothing is added.
            if (input.isEmpty()) {
                if (path != null && !path.isEmpty()) {
                    (accumulator.fieldMask as HashSet<Any?>).add(path)
                }
                val builder = ProtoValue.newBuilder()
                builder.setMapValue(MapValueProto.defaultInstance())
                return builder.build() as ProtoValue
            }
            val mapBuilder = MapValueProto.newBuilder()
            for (entry in input.entries) {
                // Only String keys are allowed; any other key type is reported through the
                // context.
                if (entry.key !is String) {
                    throw context.createError(String.format("Non-String Map key (%s) is not allowed", entry.key))
                }
                val key = entry.key as String
                val value = entry.value
                // Inside arrays the path stays null, so fields of maps in arrays are not added to
                // the mask one by one.
                val childPath = if (path == null) null else path.appendSegment(key) as PathSegments
                val childContext = ParseContext(accumulator, childPath, false, 11)
                childContext.validatePathSegment(key)
                val parsed = parseData(value, childContext)
                // Fields that parse to null, such as delete or server-timestamp sentinels, are
                // left out of the map; their effect is carried by the mask or the transform list
                // instead.
                if (parsed != null) {
                    mapBuilder.putField(key, parsed)
                }
            }
            val builder = ProtoValue.newBuilder()
            builder.setMapValueFromBuilder(mapBuilder)
            return builder.build() as ProtoValue
        }
        if (input is FieldValueSentinel) {
            // Sentinels need a write context and a real field path; inside arrays the path is
            // null, so they are refused there.
            if (!context.isWrite()) {
                throw context.createError(input.methodName() + "() can only be used with set() and update()")
            }
            if (path == null) {
                throw context.createError(input.methodName() + "() is not currently supported inside arrays")
            }
            if (input is DeleteSentinel) {
                val dataSource = accumulator.dataSource
                // Data source 2, which parseSetData uses, lets a delete just mark its path in the
                // mask and add no value.
                if (dataSource == 2) {
                    (accumulator.fieldMask as HashSet<Any?>).add(path)
                    return null
                }
                // Data source 3, which parseUpdateData uses, handles top-level deletes before
                // parsing, so a delete that reaches this point is nested and is refused.
                if (dataSource == 3) {
                    Checks.check(
                        path.segments.size > 0,
                        "FieldValue.delete() at the top level should have already been handled."
                    )
                    throw context.createError("FieldValue.delete() can only appear at the top level of your update data")
                }
                throw context.createError("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()")
            }
            // A sentinel that is neither delete nor server timestamp is reported through
            // Checks.fail.
            if (input !is ServerTimestampSentinel) {
                Checks.fail("Unknown FieldValue type: %s", input.javaClass.name)
                throw NullPointerException()
            }
            (accumulator.fieldTransforms as ArrayList<Any?>).add(FieldTransformEntry(path, ServerTimestampOp.INSTANCE))
            // A server timestamp adds a transform for its path and no value.
            return null
        }
        // Every concrete value from here on, including lists and null, marks its path in the mask.
        if (path != null) {
            (accumulator.fieldMask as HashSet<Any?>).add(path)
        }
        if (input is List<*>) {
            // A list directly inside another list is refused unless the data source is 5; each
            // element is parsed with a null path and the array-element flag set.
            if (context.arrayElement && accumulator.dataSource != 5) {
                throw context.createError("Nested arrays are not supported")
            }
            val arrayBuilder = ArrayValueProto.newBuilder()
            for (element in input) {
                var parsed = parseData(element, ParseContext(accumulator, null, true, 11))
                // An element that parses to null is stored as an explicit null value, so array
                // positions stay aligned.
                if (parsed == null) {
                    val builder = ProtoValue.newBuilder()
                    builder.setNullValue()
                    parsed = builder.build() as ProtoValue
                }
                arrayBuilder.addValue(parsed)
            }
            val builder = ProtoValue.newBuilder()
            builder.setArrayValue(arrayBuilder)
            return builder.build() as ProtoValue
        }
        // Null is tested only after the map, sentinel and list cases, and it encodes as the shared
        // null value.
        if (input == null) {
            return ValueEncoder.NULL_VALUE
        }
        // Java arrays are refused; callers must pass a List.
        if (input.javaClass.isArray) {
            throw context.createError("Arrays are not supported; use a List instead")
        }
        if (input is com.google.firebase.firestore.DocumentReference) {
            val refDatabase = input.firestore.databaseId
            val database = this.target as DatabaseIdentity
            // A document reference is accepted only when its database equals the target identity;
            // otherwise the message names both projectId/databaseName pairs.
            if (refDatabase.equals(database)) {
                return ValueEncoder.referenceValue(input)
            }
            throw context.createError(
                TextBuilders.startBuilder(
                    "Document reference is for database ", refDatabase.projectId, "/", refDatabase.databaseName,
                    " but should be for database "
                ).append(database.projectId).append("/").append(database.databaseName).toString()
            )
        }
        if (input is PipelineExpression) {
            throw context.createError("Pipeline expressions are not supported user objects")
        }
        // All other values go to the encoder; an IllegalArgumentException from it becomes a parse
        // error that names the class.
        try {
            return ValueEncoder.encode(input)
        } catch (e: IllegalArgumentException) {
            throw context.createError("Unsupported type: " + input.javaClass.name)
        }
    }

    /**
     * Every item selection is reported as not handled.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean = false

    /**
     * Kind 12 turns a finished Task into a coroutine resume. The exception is checked first, so a
     * failed task resumes with failure; a cancelled task with no exception cancels the
     * continuation; otherwise the task's result resumes it.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> {
                val continuation = target as kotlinx.coroutines.CancellableContinuation<Any?>
                val exception = task.exception
                if (exception == null) {
                    if (task.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        continuation.resumeWith(Result.success(task.result))
                    }
                } else {
                    continuation.resumeWith(Result.failure(exception))
                }
            }
            else -> {
                // Other kinds copy the outcome into the forwarder's completion source; on failure
                // the exception is passed to zzfw.a first, and setException requires it to be
                // non-null.
                val forwarder = target as TaskForwarder
                val successful = task.isSuccessful
                val source = forwarder.completionSource as TaskCompletionSource<Any?>
                if (successful) {
                    source.setResult(task.result)
                } else {
                    val exception = task.exception
                    zzfw.a(exception)
                    source.setException(exception!!)
                }
            }
        }
    }

    /**
     * The five video callbacks forward to the bridge's ad callback; onVideoEnd reports completion.
     */
    override fun onVideoEnd() {
        (this.target as NativeAdBridge).adCallback.onVideoComplete()
    }

    override fun onVideoMute() {
        (this.target as NativeAdBridge).adCallback.onVideoMute()
    }

    override fun onVideoPause() {
        (this.target as NativeAdBridge).adCallback.onVideoPause()
    }

    override fun onVideoPlay() {
        (this.target as NativeAdBridge).adCallback.onVideoPlay()
    }

    override fun onVideoUnmute() {
        (this.target as NativeAdBridge).adCallback.onVideoUnmute()
    }

    /**
     * The file name is ignored; every open returns a connection over the helper's writable
     * database.
     */
    override fun open(fileName: String): DatabaseConnection =
        WritableDatabaseConnection((target as DatabaseOpenHelper).writableDatabase)

    /**
     * Entry point for set() data: data source 2 with an empty root path, so nested deletes only
     * mark the mask, and the top-level result must be a map.
     */
    fun parseSetData(input: Any): ParsedData {
        val accumulator = ParseAccumulator(2, 19)
        val fieldMask = accumulator.fieldMask as HashSet<Any?>
        val fieldTransforms = accumulator.fieldTransforms as ArrayList<Any?>
        val data = parseDocumentData(input, ParseContext(accumulator, PathSegments.EMPTY, false, 11))
        return ParsedData(data, FieldMaskSet(fieldMask), Collections.unmodifiableList(fieldTransforms))
    }

    /**
     * Entry point for query values: data source 4 is not a write, so sentinels are refused; the
     * checks then require that a value came out and that no transforms were recorded.
     */
    fun parseQueryValue(input: Any?): ProtoValue? {
        val accumulator = ParseAccumulator(4, 19)
        val parsed = convertAndParseData(input, ParseContext(accumulator, PathSegments.EMPTY, false, 11))
        Checks.check(parsed != null, "Parsed data should not be null.")
        Checks.check(
            (accumulator.fieldTransforms as ArrayList<Any?>).isEmpty(),
            "Field transforms should have been disallowed."
        )
        return parsed
    }

    /**
     * Forwards to the wrapped target, casting the argument to zzahd; an argument of another type
     * throws ClassCastException.
     */
    override fun r(zzael: zzael) {
        (target as zzafd).r(zzael as zzahd)
    }

    /**
     * Only settings_version 3 uses the versioned transform; any other version logs an error and
     * falls back to default values. A missing settings_version makes getInt throw JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): CrashlyticsSettings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = FallbackSettingsTransform(19)
        } else {
            transform = VersionedSettingsTransform(15)
        }
        // The target is the current-time provider passed to the chosen transform.
        return transform.buildFromJson(target as SettingsEnvironment, json)
    }

    /**
     * Takes alternating field and value entries for update(), and an odd count fails the check.
     * Example: ["score", 1, "name", delete] puts score=1 in the data and mask, and adds name to
     * the mask with no value.
     */
    fun parseUpdateData(fieldsAndValues: ArrayList<Any?>): ParsedData {
        Checks.check(
            fieldsAndValues.size % 2 == 0,
            "Expected fieldAndValues to contain an even number of elements"
        )
        val accumulator = ParseAccumulator(3, 19)
        val fieldMask = accumulator.fieldMask as HashSet<Any?>
        val root: BasePathSegments? = PathSegments.EMPTY
        val data = ObjectData()
        val iterator = fieldsAndValues.iterator()
        while (iterator.hasNext()) {
            val field = iterator.next()
            // next() is called twice per loop; the even-count check guarantees that a value
            // follows every field.
            val value = iterator.next()
            val isString = field is String
            Checks.check(isString || field is FieldPathRef, "Expected argument to be String or FieldPath.")
            val fieldPath = if (isString) {
                FieldPathRef.parse(field as String).path
            } else {
                (field as FieldPathRef).path
            }
            // Deletes are caught here, before parseData, so at the top level they only add their
            // path to the mask.
            if (value is DeleteSentinel) {
                fieldMask.add(fieldPath)
                continue
            }
            val childPath: PathSegments? = if (root == null) {
                null
            } else {
                root.appendPath(fieldPath) as PathSegments
            }
            val childContext = ParseContext(accumulator, childPath, false, 11)
            // Each segment of the full path is validated before the value is parsed.
            if (childPath != null) {
                for (i in 0 until childPath.segments.size) {
                    childContext.validatePathSegment(childPath.segmentAt(i))
                }
            }
            // A value that parses to null, such as a server timestamp, leaves only its transform
            // in the accumulator, with no mask entry or data here.
            val parsed = convertAndParseData(value, childContext)
            if (parsed != null) {
                fieldMask.add(fieldPath)
                data.set(fieldPath, parsed)
            }
        }
        return ParsedData(
            data,
            FieldMaskSet(fieldMask),
            Collections.unmodifiableList(accumulator.fieldTransforms as ArrayList<Any?>)
        )
    }

    /**
     * On success, the stored action is run on the obtained client. A zzbw failure is logged at
     * info level and replaced by a successful result, so the caller carries on. Any other failure
     * is passed on as a failed task.
     */
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        if (task.isSuccessful) {
            return task.result.executeTask(target as RecaptchaAction)
        }
        val exception = task.exception
        Preconditions.checkNotNull(exception)
        if (exception is zzbw) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            return Tasks.forResult("")
        }
        return Tasks.forException(exception!!)
    }

    /**
     * Sets the target Region to the rectangle given by the bounds' four edges.
     */
    fun setRegion(bounds: IntBounds) {
        (target as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * A zzaje value goes to output.o; anything else is cast to zzaly for output.h, and a value of
     * another type throws ClassCastException.
     */
    @Throws(IOException::class)
    fun writeBytesOrMessage(fieldNumber: Int, value: Any?) {
        val isBytes = value is zzaje
        val output = target as zzakb
        if (isBytes) {
            output.o(fieldNumber, value as zzaje)
            return
        }
        output.h(fieldNumber, value as zzaly)
    }

    /**
     * Calls the output in a fixed order: t with the field number and 2, then s with the value of
     * message.c(schema); after that, the schema writes the message back through this handler.
     */
    @Throws(IOException::class)
    fun writeMessageField(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val message = value as zzaix
        val output = target as zzakb
        output.t(fieldNumber, 2)
        output.s(message.c(schema))
        schema.writeTo(message, this)
    }

    /**
     * Forwards the string to the wrapped target unchanged.
     */
    override fun zza(s: String?) {
        (target as zzafd).zza(s)
    }

    companion object {
        /**
         * Interface token written at the start of the telemetry parcel, ahead of the data.
         */
        private const val TELEMETRY_SERVICE = "com.google.android.gms.common.internal.service.IClientTelemetryService"

        // Copies the given values into a new growable list; null yields an empty list
        private fun createLongList(values: LongArray?): GrowableLongList {
            // The new list has capacity copy.size and size 0, so index is 0 and the values land at
            // the start.
            val list: GrowableLongList
            if (values != null) {
                val copy = Arrays.copyOf(values, values.size)
                list = GrowableLongList(copy.size)
                val index = list.size
                if (index < 0) {
                    ListErrors.throwIndexOutOfBounds("")
                    throw NullPointerException()
                }
                if (copy.size != 0) {
                    val required = copy.size + index
                    var content = list.content
                    if (content.size < required) {
                        // Grows to the larger of the required size and 1.5 times the current
                        // capacity; for example, capacity 4 needing 10 grows to 10, and capacity 4
                        // needing 5 grows to 6.
                        content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                        list.content = content
                    }
                    val currentSize = list.size
                    if (index != currentSize) {
                        // Shifts existing elements right when inserting before the end; on a fresh
                        // list index equals the size, so this step is skipped.
                        ArrayCopies.copyInto(content, content, copy.size + index, index, currentSize)
                    }
                    ArrayCopies.copyInto(copy, content, index, 0, copy.size)
                    // The size is raised only after the copy, so the list never reports elements
                    // that have not been written yet.
                    list.size += copy.size
                }
            } else {
                list = GrowableLongList()
            }
            return list
        }

        private fun createDefaultTarget(kind: Int): Any {
            return when (kind) {
                9 -> DefaultHolder(19)
                18 -> VelocityTracker2D()
                else -> Region()
            }
        }
    }
}
