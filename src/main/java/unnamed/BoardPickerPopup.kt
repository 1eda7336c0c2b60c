/*
 * Builds the board theme list in code and places it, wrapped in a ScrollView, into the container,
 * replacing whatever the container held. show makes one row per supported board with its image and
 * title, and marks the current board selected with a different title colour. A tap on any row
 * calls select, which stores that board, empties the container, reports the picker hidden and
 * refreshes the screen's board title.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.product.BoardTheme
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity

/**
 * The board theme picker over the selection screen: one row per board theme, the selected one
 * marked. A tap selects that board and closes the picker; [onVisibilityChanged] is told when the
 * picker shows and hides.
 */
class BoardPickerPopup(
    private val activity: TicTacToeDifficultySelectionActivity,
    private val container: ViewGroup,
    private val onVisibilityChanged: (Boolean) -> kotlin.Unit,
) {
    fun show() {
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(BoardTheme.selectedBoard().popupCardBG())
        }
        // Each board image is a square four times the padding_16 dimension, for example 64 px when
        // that dimension is 16 px.
        val size = activity.resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_16) * 4
        for (board in BoardTheme.supportedInventoryItemList()) {
            val row = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                isSelected = board == BoardTheme.selectedBoard()
                setOnClickListener { select(board) }
            }
            row.addView(ImageView(activity).apply { setImageResource(board.productImage()) }, size, size)
            row.addView(TextView(activity).apply {
                text = board.productTitle()
                // row.isSelected was set just above, so the selected board's title uses
                // primary_dark and every other title uses white.
                setTextColor(activity.resources.getColor(if (row.isSelected) R.color.primary_dark else R.color.white))
            })
            list.addView(row)
        }
        container.removeAllViews()
        container.addView(ScrollView(activity).apply { addView(list) })
        onVisibilityChanged(true)
    }

    private fun select(board: BoardTheme) {
        // The selection is stored first, then the picker is removed, and only then is the activity
        // asked to update its title.
        BoardTheme.selectBoard(board)
        container.removeAllViews()
        onVisibilityChanged(false)
        activity.updateBoardThemeTitle()
    }
}
