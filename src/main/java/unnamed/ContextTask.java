package unnamed;

import android.content.Context;

import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.client.LeaderboardClient;
import com.selrivio.sdk.utils.PrefDao;

/**
 * Background work that needs only the application context. Kind 6 runs after a sign-out: the
 * signed-out player's kept lifetime leaderboard entry is dropped, so the next player's review and
 * badge rules do not read it.
 */
public class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            int variant = SelriVioSDK.getInstance().getClient().defaultGameVariant();
            PrefDao.saveStringVal(context, LeaderboardClient.INSTANCE.lifetimeLeaderboardKey(variant), null);
        }
    }
}
