/*
 * Stand-in for io.piano.analytics.Event of the Piano Analytics SDK (no registry serves it): an
 * event name with its properties.
 */
package io.piano.analytics;

import java.util.Map;

public class Event {
    private final String mName;
    private final Map<String, Object> mData;

    public Event(String name, Map<String, Object> data) {
        mName = name;
        mData = data;
    }

    public String getName() {
        return mName;
    }

    public Map<String, Object> getData() {
        return mData;
    }
}
