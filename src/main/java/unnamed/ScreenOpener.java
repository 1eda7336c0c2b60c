/*
 * A no-argument callback that opens one of two screens through navigateOnce, using the
 * AtomicBoolean and navigator it was built with; selector 0 opens the invitation inbox, and any
 * other value opens the social screen.
 */
package unnamed;

import com.selrivio.inappmarket.ui.navigation.SelriVioNavigator;
import com.selrivio.inappmarket.ui.screen.friends.SocialScreen;
import com.selrivio.inappmarket.ui.screen.invitationinbox.InvitationInboxScreen;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenOpener implements NoArgFunction {
    public final int type;
    /**
     * Passed straight to navigateOnce, so instances built with the same AtomicBoolean share that
     * state.
     */
    public final AtomicBoolean openDrawer;
    public final SelriVioNavigator navigator;

    public ScreenOpener(AtomicBoolean openDrawer, SelriVioNavigator navigator, int i) {
        this.type = i;
        this.openDrawer = openDrawer;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // The result of navigateOnce is returned as this callback's result.
        switch (this.type) {
            case 0:
                return InvitationInboxScreen.navigateOnce(this.openDrawer, this.navigator);
            default:
                return SocialScreen.navigateOnce(this.openDrawer, this.navigator);
        }
    }
}
