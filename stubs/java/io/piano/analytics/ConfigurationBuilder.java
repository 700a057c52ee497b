/*
 * Stand-in for io.piano.analytics.ConfigurationBuilder of the Piano Analytics SDK (no registry
 * serves it): builds the Configuration the app hands to PianoAnalytics.
 */
package io.piano.analytics;

public class ConfigurationBuilder {
    private String mCollectDomain;
    private int mSite;

    public ConfigurationBuilder withCollectDomain(String collectDomain) {
        mCollectDomain = collectDomain;
        return this;
    }

    public ConfigurationBuilder withSite(int site) {
        mSite = site;
        return this;
    }

    public Configuration build() {
        return new Configuration(mCollectDomain, mSite);
    }
}
