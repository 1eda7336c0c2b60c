/*
 * Single Function2Type that several composable screens share. It dispatches on caseId to render
 * one screen's content from the stored receiver, argument and flags. The composer and changed
 * value received by invoke are passed along with them.
 */
package unnamed;

import com.selrivio.inappmarket.ui.navigation.SelriVioNavigator;
import com.selrivio.inappmarket.ui.screen.friends.SocialScreen;
import com.selrivio.inappmarket.ui.screen.playerprofile.SocialPlayerProfilePopupTheme;
import com.selrivio.inappmarket.ui.screen.quickmatch.QuickMatchScreen;
import com.selrivio.inappmarket.ui.screen.signin.SignInScreen;
import com.selrivio.inappmarket.ui.screen.waitingroom.WaitingRoomScreenKt;
import com.selrivio.sdk.entity.PlayerInfo;

public final class ScreenContentLambda implements Function2Type {
    public final int caseId;
    public final Object receiver;
    public final Object arg1;
    public final int flags;

    /**
     * Arguments come in the order receiver, argument, flags, caseId; a caseId that does not match
     * the stored types fails with ClassCastException in invoke.
     */
    public ScreenContentLambda(Object receiver, Object arg1, int flags, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.caseId) {
            // Cases 0, 1 and 3 expect a navigator in arg1 and pass the stored flags and the second
            // argument through unchanged.
            case 0:
                return QuickMatchScreen.renderContent((QuickMatchScreen) this.receiver, (SelriVioNavigator) arg1, flags, (Composer) o, (Integer) o2);
            case 1:
                return SignInScreen.renderContent((SignInScreen) this.receiver, (SelriVioNavigator) arg1, flags, (Composer) o, (Integer) o2);
            case 2:
                return SocialPlayerProfilePopupTheme.renderContent((SocialPlayerProfilePopupTheme) this.receiver, (Modifier2) this.arg1, this.flags, (Composer) o, (Integer) o2);
            case 3:
                return SocialScreen.renderContent((SocialScreen) this.receiver, (SelriVioNavigator) arg1, flags, (Composer) o, (Integer) o2);
            // Cases 4 and 5 set bit 0 of the stored flags, pass the result through
            // ChangedFlags.update, and return Unit.INSTANCE. The second argument is only unboxed
            // or null-checked, so a null fails with NullPointerException.
            case 4: {
                LayoutDirection2 direction = (LayoutDirection2) this.receiver;
                ContentSlot slot = (ContentSlot) this.arg1;
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                ComposableContent.render(direction, slot, composer, ChangedFlags.update(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ComposableLambdaHolder holder = (ComposableLambdaHolder) this.receiver;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int changed = ChangedFlags.update(this.flags | 1);
                holder.content(this.arg1, composer, changed);
                return Unit.INSTANCE;
            }
            // Any caseId outside 0 to 5 renders the waiting room, with receiver read as a String
            // name and arg1 as a PlayerInfo.
            default: {
                String name = (String) this.receiver;
                PlayerInfo player = (PlayerInfo) arg1;
                int changed = this.flags;
                return WaitingRoomScreenKt.renderWaitingRoom(name, player, changed, (Composer) o, (Integer) o2);
            }
        }
    }
}
