/*
 * Wraps the inflated statistics layout: inflate builds the view tree with no parent, casts its
 * root to FrameLayout and hands it to the private constructor. The constructor looks up each child
 * view once by id through SudokuGamePlayBinding.find and stores it in a final field. Callers then
 * read the public fields and put getRoot on screen. The class does not implement ViewBinding and
 * offers only inflate, with no bind over an existing view.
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
 * Holds the views of R.layout.sudoku_game_statistics, the sudoku statistics screen. The
 * constructor fills every field or throws.
 */
public final class SudokuGameStatisticsBinding {
  /**
   * The inflated root; every lookup in the constructor starts from it, and getRoot hands back this
   * same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLoaderViewRoot;

  @NonNull
  public final ImageView ivBackSudoku;

  @NonNull
  public final LinearLayout gamesStatisticsGametime;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final TextView tvEasyGameStatistics;

  @NonNull
  public final TextView tvMediumGameStatistics;

  @NonNull
  public final TextView tvHardGameStatistics;

  @NonNull
  public final TextView tvExpertGameStatistics;

  @NonNull
  public final TextView tvGameStatisticsGameTotal;

  @NonNull
  public final TextView tvGameStatisticsGameWon;

  @NonNull
  public final TextView tvGameStatisticsGameWinRate;

  @NonNull
  public final TextView tvGameStatisticsGameWinNoMistakes;

  @NonNull
  public final TextView tvGameStatisticsGameWinWithMistakes;

  @NonNull
  public final TextView tvGameStatisticsGameBest;

  @NonNull
  public final TextView tvGameStatisticsGameAvg;

  /**
   * Private, so inflate is the only way in; each field is assigned exactly once from rootView, in
   * declaration order.
   */
  private SudokuGameStatisticsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.adLoaderViewRoot = SudokuGamePlayBinding.find(rootView, R.id.adLoaderViewRoot);
    this.ivBackSudoku = SudokuGamePlayBinding.find(rootView, R.id.ivBackSudoku);
    this.gamesStatisticsGametime = SudokuGamePlayBinding.find(rootView, R.id.gamesStatisticsGametime);
    this.bannerAdContainer = SudokuGamePlayBinding.find(rootView, R.id.bannerAdContainer);
    this.tvEasyGameStatistics = SudokuGamePlayBinding.find(rootView, R.id.tvEasyGameStatistics);
    this.tvMediumGameStatistics = SudokuGamePlayBinding.find(rootView, R.id.tvMediumGameStatistics);
    this.tvHardGameStatistics = SudokuGamePlayBinding.find(rootView, R.id.tvHardGameStatistics);
    this.tvExpertGameStatistics = SudokuGamePlayBinding.find(rootView, R.id.tvExpertGameStatistics);
    this.tvGameStatisticsGameTotal = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameTotal);
    this.tvGameStatisticsGameWon = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameWon);
    this.tvGameStatisticsGameWinRate = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameWinRate);
    this.tvGameStatisticsGameWinNoMistakes = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameWinNoMistakes);
    this.tvGameStatisticsGameWinWithMistakes = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameWinWithMistakes);
    this.tvGameStatisticsGameBest = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameBest);
    this.tvGameStatisticsGameAvg = SudokuGamePlayBinding.find(rootView, R.id.tvGameStatisticsGameAvg);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing null as the parent means the root's layout_ attributes are not resolved against any
   * container, so the container it is later added to decides its layout params.
   */
  @NonNull
  public static SudokuGameStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
    return new SudokuGameStatisticsBinding(
        (FrameLayout) inflater.inflate(R.layout.sudoku_game_statistics, null, false));
  }
}
