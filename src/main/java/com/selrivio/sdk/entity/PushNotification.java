package com.selrivio.sdk.entity;

import java.util.Map;

/**
 * A received push message: its id, its deeplink path, the text shown and the extra data
 * (for invitations, "opponent_uid").
 */
public class PushNotification {
    private final int notificationId;
    private final String path;
    private final String body;
    private final Map<String, String> extras;

    public PushNotification(int notificationId, String path, String body, Map<String, String> extras) {
        this.notificationId = notificationId;
        this.path = path;
        this.body = body;
        this.extras = extras;
    }

    public int getNotificationId() { return notificationId; }

    public String getPath() { return path; }

    public String getBody() { return body; }

    public Map<String, String> getExtras() { return extras; }
}
