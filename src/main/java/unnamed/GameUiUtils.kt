package unnamed

import android.content.res.Resources
import android.widget.TextView

/** Small helpers of the TicTacToe game screens. */
object GameUiUtils {

    /** Colours [textView] with the colour resource [colorRes]; [provider] is the screen's player style. */
    @JvmStatic
    fun applyTextColor(provider: PlayerIconProvider, resources: Resources, colorRes: Int, textView: TextView) {
        textView.setTextColor(resources.getColor(colorRes))
    }

    /** The game for an analytics label: its variant key and the number of moves, e.g. "3x3_a3_m7". */
    @JvmStatic
    fun describe(controller: GameController?): String {
        if (controller == null) return "na"
        return GameAnalytics.stripTrailingUnderscores(controller.currentVariant()) + "_m" + controller.moveCount
    }
}
