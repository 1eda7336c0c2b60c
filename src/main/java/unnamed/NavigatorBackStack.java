package unnamed;

import java.util.Collections;

/**
 * The back stack of one navigator, starting empty.
 */
public class NavigatorBackStack extends BackStackState {
    public NavigatorBackStack() {
        super(new ValueCell(Collections.emptyList()));
    }
}
