/*
 * Adapts fixed arguments into a two-argument call taking a Composer and a changed-flags Integer,
 * dispatching on mode to one of four composable functions. Modes 0 and 3 call a back handler with
 * updateChangedFlags applied to the stored flags after setting their lowest bit, and ignore the
 * passed Integer; modes 1 and 2 pass the caller's Integer unchanged to a screen's recompose
 * function and return its result. The stored callback is cast to a no-argument function, or for
 * mode 3 to a two-argument one.
 */
package unnamed;

import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import com.selrivio.inappmarket.ui.screen.chat.GameChatSheetKt;
import com.selrivio.inappmarket.ui.screen.profile.popup.ImageSelectionPopupKt;

public final class ComposeCallbackWrapper implements Function2Type {

    public final int mode;
    public final int other;
    public final boolean value;
    public final FunctionBase target;
    public final int type;

    public ComposeCallbackWrapper(int otherValue, boolean flag, NoArgFunction noArgFunction, int typeValue, int modeValue) {
        this.mode = modeValue;
        this.other = otherValue;
        this.value = flag;
        this.target = noArgFunction;
        this.type = typeValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.a;
        int typeValue = this.type;
        int otherValue = this.other;
        boolean flag = this.value;
        FunctionBase function = this.target;
        switch (i) {
            case 0:
                NoArgFunction noArgFunction = (NoArgFunction) function;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 1 on the stored flags before updateChangedFlags adjusts them.
                PredictiveBackKt.PredictiveBackHandler(ComposeFlags.updateChangedFlags(otherValue | 1), flag, noArgFunction, composer, typeValue);
                return unit;
            case 1:
                NoArgFunction chatCallback = (NoArgFunction) function;
                Composer chatComposer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return GameChatSheetKt.recompose(otherValue, flag, chatCallback, typeValue, chatComposer, intValue);
            case 2:
                NoArgFunction popupCallback = (NoArgFunction) function;
                Composer popupComposer = (Composer) obj;
                int popupChanged = ((Integer) obj2).intValue();
                return ImageSelectionPopupKt.recompose(otherValue, flag, popupCallback, typeValue, popupComposer, popupChanged);
            default:
                Function2Type onBack = (Function2Type) function;
                Composer backComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                NavComposeUtils_androidKt.PredictiveBackHandler(flag, onBack, backComposer, ComposeFlags.updateChangedFlags(otherValue | 1), typeValue);
                return unit;
        }
    }

    /**
     * Takes any FunctionBase, so it also serves the last mode, whose callback is two-argument.
     */
    public ComposeCallbackWrapper(boolean flag, FunctionBase content, int otherValue, int typeValue, int modeValue) {
        this.mode = modeValue;
        this.value = flag;
        this.target = content;
        this.other = otherValue;
        this.type = typeValue;
    }
}
