package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.sudoku_second_chance_popup, shown at the last allowed mistake: the
 * level and time, lives for gems (clUseGems) and the way home (btnSecondChance).
 */
public final class SecondChancePopupBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clUseGems;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvGemsMessage;

  @NonNull
  public final TextView btnSecondChance;

  private SecondChancePopupBinding(@NonNull ConstraintLayout root) {
    this.root = root;
    this.clContent = SudokuGamePlayBinding.find(root, R.id.clContent);
    this.clUseGems = SudokuGamePlayBinding.find(root, R.id.clUseGems);
    this.tvLevelName = SudokuGamePlayBinding.find(root, R.id.tvLevelName);
    this.tvTime = SudokuGamePlayBinding.find(root, R.id.tvTime);
    this.tvMessage = SudokuGamePlayBinding.find(root, R.id.tvMessage);
    this.tvGemsMessage = SudokuGamePlayBinding.find(root, R.id.tvGemsMessage);
    this.btnSecondChance = SudokuGamePlayBinding.find(root, R.id.btnSecondChance);
  }

  /** Inflates the popup with [parent]'s layout parameters, not attached: the popup frame adds it. */
  @NonNull
  public static SecondChancePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return new SecondChancePopupBinding(
        (ConstraintLayout) inflater.inflate(R.layout.sudoku_second_chance_popup, parent, false));
  }
}
