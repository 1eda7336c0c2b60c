package unnamed;

import com.selrivio.tictactoe.model.Level;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function chosen by id. 29 gives the selected difficulty level.
 */
public final class SharedLambda implements Function0<Object> {
    public final int id;

    public SharedLambda(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        if (id == 29) {
            return Level.Companion.selectedDifficultyLevel();
        }
        throw new IllegalStateException("Unknown lambda id " + id);
    }
}
