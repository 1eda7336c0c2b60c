package store

import android.content.Context

/**
 * Stand-in for the app store's billing connection, which is not available here: the store is
 * never ready, so nothing can be bought through it.
 */
class ProductStore private constructor(val context: Context) {
    val isReady: Boolean get() = false

    companion object {
        @JvmStatic
        fun forContext(context: Context): ProductStore = ProductStore(context.applicationContext)
    }
}
