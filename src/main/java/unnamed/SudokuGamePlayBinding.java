/*
 * Inflates the sudoku play layout and binds its children by id. inflate builds the root without a
 * parent and hands it to the private constructor, which resolves thirty views in a fixed order
 * through find. find is package-private and static, so SudokuDifficultySelectionBinding resolves
 * its views the same way and fails the same way on a missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.view.sudoku.board.BoardView;

/**
 * Holds the views of R.layout.sudoku_game_play, the sudoku play screen. The constructor fills
 * every field or throws.
 */
public final class SudokuGamePlayBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout adLoaderLayout;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * A custom BoardView, so the layout must declare that class at this id or the assignment fails.
   */
  @NonNull
  public final BoardView sudokuBoard;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvLivesLeft;

  @NonNull
  public final ImageView ivGems;

  /**
   * Three life icons are kept as separate fields, so code that shows lives must address each one
   * by name.
   */
  @NonNull
  public final ImageView ivLife1;

  @NonNull
  public final ImageView ivLife2;

  @NonNull
  public final ImageView ivLife3;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final TextView tvUndo;

  /**
   * btnUndo is a LinearLayout, unlike the TextView buttons, and its icon and label are also bound
   * as ivUndo and tvUndo.
   */
  @NonNull
  public final LinearLayout btnUndo;

  @NonNull
  public final TextView btnErase;

  @NonNull
  public final TextView btnHint;

  @NonNull
  public final TextView btnNotes;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final TextView btnSettings;

  /**
   * Nine digit buttons are kept as separate fields rather than an array, so any loop over them has
   * to list them.
   */
  @NonNull
  public final TextView btnNumber1;

  @NonNull
  public final TextView btnNumber2;

  @NonNull
  public final TextView btnNumber3;

  @NonNull
  public final TextView btnNumber4;

  @NonNull
  public final TextView btnNumber5;

  @NonNull
  public final TextView btnNumber6;

  @NonNull
  public final TextView btnNumber7;

  @NonNull
  public final TextView btnNumber8;

  @NonNull
  public final TextView btnNumber9;

  /**
   * Lookups run top to bottom, so when several ids are missing the exception names only the first
   * one in this order.
   */
  private SudokuGamePlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.popupContainer = find(rootView, R.id.popupContainer);
    this.adLoaderLayout = find(rootView, R.id.adLoaderLayout);
    this.adContainer = find(rootView, R.id.adContainer);
    this.sudokuBoard = find(rootView, R.id.sudokuBoard);
    this.chronometer = find(rootView, R.id.chronometer);
    this.tvLevelName = find(rootView, R.id.tvLevelName);
    this.tvGems = find(rootView, R.id.tvGems);
    this.tvLivesLeft = find(rootView, R.id.tvLivesLeft);
    this.ivGems = find(rootView, R.id.ivGems);
    this.ivLife1 = find(rootView, R.id.ivLife1);
    this.ivLife2 = find(rootView, R.id.ivLife2);
    this.ivLife3 = find(rootView, R.id.ivLife3);
    this.ivUndo = find(rootView, R.id.ivUndo);
    this.tvUndo = find(rootView, R.id.tvUndo);
    this.btnUndo = find(rootView, R.id.btnUndo);
    this.btnErase = find(rootView, R.id.btnErase);
    this.btnHint = find(rootView, R.id.btnHint);
    this.btnNotes = find(rootView, R.id.btnNotes);
    this.btnPause = find(rootView, R.id.btnPause);
    this.btnHome = find(rootView, R.id.btnHome);
    this.btnSettings = find(rootView, R.id.btnSettings);
    this.btnNumber1 = find(rootView, R.id.btnNumber1);
    this.btnNumber2 = find(rootView, R.id.btnNumber2);
    this.btnNumber3 = find(rootView, R.id.btnNumber3);
    this.btnNumber4 = find(rootView, R.id.btnNumber4);
    this.btnNumber5 = find(rootView, R.id.btnNumber5);
    this.btnNumber6 = find(rootView, R.id.btnNumber6);
    this.btnNumber7 = find(rootView, R.id.btnNumber7);
    this.btnNumber8 = find(rootView, R.id.btnNumber8);
    this.btnNumber9 = find(rootView, R.id.btnNumber9);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast needs the layout's top element to be a FrameLayout; inflating with a null parent
    // and attachToRoot false returns that element detached.
    return new SudokuGamePlayBinding((FrameLayout) inflater.inflate(R.layout.sudoku_game_play, null, false));
  }

  @NonNull
  static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches rootView's children and their descendants, not rootView itself,
    // and returns null when no view has the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full name, for example com.selrivio.tictactoe:id/btnHint, so the
      // message identifies the missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
