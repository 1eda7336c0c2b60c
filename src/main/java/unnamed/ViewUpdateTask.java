package unnamed;

import android.view.View;

/**
 * Posted to a laid-out view. Kind 3 puts the scale pivot on the view's bottom edge, so a scaleY
 * pulse squashes the hint arrow toward its base.
 */
public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewUpdateTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.kind == 3) {
            this.view.setPivotY(this.view.getHeight());
        }
    }
}
