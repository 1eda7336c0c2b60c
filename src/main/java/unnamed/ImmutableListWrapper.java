/*
 * Holds a list converted by w03.u. The static block builds one instance from EmptyListHolder.EMPTY
 * and makes two keyOf calls, discarding all of their results.
 */
package unnamed;

import java.util.List;

public final class ImmutableListWrapper {
	
	public final w03 items;
	
	public ImmutableListWrapper(List list) {
		this.items = w03.u(list);
	}

	public static final int INITIAL_MODE = 0;

	static {
		s03 sharedValue = w03.b;
		new ImmutableListWrapper(EmptyListHolder.EMPTY);
		Constants.keyOf(0);
		Constants.keyOf(1);
	}
}
