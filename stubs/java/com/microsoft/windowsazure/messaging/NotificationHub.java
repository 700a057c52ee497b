/*
 * Stand-in for the Azure Notification Hubs client class com.microsoft.windowsazure.messaging.NotificationHub
 * (no registry serves that SDK). It contacts no server: it keeps the registrations the app makes,
 * with their push handle and tags, so that tests can read them. Only the members the app calls.
 */
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class NotificationHub {

    /** Registrations made through any hub and not unregistered since, in the order they were made. */
    private static final List<Registration> sRegistrations = Collections.synchronizedList(new ArrayList<>());

    private final String mNotificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        mNotificationHubPath = notificationHubPath;
    }

    /** Every call makes a new registration with a new id. */
    public Registration register(String pnsHandle, String... tags) throws Exception {
        Registration registration = new Registration(UUID.randomUUID().toString(), mNotificationHubPath,
                pnsHandle, Arrays.asList(tags));
        sRegistrations.add(registration);
        return registration;
    }

    /** Drops the registrations of this hub path. */
    public void unregister() throws Exception {
        synchronized (sRegistrations) {
            sRegistrations.removeIf(registration -> registration.getNotificationHubPath().equals(mNotificationHubPath));
        }
    }

    /** The record of this stand-in: the live registrations, oldest first. */
    public static List<Registration> getRegistrations() {
        return sRegistrations;
    }
}
