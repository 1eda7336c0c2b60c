package androidx.compose.ui.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Jetpack Compose UI's ComposeView (Compose is not served for the pinned androidx
 * versions): a plain frame that keeps the composable content it is given; nothing composes it.
 */
public class ComposeView extends FrameLayout {
    private Object content;

    public ComposeView(Context context) {
        super(context);
    }

    public ComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setContent(Object content) {
        this.content = content;
    }
}
