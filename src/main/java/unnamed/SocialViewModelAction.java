/*
 * Wraps one of four no-argument actions on a SocialViewModel, chosen by index: 0 and 1 call
 * SocialScreen's friends and requests actions, 2 loads friends, and any other index, negative
 * included, loads requests. The index is fixed at construction, so one instance always runs the
 * same action.
 */
package unnamed;

import com.selrivio.inappmarket.ui.screen.friends.SocialScreen;
import com.selrivio.inappmarket.ui.screen.friends.SocialViewModel;

public final class SocialViewModelAction implements NoArgFunction {
    public final int index;
    public final SocialViewModel viewModel;

    public SocialViewModelAction(SocialViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int id = this.index;
        SocialViewModel callback = this.viewModel;
        switch (id) {
            case 0:
                return SocialScreen.friendsAction(callback);
            case 1:
                return SocialScreen.requestsAction(callback);
            case 2:
                return SocialViewModel.loadFriends(callback);
            default:
                return SocialViewModel.loadRequests(callback);
        }
    }
}
