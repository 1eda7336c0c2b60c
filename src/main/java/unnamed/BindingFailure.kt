package unnamed

/** A screen's layout lacks a view that it binds. */
object BindingFailure {
    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)
}
