package com.selrivio.sdk.entity;

/** The leaderboard tabs; the id is what remote config tab lists and screen arguments carry. */
public enum LeaderboardType {
    LIFETIME_LEADERBOARD(0),
    MONTHLY_LEADERBOARD(1),
    WEEKLY_LEADERBOARD(2),
    ELO_LEADERBOARD(3);

    private final int id;

    LeaderboardType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /** The type with this id; an unknown id gives the lifetime leaderboard. */
    public static LeaderboardType valueOf(int id) {
        for (LeaderboardType type : values()) {
            if (type.id == id) return type;
        }
        return LIFETIME_LEADERBOARD;
    }
}
