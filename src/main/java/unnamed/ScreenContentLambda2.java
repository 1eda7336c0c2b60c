/*
 * A two-argument callback that forwards to one of two composable screen functions, chosen by the
 * kind its constructor sets. Kind 0 calls InvitationInboxScreenKt.f with a text, two ints, a
 * callback and a third int. Kind 1 calls ProfileScreenKt.a with an int, a CountTextSize, a
 * Modifier2 and two ints. Both calls then append the two invoke arguments.
 */
package unnamed;

import com.selrivio.inappmarket.ui.screen.invitationinbox.InvitationInboxScreenKt;
import com.selrivio.inappmarket.ui.screen.profile.CountTextSize;
import com.selrivio.inappmarket.ui.screen.profile.ProfileScreenKt;

public final class ScreenContentLambda2 implements Function2Type {

	public final Object primaryArg;
	public final int intArgA;
	public final Object secondaryArg;
	public final int intArgB;
	/**
	 * 0 for the invitation-inbox constructor and 1 for the profile one; any value other than 1
	 * goes to the inbox call.
	 */
	public final int kind;
	public final int intArgC;

	public ScreenContentLambda2(String text, int intArgA, int intArgB, NoArgFunction callback, int intArgC) {
		this.kind = 0;
		this.primaryArg = text;
		this.intArgA = intArgA;
		this.intArgB = intArgB;
		this.secondaryArg = callback;
		this.intArgC = intArgC;
	}

	public ScreenContentLambda2(int intArgA, CountTextSize countTextSize, Modifier2 modifier, int intArgB, int intArgC) {
		this.kind = 1;
		this.intArgA = intArgA;
		this.primaryArg = countTextSize;
		this.secondaryArg = modifier;
		this.intArgB = intArgB;
		this.intArgC = intArgC;
	}

	@Override
	public final Object invoke(final Object o, final Object o2) {
		switch (kind) {
		default:
			// o2 must be a boxed Integer: the (int) cast unboxes it, throwing ClassCastException
			// for another type and NullPointerException for null.
			return InvitationInboxScreenKt.f((String) primaryArg, intArgA, intArgB, (NoArgFunction) secondaryArg, intArgC, (gy0) o, (int) o2);
		case 1:
			return ProfileScreenKt.a(intArgA, (CountTextSize) primaryArg, (Modifier2) secondaryArg, intArgB, intArgC, (gy0) o, (int) o2);
		}
	}
}
