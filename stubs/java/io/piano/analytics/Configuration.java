/*
 * Stand-in for io.piano.analytics.Configuration of the Piano Analytics SDK (no registry serves
 * it): the collect domain and site the events are meant for.
 */
package io.piano.analytics;

public class Configuration {
    private final String mCollectDomain;
    private final int mSite;

    Configuration(String collectDomain, int site) {
        mCollectDomain = collectDomain;
        mSite = site;
    }

    public String getCollectDomain() {
        return mCollectDomain;
    }

    public int getSite() {
        return mSite;
    }
}
