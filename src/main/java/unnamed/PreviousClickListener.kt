package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType

/**
 * Kind 16: the how-to-play popup's previous-page button ([first] is the pages' layout manager,
 * [second] the popup's [HowToPlayViews]).
 * Kind 17: the sudoku settings popup's music button ([first] is a [PopupListener] holding the
 * sound status, [second] the screen): turns the sound on or off, keeps it and redraws the icon.
 */
class PreviousClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            16 -> {
                val layoutManager = first as LinearLayoutManager
                val page = layoutManager.findFirstVisibleItemPosition()
                if (page > 0) ((second as HowToPlayViews).rvHowToPlay as RecyclerView).smoothScrollToPosition(page - 1)
            }
            else -> {
                val status = first as PopupListener
                val context = view.context
                status.value = if (status.value == SettingStatus.ON) SettingStatus.OFF else SettingStatus.ON
                PlayStatsHelper.saveSetting(context, SettingType.SOUND, status.value as SettingStatus)
                (view as ImageView).setImageDrawable(
                    context.resources.getDrawable(if (status.value == SettingStatus.ON) R.drawable.sound else R.drawable.sound_disabled)
                )
            }
        }
    }
}
