package unnamed

import android.view.View

/** Finds views in an inflated layout that has no binding class. */
object BindingUtils {

    /** The view with [id] in [root], or null when the layout has none. */
    @JvmStatic
    fun <T : View> findView(id: Int, root: View): T? = ViewFinder.findChildViewById(id, root) as T?
}
