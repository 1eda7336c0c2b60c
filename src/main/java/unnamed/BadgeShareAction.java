/*
 * Holds everything needed to share a badge and, when invoked, passes it all to one of three
 * BadgeSocialShareHelper methods chosen by an integer selector, so one class can serve as several
 * different no-argument callbacks.
 */
package unnamed;

import android.view.View;

import com.selrivio.GameRootActivity;
import com.selrivio.badges.view.BadgeSocialShareHelper;

public final class BadgeShareAction implements NoArgFunction {
    /**
     * Chooses the helper in invoke: 0 picks shareBadge, 1 picks shareBadgeAlternate, and any other
     * value, including negatives, falls through to shareBadgeDefault.
     */
    public final int type;
    public final String badgeName;
    public final GameRootActivity activity;
    public final NoArgFunction onShareClicked;
    public final View view;
    public final NoArgFunction onSuccess;
    public final NoArgFunction onFailure;
    public final String message;

    public BadgeShareAction(String badgeName, GameRootActivity activity, NoArgFunction onShareClicked, View view, NoArgFunction onSuccess, NoArgFunction onFailure, String message, int i) {
        this.type = i;
        this.badgeName = badgeName;
        this.activity = activity;
        this.onShareClicked = onShareClicked;
        this.view = view;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Each branch passes the same seven fields in the same order, and the helper's return
        // value becomes this callback's result.
        switch (this.type) {
            case 0:
                return BadgeSocialShareHelper.shareBadge(this.badgeName, this.activity, this.onShareClicked, this.view, this.onSuccess, this.onFailure, this.message);
            case 1:
                return BadgeSocialShareHelper.shareBadgeAlternate(this.badgeName, this.activity, this.onShareClicked, this.view, this.onSuccess, this.onFailure, this.message);
            default:
                return BadgeSocialShareHelper.shareBadgeDefault(this.badgeName, this.activity, this.onShareClicked, this.view, this.onSuccess, this.onFailure, this.message);
        }
    }
}
