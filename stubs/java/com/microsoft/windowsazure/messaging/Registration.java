/*
 * Stand-in for com.microsoft.windowsazure.messaging.Registration of the Azure Notification Hubs
 * SDK (no registry serves it): what NotificationHub.register returns and keeps.
 */
package com.microsoft.windowsazure.messaging;

import java.util.List;

/**
 * Immutable after construction: it holds the id, hub path, push handle and tag list as passed in,
 * and each getter returns its stored value.
 */
public class Registration {
    private final String mRegistrationId;
    private final String mNotificationHubPath;
    private final String mPNSHandle;
    private final List<String> mTags;

    Registration(String registrationId, String notificationHubPath, String pnsHandle, List<String> tags) {
        mRegistrationId = registrationId;
        mNotificationHubPath = notificationHubPath;
        mPNSHandle = pnsHandle;
        mTags = tags;
    }

    public String getRegistrationId() {
        return mRegistrationId;
    }

    public String getNotificationHubPath() {
        return mNotificationHubPath;
    }

    public String getPNSHandle() {
        return mPNSHandle;
    }

    public List<String> getTags() {
        return mTags;
    }
}
