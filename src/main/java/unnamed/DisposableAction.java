/*
 * Releases whatever target holds, in the way chosen by kind: one class covers eleven cleanup
 * routines, each of which casts target to the type it expects. The pair is fixed at construction,
 * so a mismatched kind and target fails with ClassCastException only when dispose runs. Kinds 0 to
 * 9 each have their own branch, and every other value, negative ones too, cancels a Job.
 */
package unnamed;

import android.view.ActionMode;

import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class DisposableAction implements Disposable {
    public final int kind;
    public final Object target;

    public DisposableAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        ActionMode actionMode;
        int kind = this.kind;
        Object target = this.target;
        // Each branch returns right after its own steps, so no case falls through into the next.
        switch (kind) {
            case 0:
                PopupDialog popupDialog = (PopupDialog) target;
                popupDialog.dismiss();
                popupDialog.content.detach();
                return;
            case 1:
                PopupView popupView = (PopupView) target;
                popupView.disposeComposition();
                // The lifecycle owner is cleared and the view removed straight after its
                // composition is disposed, and removeViewImmediate takes the view out
                // synchronously.
                ViewTreeLifecycleOwner.set(popupView, null);
                popupView.windowManager.removeViewImmediate(popupView);
                return;
            case 2:
                ActionModeHolder actionModeHolder = (ActionModeHolder) target;
                TransitionHolder transitionHolder = actionModeHolder.transitionHolder;
                TextInputLayoutRef textInputLayoutRef = transitionHolder.inputRef;
                if (textInputLayoutRef != null) {
                    textInputLayoutRef.cancel();
                }
                transitionHolder.clear();
                actionMode = actionModeHolder.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // The field is set to null even when it already was, so a second dispose skips
                // finish.
                actionModeHolder.actionMode = null;
                return;
            case 3:
                ResourceHandle resourceHandle = (ResourceHandle) ((StateHolder) target).state.getValue();
                // A null handle is skipped, so kind 3 does nothing when no resource was stored.
                if (resourceHandle != null) {
                    resourceHandle.close();
                    return;
                }
                return;
            case 4:
                ((Callback3) target).action.invoke();
                return;
            case 5:
                ((Resettable) target).reset();
                return;
            case 6:
                ((ViewDelegate) target).delegate = null;
                return;
            case 7:
                Holder holder = (Holder) target;
                RequestRunner requestRunner = holder.runner;
                if (requestRunner != null) {
                    requestRunner.running = false;
                }
                holder.runner = null;
                return;
            case 8:
                ((Tracker) target).disposed = true;
                return;
            case 9:
                MutableState mutableState = (MutableState) target;
                StateValue stateValue = (StateValue) mutableState.getValue();
                // The state is written only when it holds a value, so an already empty state is
                // left alone.
                if (stateValue != null) {
                    mutableState.setValue(null);
                    return;
                }
                return;
            default:
                ((Job) ((Coroutine) target)).cancel(null);
                return;
        }
    }
}
