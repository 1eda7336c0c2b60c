/*
 * Composable modifier factory that builds a key-input modifier for a text field. On each call,
 * invoke remembers one SelectionPrep and one KeyCombiner across recompositions. It then builds a
 * fresh KeyInputHandler from the stored field state, value and flags, and remembers a method
 * reference to the handler's process method, which is rebuilt when changedInstance reports the
 * handler as changed. The three remembered slots are read in a fixed order inside one group, so
 * calls must keep that order.
 */
package unnamed;

public final class KeyEventComposable implements ThreeArgFunction {
    public final FieldState fieldState;
    public final Resettable selectionManager;
    public final FieldValue fieldValue;
    public final boolean editable;
    public final boolean singleLine;
    public final PositionRange positionRange;
    public final EditHistory history;
    public final OneArgFunction onValueChange;
    public final int actionId;

    public KeyEventComposable(FieldState fieldState, Resettable resettable, FieldValue fieldValue, boolean z, boolean z2, PositionRange positionRange, EditHistory editHistory, OneArgFunction onValueChange, int i) {
        this.fieldState = fieldState;
        this.selectionManager = resettable;
        this.fieldValue = fieldValue;
        this.editable = z;
        this.singleLine = z2;
        this.positionRange = positionRange;
        this.history = editHistory;
        this.onValueChange = onValueChange;
        this.actionId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group key ties these remembered slots to this call site, so startGroup and endGroup
        // must stay paired.
        composerImpl.startGroup(851809892);
        Object remembered = composerImpl.rememberedValue();
        StateMarker empty = EmptyStateMarker.EMPTY;
        // EMPTY marks a slot that has not been filled yet, so each helper is created only on first
        // composition and reused afterwards.
        if (remembered == empty) {
            remembered = new SelectionPrep();
            composerImpl.updateRememberedValue(remembered);
        }
        SelectionPrep selectionPrep = (SelectionPrep) remembered;
        Object remembered2 = composerImpl.rememberedValue();
        if (remembered2 == empty) {
            remembered2 = new KeyCombiner();
            composerImpl.updateRememberedValue(remembered2);
        }
        KeyCombiner keyCombiner = (KeyCombiner) remembered2;
        KeyInputHandler handler = new KeyInputHandler(this.fieldState, this.selectionManager, this.fieldValue, this.editable, this.singleLine, selectionPrep, this.positionRange, this.history, keyCombiner, this.onValueChange, this.actionId);
        // A new handler is built on every call, so whether the reference is rebuilt rests on
        // changedInstance.
        boolean changed = composerImpl.changedInstance(handler);
        Object remembered3 = composerImpl.rememberedValue();
        if (changed || remembered3 == empty) {
            MethodReference reference = new MethodReference(1, handler, KeyInputHandler.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 6);
            composerImpl.updateRememberedValue(reference);
            remembered3 = reference;
        }
        // The modifier wraps the remembered reference, which is how key events reach the handler's
        // process method.
        Modifier2 modifier = Builders.keyInputModifier((OneArgFunction) (FunctionRef) remembered3);
        composerImpl.endGroup(false);
        return modifier;
    }
}
