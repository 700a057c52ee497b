/*
 * Stand-in for the Piano Analytics client io.piano.analytics.PianoAnalytics (no registry serves
 * that SDK). It sends nothing over the network: it keeps the configuration it was given and the
 * events the app sends, so that tests can read them. Only the members the app calls.
 */
package io.piano.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PianoAnalytics {

    private static PianoAnalytics sInstance;

    private final List<Event> mSentEvents = Collections.synchronizedList(new ArrayList<>());
    private Configuration mConfiguration;

    private PianoAnalytics() {
    }

    /** The instance is made on the first call only; later calls return the same one. */
    public static synchronized PianoAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PianoAnalytics();
        }
        return sInstance;
    }

    public void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
    }

    public void sendEvent(Event event) {
        mSentEvents.add(event);
    }

    /** The record of this stand-in: the configuration last set. */
    public Configuration getConfiguration() {
        return mConfiguration;
    }

    /** The record of this stand-in: every event sent, oldest first. */
    public List<Event> getSentEvents() {
        return mSentEvents;
    }
}
