package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a sudoku popup that stops the clock: the pause popup
 * (R.layout.sudoku_show_pause_game_popup, built with the views it binds) or the settings popup
 * (R.layout.sudoku_settings_popup_view, whose views are set one by one). Back resumes the game
 * while its root is attached.
 */
class PausePopupBinding() {
    lateinit var root: View
    lateinit var rootLayout: ConstraintLayout
    lateinit var bgPauseGameView: View
    lateinit var tvDifficultyName: TextView
    lateinit var tvResumeGame: TextView
    lateinit var tvTimeCounting: TextView

    var container: View? = null
    var musicIcon: View? = null
    var statisticsText: View? = null
    var privacyText: View? = null
    var headingText: View? = null

    constructor(
        root: ConstraintLayout,
        bgPauseGameView: View,
        rootLayout: ConstraintLayout,
        tvDifficultyName: TextView,
        tvResumeGame: TextView,
        tvTimeCounting: TextView
    ) : this() {
        this.root = root
        this.bgPauseGameView = bgPauseGameView
        this.rootLayout = rootLayout
        this.tvDifficultyName = tvDifficultyName
        this.tvResumeGame = tvResumeGame
        this.tvTimeCounting = tvTimeCounting
    }
}
