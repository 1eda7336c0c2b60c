package com.selrivio.sdk.entity;

/**
 * A record of the friends list: the friend's uid and when it was last added. The list is read
 * newest first by the field lastModificationTime.
 */
public class Friend {
    private String id;
    private long lastModificationTime;

    public Friend() {
    }

    public Friend(String id, long lastModificationTime) {
        this.id = id;
        this.lastModificationTime = lastModificationTime;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public long getLastModificationTime() { return lastModificationTime; }
    public void setLastModificationTime(long lastModificationTime) { this.lastModificationTime = lastModificationTime; }
}
