package unnamed;

import java.util.ArrayList;

/**
 * The SortIt model as a paused game saves it: the starting numbers, the tiles and the blank.
 */
public final class AiData {
    public ArrayList<Integer> initialState;
    public int[] tiles;
    public int blankCol;
    public int blankRow;
}
