/*
 * Routes a click to one of fifteen branches chosen by the actionId fixed at construction, all
 * acting on the shared SudokuGamePlayActivity. Most branches build a SudokuEventHandler,
 * SudokuGamePlayCallback or SudokuActionCallback paired with a small integer index. Each then
 * passes a lambda that calls it to ViewUtils.bindClick, together with a view from one of the
 * activity's bindings. Branch 3 first checks hasMoves. Branch 7 instead launches a view intent and
 * logs an analytics event. Several buttons share one handler class with different indices, so the
 * class and index in each case must stay matched to its view.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity;

import java.util.WeakHashMap;

public final class SudokuGameClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick. Values 0 to 13 have their own case, and any other value,
	 * negatives included, falls to the default pause-button branch.
	 */
	public final int actionId;
	public final SudokuGamePlayActivity activity;

	public SudokuGameClickListener(SudokuGamePlayActivity activity, int actionIndex) {
		this.actionId = actionIndex;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int actionId = this.actionId;
		SudokuGamePlayActivity activity = this.activity;
		// Main-screen views come from viewBinding(), while popup views come from pauseBinding,
		// secondChanceBinding, resultBinding or leaveBinding. Each of those popup fields must be
		// non-null when its branch runs, or reading its view throws NullPointerException.
		switch (actionId) {
			case 0:
				int defaultMistakes = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap = ViewUtils.viewMap;
				SudokuEventHandler eraseHandler = new SudokuEventHandler(activity, 1);
				ViewUtils.bindClick(activity.viewBinding().btnErase, activity, () -> { eraseHandler.call(); return null; });
				break;
			case 1:
				int defaultMistakes1 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap1 = ViewUtils.viewMap;
				SudokuGamePlayCallback notesHandler = new SudokuGamePlayCallback(activity, 1);
				ViewUtils.bindClick(activity.viewBinding().btnNotes, activity, () -> { notesHandler.call(); return null; });
				break;
			case 2:
				int defaultMistakes2 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap2 = ViewUtils.viewMap;
				SudokuActionCallback hintListener = new SudokuActionCallback(activity, 1);
				ViewUtils.bindClick(activity.viewBinding().btnHint, activity, () -> { hintListener.call(); return null; });
				break;
			case 3:
				// With no recorded moves, no handler is passed to bindClick; the user only sees
				// the no_move_to_undo toast.
				if (!activity.hasMoves) {
					String resString = activity.getResources().getString(R.string.no_move_to_undo);
					Toast.makeText(activity, resString, Toast.LENGTH_SHORT).show();
				} else {
					WeakHashMap viewMap3 = ViewUtils.viewMap;
					SudokuGamePlayCallback undoHandler = new SudokuGamePlayCallback(activity, 2);
					ViewUtils.bindClick(activity.viewBinding().btnUndo, activity, () -> { undoHandler.call(); return null; });
				}
				break;
			case 4:
				int defaultMistakes3 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap4 = ViewUtils.viewMap;
				SudokuEventHandler spaceHandler = new SudokuEventHandler(activity, 0);
				ViewUtils.bindClick(activity.viewBinding().btnSettings, activity, () -> { spaceHandler.call(); return null; });
				break;
			case 5:
				int defaultMistakes4 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap5 = ViewUtils.viewMap;
				// The statistics text lives in the pause popup, so this branch depends on
				// pauseBinding, just like case 12.
				PausePopupBinding menuBinding = activity.pauseBinding;
				SudokuEventHandler aceMissileHandler = new SudokuEventHandler(activity, 4);
				ViewUtils.bindClick(menuBinding.getStatisticsText(), activity, () -> { aceMissileHandler.call(); return null; });
				break;
			case 6:
				int defaultMistakes5 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap6 = ViewUtils.viewMap;
				SecondChancePopupBinding secondChanceBinding = activity.secondChanceBinding;
				// SudokuEventHandler uses indices 0 to 4 across these branches, each on a
				// different view: settings 0, erase 1, second chance 2, continue 3 and statistics
				// 4.
				SudokuEventHandler aceMissileHandler2 = new SudokuEventHandler(activity, 2);
				ViewUtils.bindClick(secondChanceBinding.btnSecondChance, activity, () -> { aceMissileHandler2.call(); return null; });
				break;
			case 7:
				int defaultMistakes6 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				// The policy page opens through an ACTION_VIEW intent. startActivity throws
				// ActivityNotFoundException when no app can handle the intent, and the analytics
				// event is then not logged.
				Uri uri = Uri.parse("https://www.appmaker.example/policy.html");
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				activity.startActivity(intent);
				GameAnalytics.instance.logCategoryEvent("PrivacyPolicyClick_Sudoku", "GamePlayScreen_Sudoku",
						"PrivacyPolicyClick_Sudoku", "PrivacyPolicyClic_Sudoku");
				break;
			case 8:
				int defaultMistakes7 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap8 = ViewUtils.viewMap;
				ResultLayoutBinding resultBinding = activity.resultBinding;
				SudokuEventHandler colorSelectHandler = new SudokuEventHandler(activity, 3);
				ViewUtils.bindClick(resultBinding.tvContinueCta, activity, () -> { colorSelectHandler.call(); return null; });
				break;
			case 9:
				int defaultMistakes8 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap9 = ViewUtils.viewMap;
				ResultLayoutBinding resultBinding2 = activity.resultBinding;
				SudokuActionCallback resultListener = new SudokuActionCallback(activity, 3);
				ViewUtils.bindClick(resultBinding2.clAllStatistics, activity, () -> { resultListener.call(); return null; });
				break;
			case 10:
				int defaultMistakes9 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap10 = ViewUtils.viewMap;
				// leaveBinding is a BackPopupBinding. Its first option button gets
				// SudokuGamePlayCallback index 3, the same class that notes, undo, resume and home
				// use with indices 1, 2, 4 and 0.
				BackPopupBinding boardBinding = activity.leaveBinding;
				SudokuGamePlayCallback undoHandlerLate = new SudokuGamePlayCallback(activity, 3);
				ViewUtils.bindClick(boardBinding.optionOneBtn, activity, () -> { undoHandlerLate.call(); return null; });
				break;
			case 11:
				int defaultMistakes10 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap11 = ViewUtils.viewMap;
				SecondChancePopupBinding secondChanceBinding2 = activity.secondChanceBinding;
				// SudokuActionCallback appears with indices 0 for pause, 1 for hint, 2 for use
				// gems and 3 for all statistics.
				SudokuActionCallback secondChanceListener = new SudokuActionCallback(activity, 2);
				ViewUtils.bindClick(secondChanceBinding2.clUseGems, activity, () -> { secondChanceListener.call(); return null; });
				break;
			case 12:
				int defaultMistakes11 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap12 = ViewUtils.viewMap;
				PausePopupBinding pauseBinding = activity.pauseBinding;
				SudokuGamePlayCallback pauseHandler = new SudokuGamePlayCallback(activity, 4);
				ViewUtils.bindClick(pauseBinding.tvResumeGame, activity, () -> { pauseHandler.call(); return null; });
				break;
			case 13:
				int defaultMistakes12 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap13 = ViewUtils.viewMap;
				SudokuGamePlayCallback actionPauseHandler = new SudokuGamePlayCallback(activity, 0);
				ViewUtils.bindClick(activity.viewBinding().btnHome, activity, () -> { actionPauseHandler.call(); return null; });
				break;
			default:
				// Reached for any actionId above 13 or below 0, binding the main pause button.
				int defaultMistakes13 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap14 = ViewUtils.viewMap;
				SudokuActionCallback gameOverPanelListener = new SudokuActionCallback(activity, 0);
				ViewUtils.bindClick(activity.viewBinding().btnPause, activity, () -> { gameOverPanelListener.call(); return null; });
				break;
		}
	}
}
