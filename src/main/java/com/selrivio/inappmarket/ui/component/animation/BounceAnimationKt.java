package com.selrivio.inappmarket.ui.component.animation;

import android.view.View;

import kotlin.Unit;
import unnamed.NoArgFunction;

/** The store's bounce on click: the tapped view shrinks a little and springs back; the click runs at once. */
public final class BounceAnimationKt {
    private BounceAnimationKt() {
    }

    public static Object runBounce(Object target, NoArgFunction onClick) {
        if (target instanceof View) {
            View view = (View) target;
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80L)
                    .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80L).start()).start();
        }
        onClick.invoke();
        return Unit.INSTANCE;
    }
}
