package store

import android.content.Context

/**
 * Stand-in for the app store's billing connection, which is not available here: the store is
 * never ready, and every purchase answers unpaid, so nothing can be bought through it.
 */
class ProductStore private constructor(val context: Context) {
    val isReady: Boolean get() = false

    /**
     * Buys [productId]: billing answers with the signed purchase record (JSON, signature), or null
     * while unpaid. Every purchase answers unpaid here; when a test sets [paid], the record carries
     * no signature, as no store key exists here.
     */
    fun purchase(productId: String): Pair<String, String>? =
        if (paid) Pair("{\"productId\":\"$productId\"}", "") else null

    companion object {
        /** Set by tests only: billing answers paid. */
        @JvmField
        var paid = false

        @JvmStatic
        fun forContext(context: Context): ProductStore = ProductStore(context.applicationContext)
    }
}
