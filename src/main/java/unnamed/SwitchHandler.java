/*
 * A one-argument callback whose kind picks among three actions on a captured target and boolean.
 * Kinds 0 and 1 apply the boolean to a toggle or switch control and return a ControlDisposable
 * tied to the incoming effect scope; kind 2, set by the Uc constructor, hands the value, the view
 * and the incoming InMobiNative to Uc.a.
 */
package unnamed;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Uc;

public final class SwitchHandler implements OneArgFunction {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public SwitchHandler(boolean enabled, Uc view) {
        this.kind = 2;
        this.enabled = enabled;
        this.target = view;
    }

    /**
     * For kind 0 the target must be a ToggleControl and for kind 1 a SwitchControl, or invoke
     * fails with ClassCastException.
     */
    public SwitchHandler(ControlPair target, boolean value, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = value;
    }

    @Override
    public final Object invoke(Object t) {
        int kind = this.kind;
        Object target = this.target;
        boolean value = this.enabled;
        switch (kind) {
            case 0: {
                final ToggleControl controller = (ToggleControl) target;
                EffectScope holder = (EffectScope) t;
                ((ToggleView) controller.control).setEnabled(value);
                ToggleState adapter = (ToggleState) controller.state;
                adapter.update(value);
                // The disposable receives the scope and the controller, and its last argument
                // repeats this kind.
                return new ControlDisposable(holder, controller, 0);
            }
            case 1: {
                final SwitchControl controller = (SwitchControl) target;
                EffectScope holder = (EffectScope) t;
                controller.setActive(value);
                return new ControlDisposable(holder, controller, 1);
            }
            default: {
                return Uc.a(value, (Uc) target, (InMobiNative) t);
            }
        }
    }
}
