/*
 * Holds values only: a no-arg constructor and one getter and setter per field let a deserializer
 * fill it. Nothing is computed or checked, and a fresh instance has rank, score and all three
 * counts at zero.
 */
package com.selrivio.sdk.entity;

/** The player's own lifetime leaderboard entry: rank, score and win, loss and draw counts. */
public class LifetimeLeaderboard {
    private long rank;
    private long score;
    private int wCnt;
    private int lCnt;
    private int dCnt;

    public LifetimeLeaderboard() {
    }

    public long getRank() { return rank; }
    public void setRank(long rank) { this.rank = rank; }

    public long getScore() { return score; }
    public void setScore(long score) { this.score = score; }

    public int getWCnt() { return wCnt; }
    public void setWCnt(int wCnt) { this.wCnt = wCnt; }

    public int getLCnt() { return lCnt; }
    public void setLCnt(int lCnt) { this.lCnt = lCnt; }

    public int getDCnt() { return dCnt; }
    public void setDCnt(int dCnt) { this.dCnt = dCnt; }
}
