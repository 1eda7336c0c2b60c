/*
 * Maps one fixed action code to a call on the Sudoku game activity. Code 0 logs a pause analytics
 * event and shows the pause popup, 1 logs a hint event and calls useHint(false), and 2 refills
 * lives. Any other code calls handlePopupAction(6). The arguments passed to call do not affect
 * which branch runs.
 */
package unnamed;

import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity;

import java.util.Objects;

public final class SudokuActionCallback implements Callback {

    public final int action;
    public final SudokuGamePlayActivity activity;

    public SudokuActionCallback(SudokuGamePlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void call(Object... args) {
        // A null varargs array throws NullPointerException, while an empty array passes.
        Objects.requireNonNull(args);
        switch (action) {
            case 0:
                GameAnalytics.instance.logCategoryEvent("GamePauseGamePlay_Sudoku", "GamePauseGamePlay_Sudoku", "GamePauseGamePlay_Sudoku", "GamePauseGamePlay_Sudoku");
                int i = SudokuGamePlayActivity.DEFAULT_MISTAKES;
                activity.showPausePopup();
                break;
            case 1:
                GameAnalytics.instance.logCategoryEvent("HintClickGamePlay_Sudoku", "HintClickGamePlay_Sudoku", "HintClickGamePlay_Sudoku", "HintClickGamePlay_Sudoku");
                int i1 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
                activity.useHint(false);
                break;
            case 2:
                int i2 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
                activity.refillLives();
                break;
            default:
                // Negative codes and codes above 2 all land here.
                activity.handlePopupAction(6);
        }
    }
}
