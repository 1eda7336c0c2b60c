package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity;

/** The buttons of the SortIt win popup: mode 0 plays the same board again, mode 1 the next one. */
public final class ResultButtonListener implements View.OnClickListener {
    public final SortItResultBinding binding;
    public final SortItPuzzleGamePlayActivity activity;
    public final int mode;

    public ResultButtonListener(SortItResultBinding binding, SortItPuzzleGamePlayActivity activity, int mode) {
        this.binding = binding;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            new RestartClickCallback(activity, 1).call();
        } else {
            new NextPuzzleClickCallback(activity).call();
        }
    }
}
