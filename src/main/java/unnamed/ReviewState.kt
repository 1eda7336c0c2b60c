package unnamed

/** The early in-app review rule that fired on the game being played ("" when none). */
object ReviewState {
    @JvmStatic
    var earlyReviewType: String = ""
}
