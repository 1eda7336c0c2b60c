package font

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.selrivio.tictactoe.R

/**
 * Puts the app's bold font on text views, or the platform's bold one when the font cannot be
 * loaded.
 */
object TypefaceHelper {
    @JvmStatic
    fun applyTypeface(textView: TextView, context: Context) {
        textView.typeface = ResourcesCompat.getFont(context, R.font.selrivio_font_bold) ?: Typeface.DEFAULT_BOLD
    }
}
