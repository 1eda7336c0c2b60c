/*
 * Inflates the level-choice layout and looks up each child by id. inflate creates the root and
 * passes it to the private constructor, which fills the fields one by one through
 * SudokuGamePlayBinding.find. The first missing id stops construction with a NullPointerException
 * naming it. Unlike the SortIt bindings, it does not implement ViewBinding, though it offers
 * getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.sudoku_difficulty_selection, the sudoku level choice. The
 * constructor fills every field or throws.
 */
public final class SudokuDifficultySelectionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout adLoaderLayout;

  /**
   * A LinearLayout here, so the layout's bannerAdContainer must be one too.
   */
  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvHowToPlay;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnEasy;

  @NonNull
  public final TextView btnMedium;

  @NonNull
  public final TextView btnHard;

  @NonNull
  public final TextView btnExpert;

  /**
   * Private, so inflate is the only way to obtain an instance.
   */
  private SudokuDifficultySelectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The view type is inferred from the field, so a view of another class under that id fails
    // with a ClassCastException.
    this.popupContainer = SudokuGamePlayBinding.find(rootView, R.id.popupContainer);
    this.adLoaderLayout = SudokuGamePlayBinding.find(rootView, R.id.adLoaderLayout);
    this.bannerAdContainer = SudokuGamePlayBinding.find(rootView, R.id.bannerAdContainer);
    this.ivBack = SudokuGamePlayBinding.find(rootView, R.id.ivBack);
    this.tvHowToPlay = SudokuGamePlayBinding.find(rootView, R.id.tvHowToPlay);
    this.btnContinue = SudokuGamePlayBinding.find(rootView, R.id.btnContinue);
    this.btnEasy = SudokuGamePlayBinding.find(rootView, R.id.btnEasy);
    this.btnMedium = SudokuGamePlayBinding.find(rootView, R.id.btnMedium);
    this.btnHard = SudokuGamePlayBinding.find(rootView, R.id.btnHard);
    this.btnExpert = SudokuGamePlayBinding.find(rootView, R.id.btnExpert);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuDifficultySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's top element must be a FrameLayout for this cast; with no parent given, it is
    // returned detached.
    return new SudokuDifficultySelectionBinding(
        (FrameLayout) inflater.inflate(R.layout.sudoku_difficulty_selection, null, false));
  }
}
