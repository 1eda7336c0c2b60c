/*
 * A single class stands in for many unrelated callback and adapter interfaces, and each instance
 * serves one purpose picked by the constructor that built it. That constructor fixes [kind] and
 * fills [target]. Most methods cast [target] to the one type they need, so calling a method meant
 * for another purpose fails with ClassCastException. Only call and get branch on [kind]. The
 * child-diff methods b, d, q and getIndex treat [target] as the index and report to the
 * accumulator with code 1 for a removed child, 2 for an added one and 4 for a changed one. Other
 * methods forward to the wrapped object.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.t
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.view.activity.GameStatsActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException

// Shared implementation of several callbacks; [kind] selects the behaviour and [target] holds the wrapped object.
class AdapterWrapper(i: Int, c: Char) : nf6, dz1, OnCompleteListener<Any?>, d6, Callback, tm4, ta5, x04, bc7, q85 {
    /**
     * Set once by the constructor used: 13 for the layout constructor, 0 for the EditText one, 12
     * for the stream one, 22 for the Int one, otherwise the value passed in.
     */
    val kind: Int = i
    /**
     * Its runtime type depends on how the wrapper was built, and the methods rely on that type
     * through their casts.
     */
    var target: Any? = null

    constructor(o: Any?, i: Int) : this(i, '\u0000') {
        target = o
    }

    /**
     * Only the second ConstraintLayout is kept; the first layout and the two views are not stored.
     */
    constructor(layout: ConstraintLayout, b: ConstraintLayout, view: ImageView, view1: TextView) : this(13, '\u0000') {
        target = b
    }

    constructor(text: EditText) : this(0, 'A') {
        target = b06(text)
    }

    constructor(stream: InputStream) : this(12, '\u0000') {
        target = ep0(stream, fp0.a)
    }

    /**
     * Wraps a new IntArray of length i2, whose entries start at zero.
     */
    constructor(i2: Int) : this(22, '\u0000') {
        target = et0.d(IntArray(i2))
    }

    /**
     * Only kind 9 gets a value; any other kind leaves target null.
     */
    constructor(b: Byte, i: Int) : this(i, '\u0000') {
        target = when (i) {
            9 -> hv0.d()
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun requestItem(wrapper: AdapterWrapper, i: Int): kn3 {
            val b = wrapper.target as io3
            val h = dv0.v()
            val ek = h?.e()
            val h1 = dv0.H(h)
            val value: eo3
            try {
                value = b.f.value as eo3
            } finally {
                dv0.P(h, h1, ek)
            }
            return b.p.a(i, value.j, b.d, gm3(i, value))
        }

        @JvmStatic
        fun create(o: Any?): AdapterWrapper? {
            if (o != null) {
                return AdapterWrapper(o, 11)
            }
            xm0.h("instance cannot be null")
            return null
        }
    }

    /**
     * The detach callback and clearAnimation run before the view is removed, while the child still
     * exists. If no child is at i, only removeViewAt runs.
     */
    fun removeItemAt(i: Int) {
        val b = target as RecyclerView
        val childAt = b.getChildAt(i)
        if (childAt != null) {
            b.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        b.removeViewAt(i)
    }

    fun applyState(z: Boolean) {
        val b = target as o04
        b.k0.z(b.P, z)
    }

    /**
     * The path is "/" plus h.d. With a non-null byte array, flag o is set and "?" plus the bb0.d.c
     * encoding of the bytes is appended. The request goes to l while holding the lock on l.v.
     */
    fun sendRequest(ca: ca4, bs: ByteArray?) {
        iy4.c()
        try {
            var str: String? = "/" + (target as tp4).h.d
            if (bs != null) {
                (target as tp4).o = true
                str = str + "?" + bb0.d.c(bs)
            }
            synchronized((target as tp4).l.v) {
                (target as tp4).l.i(ca, str)
            }
        } finally {
            iy4.a.javaClass
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun a(key: String?): Any? {
        return (target as lz1).d(key, null)
    }

    /**
     * An empty node is returned as is. Otherwise a copy keeps c and b and replaces a with
     * a.b(indexedChildKey).
     */
    override fun b(childNode: k33, indexedChildKey: jm4): k33 {
        if (childNode.a.isEmpty()) {
            return childNode
        }
        return k33(childNode.a.b(indexedChildKey), childNode.c, childNode.b)
    }

    override fun c(): AdapterWrapper {
        return this
    }

    /**
     * Kind 8 finishes the stats activity. Kind 25 logs the update-dismiss event and dismisses the
     * popup. Every other kind calls the wrapped ActionCallback with 0 and then logs the
     * ask-me-later event.
     */
    override fun call(vararg os: Any?) {
        when (kind) {
            8 -> (target as GameStatsActivity).finish()
            25 -> {
                val b1 = GameAnalytics.instance
                b1.logSelectContent(
                    "PopupAppUpdateDismissClick",
                    "PopupAppUpdateDismissClick",
                    "PopupAppUpdateDismissClick"
                )
                PopupUtils.dismiss(target as ViewGroup, true)
            }
            else -> {
                (target as ActionCallback).call(0)
                GameAnalytics.instance.logCategoryEvent(
                    "AppRateNudgeAskMeLaterClick_SettingsRate",
                    "AppRateNudgeAskMeLaterClick_SettingsRate",
                    "AppRateNudgeAskMeLaterClick_SettingsRate",
                    "AppRateNudgeAskMeLaterClick_SettingsRate"
                )
            }
        }
    }

    /**
     * Returns newChild unchanged and only reports differences. For example, old {a, b} and new
     * {b', c} report 1 for a, 4 for b and 2 for c. Removals are found by walking the old children,
     * and additions and changes by walking the new ones. The second walk is skipped when t1() is
     * true for the new node.
     */
    override fun d(oldChild: k33, newChild: k33, optChangeAccumulator: pl4?): k33 {
        val b = target as e33
        o34.F(
            "Can't use IndexedNode that doesn't have filter's index",
            newChild.c == b
        )
        val nodeC = newChild.a
        if (optChangeAccumulator != null) {
            val nodeB = oldChild.a
            (nodeB as Iterable<gh4>).forEach { namedNode ->
                if (!nodeC.m0(namedNode.a)) {
                    val childKey = namedNode.a
                    val k = k33.c(namedNode.b)
                    optChangeAccumulator.z(kn0(1, k, childKey, null, null))
                }
            }
            if (!nodeC.t1()) {
                (nodeC as Iterable<gh4>).forEach { namedNode ->
                    val childKey = namedNode.a
                    val childNewNode = namedNode.b
                    if (nodeB.m0(childKey)) {
                        val childOldNode = nodeB.f(childKey)
                        if (childOldNode != childNewNode) {
                            val k = k33.c(childNewNode)
                            val k2 = k33.c(childOldNode)
                            optChangeAccumulator.z(kn0(4, k, childKey, null, k2))
                        }
                    } else {
                        val k = k33.c(childNewNode)
                        optChangeAccumulator.z(kn0(2, k, childKey, null, null))
                    }
                }
            }
        }
        return newChild
    }

    /**
     * The frame event is posted with the surface and the current elapsedRealtime only when a
     * handler exists. S0 becomes true either way.
     */
    override fun e() {
        val b = target as m54
        sl5.q(b.P0)
        val w = b.E0
        val surface: Surface = b.P0
        val handler: Handler? = w.a
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(e71(w, surface, elapsedRealtime, 3))
        }
        b.S0 = true
    }

    override fun f() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    /**
     * Codes 6, 7 and 8 are logged as errors, with o passed as the Throwable. Other codes are
     * logged at debug level, and 9 or any unlisted code logs an empty message. The receiver's
     * result code is set for every code.
     */
    override fun g(i: Int, o: Any?) {
        var msg = ""
        when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> { "" }
        }.also { msg = it }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", msg, o as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * Kind 11 returns the stored object. Any other kind expects target to be another
     * AdapterWrapper holding a Context, and builds a new rv3 on every call.
     */
    override fun get(): Any? {
        when (kind) {
            11 -> return target
            else -> {
                val b = (target as AdapterWrapper).target as Context
                val instance = rv3(b)
                return instance
            }
        }
    }

    override fun getIndex(): e33 {
        return target as e33
    }

    override fun h(c74: c74): d74? {
        return null
    }

    override fun i(i: Int) {
    }

    override fun j(): Boolean {
        return false
    }

    override fun k(c74: c74, bitmap: Bitmap?, map: Map<*, *>?) {
        (target as mz3).p(c74, bitmap, map, pb1.u(bitmap))
    }

    fun acquire(sr: sr1) {
    }

    override fun m() {
        (target as m54).F0(0, 1)
    }

    suspend fun collectTo(ao: ao0) {
        val b = target as jd6
        b.collect(ao)
        at7.b()
    }

    /**
     * f(true) and the lookup in lm both run under lm's lock, so no other holder of that lock can
     * run between them. A null lookup gives null, otherwise the value is wrapped as xh0(it, 2).
     */
    fun commitAndGet(): xh0? {
        val b = target as u8
        val lm = b.e as lm1
        val jm = synchronized(lm) {
            b.f(true)
            lm.g((b.c as im1).a)
        }
        return jm?.let { xh0(it, 2) }
    }

    /**
     * Keys and values are taken from the same map, so index i in both arrays refers to one entry.
     * Granted becomes 0 and denied becomes -1, the platform's permission codes; for example
     * {CAMERA=true, MIC=false} gives [0, -1]. The oldest pending request in C receives the result.
     * If there is no pending request, or its fragment is not found, only a warning is logged.
     */
    override fun onActivityResult(o: Any?) {
        val map = o as Map<String, Boolean>
        val b = target as t
        val strArray = map.keys.toTypedArray()
        val valueList = map.values.toList()
        val intArray = IntArray(valueList.size)
        for (i in valueList.indices) {
            intArray[i] = if (valueList[i]) 0 else -1
        }
        val request = b.C.pollFirst() as uh2?
        if (request == null) {
            Log.w(
                "FragmentManager",
                "No permissions were requested for $this"
            )
            return
        }
        val str = request.a
        val id = request.b
        val fragmentFragmentWithId: Fragment? = b.c.c(str)
        if (fragmentFragmentWithId == null) {
            Log.w(
                "FragmentManager",
                "Permission request result delivered for unknown Fragment $str"
            )
            return
        }
        fragmentFragmentWithId.onRequestPermissionsResult(id, strArray, intArray)
    }

    /**
     * Counting down releases whoever waits on the latch. The task's outcome is not inspected.
     */
    override fun onComplete(task: Task<Any?>) {
        val b = target as CountDownLatch
        val store: vw2 = FirebaseInstanceId.i
        b.countDown()
    }

    /**
     * Reports and applies a change only when the child's value at affectedPath or its emptiness
     * differs. Otherwise originalChild is returned untouched.
     */
    override fun q(
        originalChild: k33,
        changedChildKey: tp0,
        changedChildNewNode: jm4,
        affectedPath: zw4,
        filterNode: sm4?,
        optChangeAccumulator: pl4?
    ): k33 {
        val b = target as e33
        o34.F("The index must match the filter", originalChild.c == b)
        val nodeL = originalChild.a
        val childOldNode = nodeL.f(changedChildKey)
        if (childOldNode.L(affectedPath) != changedChildNewNode.L(affectedPath) || childOldNode.isEmpty() != changedChildNewNode.isEmpty()) {
            if (optChangeAccumulator != null) {
                if (changedChildNewNode.isEmpty()) {
                    if (nodeL.m0(changedChildKey)) {
                        val q = k33.c(childOldNode)
                        optChangeAccumulator.z(kn0(1, q, changedChildKey, null, null))
                    } else {
                        // An empty new child whose key is absent is allowed only when the node is
                        // a leaf; otherwise the check fails.
                        o34.F(
                            "A child remove without an old child only makes sense on a leaf node",
                            nodeL.t1()
                        )
                    }
                } else if (childOldNode.isEmpty()) {
                    val q = k33.c(changedChildNewNode)
                    optChangeAccumulator.z(kn0(2, q, changedChildKey, null, null))
                } else {
                    val q = k33.c(changedChildNewNode)
                    val q2 = k33.c(childOldNode)
                    optChangeAccumulator.z(kn0(4, q, changedChildKey, null, q2))
                }
            }
            // A leaf cannot hold children, so removing one from it leaves the node as it was.
            if (nodeL.t1() && changedChildNewNode.isEmpty()) {
                return originalChild
            }
            return originalChild.d(changedChildKey, changedChildNewNode)
        }
        return originalChild
    }

    fun getConfig(): ij2? {
        return null
    }

    fun getError(): DrmSessionException {
        return target as DrmSessionException
    }

    fun getUuid(): UUID {
        val uUID = oj0.a
        return uUID
    }

    fun getState(): Int {
        return 1
    }

    /**
     * Below API 27 the notification is skipped without any error.
     */
    fun notifyViewVisibilityChanged(view: View, notifyView: Int, alwaysBeEnabled: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (target as AutofillManager).notifyViewVisibilityChanged(view, notifyView, alwaysBeEnabled)
        }
    }

    /**
     * The list is not used. The method returns only when c is empty; its first element makes it
     * throw whatever ks7.e builds.
     */
    fun addTo(list: ArrayList<*>) {
        val iterator = (target as t32).c.iterator()
        if (iterator.hasNext()) {
            throw ks7.e(iterator)
        }
    }

    /**
     * A null key throws, and the message lists the values. Each value passes through dv0.i before
     * it is added. An absent key with no values creates no entry, so the map never gains an empty
     * collection.
     */
    fun putAll(o: Any?, vararg os: Any?) {
        val asList = listOf<Any?>(*os)
        val b = target as hv0
        if (o == null) {
            throw NullPointerException("null key in entry: null=" + asList.joinToString(", ", "[", "]"))
        }
        val jv = b[o] as MutableCollection<Any?>?
        if (jv != null) {
            asList.iterator().forEach {
                dv0.i(o, it)
                jv.add(it)
            }
        } else {
            if (asList.iterator().hasNext()) {
                val jv2 = jv0.d()
                asList.iterator().forEach {
                    dv0.i(o, it)
                    jv2.add(it)
                }
                b.put(o, jv2)
            }
        }
    }

    /**
     * The backing array goes back to the shared pool only while the pool's counter plus the array
     * size stays below nv.a. The counter then grows by half the size, for example 4096 for an
     * 8192-byte array, and the check and update happen under the pool's lock.
     */
    fun recycleBuffer() {
        val b = target as ep0
        val wi = wi0.c
        val array = b.c.array()
        synchronized(wi0.c) {
            if (wi0.c.b + array.size < nv.a) {
                wi0.c.b += array.size / 2
                (wi0.c.a.addLast(array))
            }
        }
    }

    fun release(sr: sr1) {
    }
}
