package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity;

import java.util.List;
import java.util.WeakHashMap;

/**
 * One listener class serves many views; actionId selects the branch, and any value outside 0 to 13
 * runs the home-button branch.
 */
public final class SudokuGameClickListener implements View.OnClickListener {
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
		// Most branches do not act directly. They pass the view, the activity and a newly built
		// handler to ViewUtils.bindClick, so the handler class together with its small index
		// decides what the click does.
		switch (actionId) {
			case 0:
				int defaultMistakes = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap = ViewUtils.viewMap;
				UndoHandler eraseHandler = new UndoHandler(activity, 1);
				ViewUtils.bindClick(activity.getBinding().eraseButton, activity, eraseHandler);
				break;
			case 1:
				int defaultMistakes1 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap1 = ViewUtils.viewMap;
				AceMissileHandler notesHandler = new AceMissileHandler(activity, 1);
				ViewUtils.bindClick(activity.getBinding().notesButton, activity, notesHandler);
				break;
			case 2:
				int defaultMistakes2 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap2 = ViewUtils.viewMap;
				GameOverPanelListener hintListener = new GameOverPanelListener(activity, 1);
				ViewUtils.bindClick(activity.getBinding().hintButton, activity, hintListener);
				break;
			case 3:
				// Undo is passed on only when activity.hasMoves is true. Otherwise a short toast
				// shows no_move_to_undo and nothing else runs.
				if (!activity.hasMoves) {
					String resString = activity.getResources().getString(R.string.no_move_to_undo);
					Toast.makeText(activity, resString, Toast.LENGTH_SHORT).show();
				} else {
					WeakHashMap viewMap3 = ViewUtils.viewMap;
					UndoHandler undoHandler = new UndoHandler(activity, 2);
					ViewUtils.bindClick(activity.getBinding().undoButton, activity, undoHandler);
				}
				break;
			case 4:
				int defaultMistakes3 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap4 = ViewUtils.viewMap;
				UndoHandler spaceHandler = new UndoHandler(activity, 0);
				ViewUtils.bindClick(activity.getBinding().space, activity, spaceHandler);
				break;
			case 5:
				int defaultMistakes4 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap5 = ViewUtils.viewMap;
				DialogBinding menuBinding = activity.menuBinding;
				AceMissileHandler aceMissileHandler = new AceMissileHandler(activity, 4);
				// Casts like this one require the binding field to hold that view type. If it
				// holds another type, a ClassCastException is thrown at click time.
				ViewUtils.bindClick((TextView) menuBinding.secondaryButton, activity, aceMissileHandler);
				break;
			case 6:
				int defaultMistakes5 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap6 = ViewUtils.viewMap;
				SecondChanceBinding secondChanceBinding = activity.secondChanceBinding;
				AceMissileHandler aceMissileHandler2 = new AceMissileHandler(activity, 2);
				ViewUtils.bindClick(secondChanceBinding.button, activity, aceMissileHandler2);
				break;
			case 7:
				int defaultMistakes6 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				List entries = SharedData.entries;
				Uri uri = Uri.parse("https://www.appmaker.example/policy.html");
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				// If no installed app handles ACTION_VIEW for this URI, startActivity throws
				// ActivityNotFoundException, and the log call below is then skipped.
				activity.startActivity(intent);
				GameLogger.instance.logCategoryEvent("PrivacyPolicyClick_Sudoku", "GamePlayScreen_Sudoku",
						"PrivacyPolicyClick_Sudoku", "PrivacyPolicyClic_Sudoku");
				break;
			case 8:
				int defaultMistakes7 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap8 = ViewUtils.viewMap;
				ResultBinding resultBinding = activity.resultBinding;
				AceMissileHandler colorSelectHandler = new AceMissileHandler(activity, 3);
				ViewUtils.bindClick((TextView) resultBinding.diamondBanner, activity, colorSelectHandler);
				break;
			case 9:
				int defaultMistakes8 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap9 = ViewUtils.viewMap;
				ResultBinding resultBinding2 = activity.resultBinding;
				GameOverPanelListener resultListener = new GameOverPanelListener(activity, 3);
				ViewUtils.bindClick((ConstraintLayout) resultBinding2.container, activity, resultListener);
				break;
			case 10:
				int defaultMistakes9 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap10 = ViewUtils.viewMap;
				BoardBinding boardBinding = activity.boardBinding;
				UndoHandler undoHandlerLate = new UndoHandler(activity, 3);
				ViewUtils.bindClick(boardBinding.closeIcon, activity, undoHandlerLate);
				break;
			case 11:
				int defaultMistakes10 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap11 = ViewUtils.viewMap;
				SecondChanceBinding secondChanceBinding2 = activity.secondChanceBinding;
				GameOverPanelListener secondChanceListener = new GameOverPanelListener(activity, 2);
				ViewUtils.bindClick((ConstraintLayout) secondChanceBinding2.container, activity, secondChanceListener);
				break;
			case 12:
				int defaultMistakes11 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap12 = ViewUtils.viewMap;
				DialogBinding pauseBinding = activity.pauseBinding;
				UndoHandler pauseHandler = new UndoHandler(activity, 4);
				ViewUtils.bindClick((TextView) pauseBinding.primaryButton, activity, pauseHandler);
				break;
			case 13:
				int defaultMistakes12 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap13 = ViewUtils.viewMap;
				AceMissileHandler actionPauseHandler = new AceMissileHandler(activity, 0);
				ViewUtils.bindClick(activity.getBinding().pauseButton, activity, actionPauseHandler);
				break;
			// Reached for id 14 and also for any unexpected id, so a wrong index silently behaves
			// as the home button.
			default:
				int defaultMistakes13 = SudokuGamePlayActivity.DEFAULT_MISTAKES;
				WeakHashMap viewMap14 = ViewUtils.viewMap;
				GameOverPanelListener gameOverPanelListener = new GameOverPanelListener(activity, 0);
				ViewUtils.bindClick(activity.getBinding().homeButton, activity, gameOverPanelListener);
				break;
		}
	}
}
