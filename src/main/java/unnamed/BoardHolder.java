package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The two views a board controller draws into: boardLayout holds the block and hint views, and
 * boardContainer, its parent, holds the board overlay.
 */
public final class BoardHolder {
    public final ViewGroup boardContainer;
    public final View boardLayout;

    public BoardHolder(ViewGroup boardContainer, View boardLayout) {
        this.boardContainer = boardContainer;
        this.boardLayout = boardLayout;
    }
}
