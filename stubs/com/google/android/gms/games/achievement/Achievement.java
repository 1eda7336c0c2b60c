// Stand-in for Play Games Services v2 (see PlayGamesSdk): one achievement and its state.
package com.google.android.gms.games.achievement;

/**
 * Holds one achievement's id, state and step count as fixed constructor values.
 */
public final class Achievement {

    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String achievementId;
    private final int state;
    private final int currentSteps;

    public Achievement(String achievementId, int state, int currentSteps) {
        this.achievementId = achievementId;
        this.state = state;
        this.currentSteps = currentSteps;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }
}
