/*
 * Turns any object into a ComposeModifierState inside a composition. An object that already is one
 * passes straight through. Anything else is wrapped, together with the current Context, by
 * ContextStateBuilder, and the result is stored in the composer's remembered slot so later passes
 * can reuse it.
 */
package unnamed;

import android.content.Context;

public abstract class ContextValueHelper {

	public static final long ZeroBounds = u21.h(0, 0, 0, 0);
	public static final DefaultSpacingValue DefaultSpacing;

	static {
		ThemeDefaults value = ThemeDefaults.instance;
		DefaultSpacing = new DefaultSpacingValue();
	}

	public static final ComposeModifierState resolveOrCreate(final Object o, gy0 composer) {
		final ao2 composerImpl = (ao2) composer;
		composerImpl.X(1087186730);
		ComposeModifierState state;
		if (o instanceof ComposeModifierState) {
			state = (ComposeModifierState) o;
			composerImpl.p(false);
		} else {
			final Context context = (Context) composerImpl.j(LocalValues.context);
			composerImpl.X(-1245195153);
			// The non-short-circuit | makes both f calls run on every pass, whatever the first one
			// returns.
			final boolean changed = composerImpl.f(context) | composerImpl.f(o);
			Object remembered = composerImpl.L();
			// Rebuilds when either input reports a change or the slot still holds
			// EmptyStateMarker.EMPTY; otherwise the cached state is reused unchanged.
			if (changed || remembered == EmptyStateMarker.EMPTY) {
				final ContextStateBuilder contextStateBuilder = new ContextStateBuilder(context);
				contextStateBuilder.data = o;
				remembered = contextStateBuilder.build();
				composerImpl.g0(remembered);
			}
			state = (ComposeModifierState) remembered;
			composerImpl.p(false);
			composerImpl.p(false);
		}
		return state;
	}
}
