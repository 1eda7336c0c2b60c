package unnamed;

import android.app.Activity;

/**
 * The TicTacToe home's "more games" tip bubble: its text, pointing at x, y of the compose host.
 * It is composable content; Compose UI is not served, so it draws nothing (see ComposableBlock).
 */
public final class NudgeBubble {
    public final Activity activity;
    public final String text;
    public final float x;
    public final float y;
    public final int kind;

    public NudgeBubble(Activity activity, String text, float x, float y, int kind) {
        this.activity = activity;
        this.text = text;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
