package common

/**
 * Links the app opens in a browser.
 */
object AppLinks {
    /** The same privacy policy page that the Sudoku settings link opens. */
    @JvmStatic
    fun privacyPolicyUrl(): String = "https://www.appmaker.example/policy.html"
}
