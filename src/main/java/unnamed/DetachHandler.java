/*
 * invoke removes the stored listener from the stored view and returns Unit; kind is kept but never
 * read.
 */
package unnamed;

/**
 * Removes a listener from the view it was added to.
 */
public final class DetachHandler implements NoArgFunction {
    public final int kind;
    public final ViewConfig view;
    public final AttachStateListener listener;

    public DetachHandler(int kind, ViewConfig view, AttachStateListener listener) {
        this.kind = kind;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        view.removeOnAttachStateChangeListener(listener);
        return kotlin.Unit.INSTANCE;
    }
}
