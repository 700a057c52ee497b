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

    /** The live registration of each hub path (this host is one device), in the order they were made. */
    private static final List<Registration> sRegistrations = Collections.synchronizedList(new ArrayList<>());

    private final String mNotificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        mNotificationHubPath = notificationHubPath;
    }

    /** A device keeps one registration per hub (unregister names none): a later call replaces it under the same id. */
    public Registration register(String pnsHandle, String... tags) throws Exception {
        synchronized (sRegistrations) {
            String id = sRegistrations.stream().filter(r -> r.getNotificationHubPath().equals(mNotificationHubPath))
                    .map(Registration::getRegistrationId).findFirst().orElse(UUID.randomUUID().toString());
            Registration registration = new Registration(id, mNotificationHubPath, pnsHandle, Arrays.asList(tags));
            sRegistrations.removeIf(r -> r.getNotificationHubPath().equals(mNotificationHubPath));
            sRegistrations.add(registration);
            return registration;
        }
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
