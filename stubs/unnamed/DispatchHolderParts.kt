// Stand-ins for the library internals that the merged unnamed.DispatchHolder calls under these
// names (no served library has them so): Compose UI's layout-node lookup, view-to-window matrices
// and text-editing buffer, kotlinx.serialization's serializer cache entries, Firebase's auth-token
// and instance-id listener types, the Crashlytics analytics-event receiver, Play in-app review's
// local flow handle, media3's cache file row, and the ad SDK's interstitial and rewarded load
// callbacks. Each has only the members DispatchHolder uses, doing that work in process.
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference

// Compose UI: layout nodes by their source key.
interface NodeProvider {
    fun getNode(): NodeHolder
}

class NodeHolder(val key: Any?)

object NodeFactory {
    @JvmStatic
    fun create(key: Any?): NodeHolder = NodeHolder(key)
}

class DataSourceHolder(private val key: Any?) {
    fun sourceKey(): Any? = key
}

// Compose UI: alignment lines' state, copied from a shared template.
class AlignmentState() {
    var bias = 0f

    constructor(other: AlignmentState) : this() {
        bias = other.bias
    }

    companion object {
        /** The template: an AlignmentState and ten zero offsets. */
        @JvmField
        val defaultHolder = DispatchHolder(23, AlignmentState(), LongArray(10))
    }
}

class FlagHolder

// Compose UI: a view's transform to the window, as 4x4 matrices of 16 floats in column order.
interface ViewMatrixCalculator {
    fun computeTransform(view: View, fArr: FloatArray)
}

object MatrixOps {
    @JvmStatic
    fun reset(m: FloatArray) {
        for (i in 0 until 16) m[i] = if (i % 5 == 0) 1f else 0f
    }

    /** m = m x translation(x, y). */
    @JvmStatic
    fun translate(m: FloatArray, x: Float, y: Float) {
        for (row in 0 until 4) m[12 + row] += m[row] * x + m[4 + row] * y
    }
}

object MatrixMath {
    /** target = target x other. */
    @JvmStatic
    fun preConcat(target: FloatArray, other: FloatArray) {
        val result = FloatArray(16)
        for (col in 0 until 4) for (row in 0 until 4) {
            var sum = 0f
            for (k in 0 until 4) sum += target[k * 4 + row] * other[col * 4 + k]
            result[col * 4 + row] = sum
        }
        result.copyInto(target)
    }
}

object MatrixConvert {
    /** The 3x3 android.graphics.Matrix as a 4x4 matrix. */
    @JvmStatic
    fun fromAndroid(matrix: android.graphics.Matrix, out: FloatArray) {
        val v = FloatArray(9)
        matrix.getValues(v)
        out.fill(0f)
        out[0] = v[0]; out[1] = v[3]; out[3] = v[6]
        out[4] = v[1]; out[5] = v[4]; out[7] = v[7]
        out[10] = 1f
        out[12] = v[2]; out[13] = v[5]; out[15] = v[8]
    }
}

// Compose UI text input: the edit buffer, its commands and the resulting value.
interface TextEdit {
    fun applyTo(buffer: EditBuffer)
}

class GapTextBuffer(text: String) {
    val builder = StringBuilder(text)
    fun length(): Int = builder.length
    override fun toString(): String = builder.toString()
}

class EditBuffer(text: String) {
    val gapBuffer: Any = GapTextBuffer(text)
    var selectionStart = text.length
    var selectionEnd = text.length
    var compositionRange: Long? = null
    fun composition(): Long? = compositionRange
}

class StyledText(val text: String) {
    override fun toString(): String = text
}

class TextValue(val text: StyledText, val selection: Long, val composition: Any?)

/** A text range packed into one long: start in the high half, end in the low half. */
class PackedRange(val packed: Long)

object TextSpans {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    @JvmStatic
    fun start(packed: Long): Int = (packed shr 32).toInt()

    @JvmStatic
    fun end(packed: Long): Int = (packed and 0xffffffffL).toInt()

    @JvmStatic
    fun isReversed(packed: Long): Boolean = start(packed) > end(packed)

    @JvmStatic
    fun minOf(packed: Long): Int = minOf(start(packed), end(packed))

    @JvmStatic
    fun maxOf(packed: Long): Int = maxOf(start(packed), end(packed))

    @JvmStatic
    fun describe(packed: Long): String = "TextRange(" + start(packed) + ", " + end(packed) + ")"
}

object CollectionText {
    /** Appends the items, one a line through [transform], at most [limit] of them. */
    @JvmStatic
    fun joinTo(items: List<*>, out: StringBuilder, transform: (Any?) -> CharSequence, limit: Int) {
        items.take(limit).forEachIndexed { i, item ->
            if (i > 0) out.append('\n')
            out.append(transform(item))
        }
        if (items.size > limit) out.append("\n...")
    }
}

/** Formats one edit command of a failed batch; the one that failed is marked. */
class CommandFormatter(val kind: Int, private val failed: TextEdit?, val holder: Any?) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = (if (item === failed) " > " else "   ") + item.toString()
}

// Compose UI: attributes keyed by identity.
class AttributeKey(val name: String)

class KeyedAttributes(val data: Map<*, *>)

class BiMapSnapshot(val kind: Int, val forward: Map<*, *>, val reverse: Map<*, *>)

// kotlinx.serialization: cached serializers by type.
interface ValueSerializer

class TypeRef(val type: Class<*>)

class CachedSerializer(val serializer: ValueSerializer)

class SoftRefHolder(@JvmField var reference: SoftReference<Any?> = SoftReference(null))

object CoreUtils {
    @JvmStatic
    fun javaClassOf(ref: TypeRef): Class<*> = ref.type

