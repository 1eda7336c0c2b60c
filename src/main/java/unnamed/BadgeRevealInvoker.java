/*
 * Adapts a two-argument call into one of two badge reveal composables, revealGrid for kind 0 and
 * revealList for any other kind, passing the captured items, click and action callbacks and start
 * index along with the composer and change flags.
 */
package unnamed;

import com.selrivio.inappmarket.ui.screen.badges.BadgeRevealViewKt;

import java.util.List;

public final class BadgeRevealInvoker implements Function2Type {

    public final int kind;
    public final List items;
    public final OneArgFunction onItemClick;
    public final NoArgFunction onAction;
    public final int startIndex;

    public BadgeRevealInvoker(List items, OneArgFunction onItemClick, NoArgFunction onAction, int startIndex, int kind) {
        this.kind = kind;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.startIndex = startIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ComposerState composer = (ComposerState)p1;
                int changed = (Integer)p2;
                return BadgeRevealViewKt.revealGrid(this.items, this.onItemClick, this.onAction, this.startIndex, composer, changed);
            }
            default: {
                ComposerState composer = (ComposerState)p1;
                int changed = (Integer)p2;
                return BadgeRevealViewKt.revealList(this.items, this.onItemClick, this.onAction, this.startIndex, composer, changed);
            }
        }
    }
}
