package unnamed;

import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Writes one bundled set into the puzzle database: parses the set's JSON into the game's holder
 * and inserts the puzzles it builds. kind 16 is WaterSort, 17 UnblockIt, 18 Sudoku. Returns true
 * when the set held puzzles and they went to the database, false for an empty set.
 */
public final class PuzzleInserter implements Function2<Object, Object, Object> {
    public final int kind;

    public PuzzleInserter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object seed, Object json) {
        String text = (String) json;
        switch (kind) {
            case 16: {
                List puzzles = new Gson().fromJson(text, com.selrivio.tictactoe.model.watersort.CachedPuzzleHolder.class).buildPuzzles();
                if (puzzles.isEmpty()) {
                    return false;
                }
                com.selrivio.tictactoe.db.watersort.PuzzleDao.INSTANCE.insertPuzzles(puzzles);
                return true;
            }
            case 17: {
                List puzzles = new Gson().fromJson(text, com.selrivio.tictactoe.model.unblockit.DefaultPuzzleHolder.class).buildPuzzles();
                if (puzzles.isEmpty()) {
                    return false;
                }
                com.selrivio.tictactoe.db.unblockit.PuzzleDao.INSTANCE.insertPuzzles(puzzles);
                return true;
            }
            default: {
                List puzzles = new Gson().fromJson(text, com.selrivio.tictactoe.model.sudoku.CachedPuzzleHolder.class).buildPuzzles();
                if (puzzles.isEmpty()) {
                    return false;
                }
                com.selrivio.tictactoe.db.sudoku.PuzzleDao.INSTANCE.insertPuzzles(puzzles);
                return true;
            }
        }
    }
}
