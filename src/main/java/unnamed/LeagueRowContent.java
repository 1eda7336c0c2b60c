/*
 * Row click callback shared by two leaderboard screens. Kind 0 forwards the callback and row to
 * the league screen handler. Every other kind goes to the past-league handler, and either way the
 * handler's result is returned.
 */
package unnamed;

import com.selrivio.inappmarket.ui.screen.league.LeagueScreenKt;
import com.selrivio.inappmarket.ui.screen.pastleague.PastLeagueScreenKt;
import com.selrivio.sdk.entity.LeaderBoardRow;

public final class LeagueRowContent implements NoArgFunction {
    public final int kind;
    public final OneArgFunction callback;
    public final LeaderBoardRow row;

    public LeagueRowContent(OneArgFunction oneArgFunction, LeaderBoardRow leaderBoardRow, int i) {
        // The constructor takes kind as its last argument, even though it is the first field.
        this.kind = i;
        this.callback = oneArgFunction;
        this.row = leaderBoardRow;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        LeaderBoardRow leaderBoardRow = this.row;
        OneArgFunction oneArgFunction = this.callback;
        switch (i) {
            case 0:
                return LeagueScreenKt.onLeagueRowClick(oneArgFunction, leaderBoardRow);
            default:
                return PastLeagueScreenKt.onPastLeagueRowClick(oneArgFunction, leaderBoardRow);
        }
    }
}