    /** Runs [task] on the main thread, as the coroutine the library launches would. */
    @JvmStatic
    fun launch(scope: Any?, context: Any?, start: Any?, task: Runnable, mask: Int): Any? {
        Handler(Looper.getMainLooper()).post(task)
        return null
    }
}

object ScopeFactory {
    @JvmStatic
    fun create(owner: Any?): Any? = owner
}

// Firebase: auth tokens and instance-id tokens.
interface TokenListener {
    fun onTokenResult(token: Any?)
    fun onNewToken(token: String?) {}
}

interface TokenProvider {
    fun getToken(forceRefresh: Boolean, listener: TokenListener)
}

interface AuthTokenSource

/** Hands out the access token it was given. */
class AuthTokenSourceImpl(private val token: String?) : AuthTokenSource {
    fun getAccessToken(forceRefresh: Boolean): Task<Any?> = Tasks.forResult(token)
}

/** Kind 0 passes a token on, kind 1 a failure (as no token). */
class TokenResultForwarder(private val listener: TokenListener, private val kind: Int) :
    OnSuccessListener<Any?>, OnFailureListener {
    override fun onSuccess(result: Any?) = listener.onTokenResult(if (kind == 0) result else null)
    override fun onFailure(e: Exception) = listener.onTokenResult(null)
}

/** A provider that becomes available later; handlers asked for it before then wait for it. */
class FirebaseDispatcher {
    private var provider: Any? = null
    private val waiting = ArrayList<ProviderReadyHandler>()

    fun whenAvailable(handler: ProviderReadyHandler) {
        val ready = provider
        if (ready != null) handler.onAvailable(ready) else waiting.add(handler)
    }

    fun provide(value: Any) {
        provider = value
        waiting.forEach { it.onAvailable(value) }
        waiting.clear()
    }
}

/** Stores the provider, once available, in the holder's reference. */
class ProviderReadyHandler(private val holder: DispatchHolder, val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun onAvailable(provider: Any?) {
        (holder.secondary as AtomicReference<Any?>).set(provider)
    }
}

class AppHandle(val appContext: Context) {
    var deleted = false

    fun verifyState() {
        check(!deleted) { "FirebaseApp was deleted" }
    }
}

class StoredToken(val value: Any?)

class TokenResult(val token: String?)

class TokenListenerHolder(val listener: TokenListener)

// Crashlytics: analytics events handed to a receiver.
interface EventReceiver {
    fun onEvent(params: Bundle, name: String)
}

/** Keeps the analytics events Crashlytics marked as its own ("clx"). */
class CrashlyticsReceiver : EventReceiver {
    val events = ArrayList<String>()
    override fun onEvent(params: Bundle, name: String) {
        events.add(name)
    }
}

// Data sources: a context-bound source over a base one.
interface DataSourceBase

interface SourceFactory {
    fun createDataSource(): DataSourceBase
}

class ContextDataSource(val context: Context, val base: DataSourceBase) : DataSourceBase

/** A default data source factory, also the receiver of the events that are not Crashlytics'. */
class KindDispatcher(val kind: Int) : EventReceiver {
    fun createDataSource(): DataSourceBase = object : DataSourceBase {}
    override fun onEvent(params: Bundle, name: String) {
        Log.d("KindDispatcher", "event $name")
    }
}

// Fragments: a cancelled animator.
interface CancelListener {
    fun onCancel()
}

// Play in-app review: the local flow and its handle.
interface ReviewHandle

class ReviewHandleImpl(val pendingIntent: PendingIntent, val isNoOp: Boolean) : ReviewHandle

interface ReviewFlowManager {
    fun requestReviewFlow(): Task<*>
    fun launchReviewFlow(activity: Activity, pl: ReviewHandle): Task<Void?>
}

// media3's cache: one file's row.
class FileMetadata(val length: Long, val lastTouchTimestamp: Long)

// Content capture: a view's autofill id.
class AutofillIdCompat(val value: Any)

object ViewSupport {
    @JvmStatic
    fun getAutofillIdCompat(view: View): AutofillIdCompat = AutofillIdCompat(view.autofillId)
}

object ContentCaptureSupport {
    @JvmStatic
    fun newAutofillId(session: ContentCaptureSession, parent: AutofillId, virtualId: Long): AutofillId =
        session.newAutofillId(parent, virtualId)
}

// Ads: the interstitial and rewarded loaders' callbacks.
interface InterstitialResultListener {
    fun onInterstitialResult(z1: Boolean)
}

interface AdLoadListener {
    fun onAdLoaded(o: Any?)
    fun onAdFailedToLoad(ru: AdLoadError)
}

class LoadedInterstitial
class LoadedRewarded

/** Holds the last ad it loaded, or the last load error. */
open class AdLoaderState {
    var ad: Any? = null
    var lastError: AdLoadError? = null
}

class InterstitialAdLoader : AdLoaderState()
class RewardedAdLoader : AdLoaderState()

class AdLoadedTask(private val loader: AdLoaderState, private val ad: Any?, val continuation: Any?, val kind: Int) : Runnable {
    override fun run() {
        loader.ad = ad
        loader.lastError = null
    }
}

class AdFailureTask(private val error: AdLoadError, private val loader: InterstitialAdLoader, val context: Context, val continuation: Any?, val kind: Int) : Runnable {
    override fun run() {
        loader.ad = null
        loader.lastError = error
    }
}

class RewardedAdFailureTask(private val loader: RewardedAdLoader, private val error: AdLoadError, val context: Context, val continuation: Any?) : Runnable {
    override fun run() {
        loader.ad = null
        loader.lastError = error
    }
}
