/*
 * Base class whose two drawing hooks do nothing, so subclasses override only the canvas pass they
 * need.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CanvasItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }
}
