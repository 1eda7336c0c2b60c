/*
 * Lets one class stand in for several two-argument composable lambdas: kind picks the branch,
 * target carries the captured object and value the captured int. invoke receives a Composer and an
 * Integer of changed flags, casts target to the type its branch expects, and either calls a
 * restart function or renders content directly. A target of the wrong type for its kind fails with
 * ClassCastException.
 */
package unnamed;

import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.selrivio.badges.view.BadgeShareClickHandlers;
import com.selrivio.inappmarket.ui.screen.badges.BadgeDetailPopupKt;
import com.selrivio.inappmarket.ui.screen.playerprofile.PlayerProfilePopupKt;
import com.selrivio.inappmarket.ui.theme.SelriVioThemeKt;
import com.selrivio.sdk.client.signin.SignInPopupKt;
import com.selrivio.sdk.entity.LoginRewardData;

import java.util.List;

public final class ComposeLambdaWrapper implements Function2Type {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Arguments arrive as value, kind, target, which differs from the field order.
     */
    public ComposeLambdaWrapper(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind at 3, the indexed-content branch, with the function as target.
     */
    public ComposeLambdaWrapper(int i, int i2, OneArgFunction oneArgFunction) {
        this.kind = 3;
        this.value = i;
        this.target = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.target;
        switch (this.kind) {
            case 0:
                return SelriVioThemeKt.restartTheme((Function2Type) obj3, this.value, (Composer) obj, (Integer) obj2);
            case 1:
                return BadgeDetailPopupKt.restartShareContent((BadgeShareClickHandlers) obj3, this.value, (Composer) obj, (Integer) obj2);
            case 2:
                DialogNavigator navigator = (DialogNavigator) obj3;
                Composer dialogComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming flags are unboxed only as a null check; the host gets value with
                // its lowest bit set.
                DialogHostKt.DialogHost(navigator, dialogComposer, ChangedFlags.update(this.value | 1));
                return Unit.INSTANCE;
            case 3:
                OneArgFunction oldContent = (OneArgFunction) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                IndexedContent.render(this.value, oldContent, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 4:
                LazyListItems items = (LazyListItems) obj3;
                Composer composer2 = (Composer) obj;
                int dirty = (Integer) obj2;
                // The branch may skip unless the flags' low two bits are exactly 2; for example
                // dirty 6 gives false and dirty 3 gives true.
                boolean requiresRecompose = (dirty & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldRecompose(dirty & 1, requiresRecompose)) {
                    IndexedInterval interval = items.content.intervals.get(this.value);
                    // Converts the global item index to one inside its interval: index 7 in an
                    // interval starting at 5 becomes 2.
                    int value2 = this.value - interval.startIndex;
                    ((ListInterval) interval.value).item.invoke(ItemScope.INSTANCE, value2, composerImpl, 6);
                } else {
                    // When nothing changed, the group is skipped so previously emitted content
                    // stays in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                LazyGridItems gridItems = (LazyGridItems) obj3;
                Composer composer3 = (Composer) obj;
                int dirty2 = (Integer) obj2;
                boolean requiresRecompose2 = (dirty2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                if (composerImpl2.shouldRecompose(dirty2 & 1, requiresRecompose2)) {
                    IndexedInterval interval2 = gridItems.content.intervals.get(this.value);
                    // As in the list branch, the index is made local to its interval; grid items
                    // then get the item list's scope and flags of 0.
                    int value3 = this.value - interval2.startIndex;
                    ((GridInterval) interval2.value).item.invoke(gridItems.scope, Integer.valueOf(value3), composerImpl2, Integer.valueOf(0));
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                return PlayerProfilePopupKt.restartListContent((List) obj3, this.value, (Composer) obj, (Integer) obj2);
            // Any kind other than 0 to 6 lands here and expects LoginRewardData as target.
            default:
                return SignInPopupKt.restartRewardContent((LoginRewardData) obj3, this.value, (Composer) obj, (Integer) obj2);
        }
    }
}
