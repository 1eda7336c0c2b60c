package theme

import com.selrivio.sdk.entity.SDKTheme

/**
 * The popup look of the hub, taken from the app's SDK theme.
 */
class ThemeConfig(private val theme: SDKTheme) {
    fun popupBackgroundRes(): Int = theme.popupBG
    fun headerBackgroundRes(): Int = theme.popupFG
    fun textColorRes(): Int = theme.popupPrimaryTextColor
    fun closeIconRes(): Int = theme.btnClose

    companion object {
        @JvmStatic
        fun current(): ThemeConfig = ThemeConfig(SDKTheme.Builder().build())
    }
}
