package unnamed

/**
 * The given elements that are not null, in order.
 */
fun <T : Any> listOfNonNull(vararg elements: T?): List<T> = elements.filterNotNull()
