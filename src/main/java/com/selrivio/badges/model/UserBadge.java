package com.selrivio.badges.model;

import com.selrivio.badges.data.BadgeRepository;

/**
 * The player's state of one badge, as BadgesDao stores it: locked, in progress (with its steps)
 * or unlocked, whether it still has to be pushed to Play Games, and whether its unlock is still to
 * be revealed to the player.
 */
public final class UserBadge {
    public static final int STATE_LOCKED = 1;
    public static final int STATE_IN_PROGRESS = 2;
    public static final int STATE_UNLOCKED = 3;

    public int badgeId;
    public int badgeTypeId;
    public String key;
    public int state;
    public int steps;
    public boolean achSyncPending;
    public boolean rewardPending;
    public long unlockTime;
    public long rewardTime;

    public UserBadge(int badgeId, int badgeTypeId, String key, int state, int steps,
            boolean achSyncPending, boolean rewardPending, long unlockTime, long rewardTime) {
        this.badgeId = badgeId;
        this.badgeTypeId = badgeTypeId;
        this.key = key;
        this.state = state;
        this.steps = steps;
        this.achSyncPending = achSyncPending;
        this.rewardPending = rewardPending;
        this.unlockTime = unlockTime;
        this.rewardTime = rewardTime;
    }

    /** The app's badge of this id. */
    public Badge getBadge() {
        return BadgeRepository.badgeById(badgeId);
    }

    public Badge badge() {
        return getBadge();
    }

    public boolean isUnlocked() {
        return state == STATE_UNLOCKED;
    }

    public boolean isInProgress() {
        return state == STATE_IN_PROGRESS;
    }
}
