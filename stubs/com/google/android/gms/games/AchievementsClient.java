// Stand-in for Play Games Services v2 (see PlayGamesSdk): the game's achievements, kept in process.
// unlock unlocks one; setSteps records the steps of one in progress; load lists them all.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AchievementsClient {

    private final Map<String, Achievement> achievements = new LinkedHashMap<>();

    AchievementsClient() {
    }

    public synchronized void unlock(String achievementId) {
        Achievement old = achievements.get(achievementId);
        achievements.put(achievementId, new Achievement(achievementId, Achievement.STATE_UNLOCKED,
                old == null ? 0 : old.getCurrentSteps()));
    }

    public synchronized void setSteps(String achievementId, int numSteps) {
        Achievement old = achievements.get(achievementId);
        if (old != null && old.getState() == Achievement.STATE_UNLOCKED) {
            return;
        }
        achievements.put(achievementId, new Achievement(achievementId, Achievement.STATE_REVEALED, numSteps));
    }

    public synchronized Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(new ArrayList<>(achievements.values()))));
    }
}
