package com.selrivio.sdk.entity;

/** A record of the friends list: the friend's uid and when it was added. */
public class Friend {
    private String id;
    private long time;

    public Friend() {
    }

    public Friend(String id, long time) {
        this.id = id;
        this.time = time;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
