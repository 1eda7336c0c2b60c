/*
 * Binds a screen, a navigator and an index so that a two-argument invoke can forward them, with
 * its own composer and int, to one of two static BaseScreen methods chosen by variant.
 */
package unnamed;

import com.selrivio.inappmarket.ui.navigation.SelriVioNavigator;
import com.selrivio.inappmarket.ui.navigation.BaseScreen;

public final class ScreenInvoker implements Function2Type {
    public final BaseScreen screen;
    public final int index;
    public final SelriVioNavigator navigator;
    public final int variant;

    public ScreenInvoker(BaseScreen screen, SelriVioNavigator navigator, int index, int variant) {
        this.variant = variant;
        this.screen = screen;
        this.navigator = navigator;
        this.index = index;
    }

    @Override
    public final Object invoke(Object screen, Object navigator) {
        int variant = this.variant;
        int index = this.index;
        SelriVioNavigator selriVioNavigator = this.navigator;
        BaseScreen baseScreen = this.screen;
        // Despite the parameter names, the first argument must be a Composer and the second an
        // Integer; another type throws ClassCastException, and a null second argument throws
        // NullPointerException on unboxing.
        Composer composer = (Composer) screen;
        int intValue = (Integer) navigator;

        switch (variant) {
            case 0:
                return BaseScreen.e(baseScreen, selriVioNavigator, index, composer, intValue);

            default:
                return BaseScreen.d(baseScreen, selriVioNavigator, index, composer, intValue);
        }
    }
}
