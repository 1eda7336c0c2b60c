// Stand-in for Firebase Cloud Functions (com.google.firebase:firebase-functions, not served here),
// under the shrunk name the code calls: y82.a() = FirebaseFunctions.getInstance(), a(name) = the
// callable, m(data) = call(data), Result.a = the returned data. The one function the code calls,
// "botMatch" (SDKRequest.BOT_MATCH), is answered in process from its payload: "count" bot seats
// (1..5) near the caller's "playerInfo", each a player map with playerType 4.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class y82 {

    private static final y82 INSTANCE = new y82();

    private final Random random = new Random();

    public static y82 a() {
        return INSTANCE;
    }

    public Callable a(String name) {
        return new Callable(name);
    }

    /** What a function returned. */
    public static final class Result {
        public final Object a;

        Result(Object data) {
            this.a = data;
        }
    }

    public final class Callable {
        private final String name;

        Callable(String name) {
            this.name = name;
        }

        public Task<Result> m(Object data) {
            if (!"botMatch".equals(name)) {
                return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no function " + name));
            }
            if (!(data instanceof Map) || !(((Map<?, ?>) data).get("playerInfo") instanceof Map)) {
                return Tasks.forException(new IllegalArgumentException("INVALID_ARGUMENT: playerInfo is required"));
            }
            return Tasks.forResult(new Result(botMatch((Map<?, ?>) data)));
        }
    }

    /** Bots about as strong as the caller: its win share sets their strength, its Elo and score theirs. */
    private synchronized Map<String, Object> botMatch(Map<?, ?> payload) {
        Map<?, ?> player = (Map<?, ?>) payload.get("playerInfo");
        int count = Math.max(1, Math.min(5, (int) number(payload.get("count"), 1)));
        long wins = number(player.get("winCount"), 0);
        long games = wins + number(player.get("lostCount"), 0) + number(player.get("drawCount"), 0);
        int strength = games == 0 ? 500
                : (int) Math.max(100, Math.min(900, (wins * 2 + number(player.get("drawCount"), 0)) * 500 / games));
        long elo = number(player.get("elo"), 0);
        long score = number(player.get("score"), 0);
        List<Map<String, Object>> bots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> bot = new HashMap<>();
            bot.put("uid", "bot_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
            bot.put("playerName", "Player" + (1000 + random.nextInt(9000)));
            bot.put("elo", Math.max(0, elo - 50 + random.nextInt(101)));
            bot.put("score", Math.max(0, score + (score / 10) * (random.nextInt(21) - 10) / 10));
            bot.put("strength", strength);
            bot.put("nature", "friendly");
            bot.put("playerType", 4);
            bot.put("sdkVersion", (int) number(payload.get("sdkVersion"), 111));
            bots.add(bot);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("eligible", true);
        reply.put("bots", bots);
        return reply;
    }

    private static long number(Object value, long fallback) {
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }
}
