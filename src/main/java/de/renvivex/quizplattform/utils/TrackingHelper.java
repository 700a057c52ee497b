/*
 * Sends page-view events to Piano Analytics while tracking is enabled. enable stores the shared
 * tracker instance in a static field and configures its collect domain and site. disable drops
 * that reference. Each track method returns without sending while the reference is null. An
 * event's properties are built by merging maps in order: the fixed defaults, then page-specific
 * entries, then for game shows a per-show map, with later maps winning on a shared key.
 * trackGameShow sends nothing for a show id outside its fixed set.
 */
package de.renvivex.quizplattform.utils;

import android.content.Context;

import kotlin.Pair;

import de.renvivex.quizplattform.BuildConfig;

import kotlin.collections.MapsKt;

import io.piano.analytics.ConfigurationBuilder;
import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import java.util.Locale;
import java.util.Map;

public final class TrackingHelper {
    public static final TrackingHelper INSTANCE = new TrackingHelper();
    /**
     * Null means tracking is off; it is set only by enable and cleared by disable.
     */
    private static PianoAnalytics tracker = null;

    private TrackingHelper() {

    }

    /**
     * PianoAnalytics.getInstance creates the instance on the first call only, and later calls
     * reuse it.
     */
    public final void enable(Context context) {
        tracker = PianoAnalytics.getInstance(context);
        PianoAnalytics tracker = TrackingHelper.tracker;
        if (tracker != null) {
            tracker.setConfiguration(new ConfigurationBuilder()
                    .withCollectDomain("logs1413.xiti.com")
                    .withSite(Integer.parseInt(BuildConfig.TRACKING_SITE_ID))
                    .build());
        }
    }

    public final void disable() {
        // Only the reference is dropped, so the tracking calls return early until enable runs
        // again.
        tracker = null;
    }

    /**
     * Built anew on each call. The user agent comes from the "http.agent" system property, read at
     * call time.
     */
    private final Map<String, Object> defaultProperties() {
        return MapsKt.mapOf(new Pair<>("site", "SBC Portal"),
                new Pair<>("site_id", BuildConfig.TRACKING_SITE_ID),
                new Pair<>("site_level2", "qrnquiz-app"),
                new Pair<>("product_distribution", "App"),
                new Pair<>("product_login", false),
                new Pair<>("content_object_type", "APP"),
                new Pair<>("content_content_type", "Index"),
                new Pair<>("technical_user_agent", System.getProperty("http.agent")),
                new Pair<>("user_logged_in", false));
    }

    private final Map<String, Object> gameShowProperties(String gameShowId) {
        // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
        // locale, so "QD" selects "qd".
        String lowerCaseId = gameShowId.toLowerCase(Locale.ROOT);
        switch (lowerCaseId) {
            case "qd":
                return MapsKt.mapOf(
                        new Pair<>("page", "Startseite Quizduell Olymp"),
                        new Pair<>("page_show", "Quizduell Olymp"),
                        new Pair<>("page_brand", "channelone"),
                        new Pair<>("content_id", "app-qrnquiz-qdo")
                );
            case "gfgj":
                return MapsKt.mapOf(
                        new Pair<>("page", "Startseite Gefragt - Gejagt"),
                        new Pair<>("page_show", "Gefragt - Gejagt"),
                        new Pair<>("page_brand", "channelone"),
                        new Pair<>("content_id", "app-qrnquiz-gfgj")
                );
            case "nqs":
                return MapsKt.mapOf(
                        new Pair<>("page", "Startseite SBC Quizshow"),
                        new Pair<>("page_show", "SBC Quizshow"),
                        new Pair<>("page_brand", "sbctv"),
                        new Pair<>("content_id", "app-qrnquiz-nqs")
                );
            case "wwds":
                return MapsKt.mapOf(
                        new Pair<>("page", "Startseite Wer weiß denn sowas?"),
                        new Pair<>("page_show", "Wer weiß denn sowas?"),
                        new Pair<>("page_brand", "channelone"),
                        new Pair<>("content_id", "app-qrnquiz-wwds")
                );
            default:
                // Unknown ids give null, which trackGameShow treats as a reason to send nothing.
                return null;
        }
    }

    public final void trackHomeScreen(boolean appStart) {
        // Reads the static field once, so the null check and the send use the same reference even
        // if disable runs in between.
        PianoAnalytics tracker = TrackingHelper.tracker;
        if (tracker == null) {
            return;
        }

        // MapsKt.plus returns a new map in which the right-hand entries override any equal keys of
        // the defaults.
        Map<String, Object> trackerProperties = MapsKt.plus(defaultProperties(), MapsKt.mapOf(
                new Pair<>("page", "Startseite QRN Quiz App"),
                new Pair<>("page_lra", ""),
                new Pair<>("page_gsea", ""),
                new Pair<>("page_show", ""),
                new Pair<>("page_brand", ""),
                new Pair<>("page_broadcast_reference", false),
                new Pair<>("page_app_source_category", appStart ? "Appstart" : "Quiz-Modul"),
                new Pair<>("content_id", "app-qrnquiz-start")));

        Event event = new Event("page.display", trackerProperties);
        tracker.sendEvent(event);
    }

    public final void trackGameShow(String gameShowId) {
        PianoAnalytics tracker = TrackingHelper.tracker;
        if (tracker == null) {
            return;
        }

        Map<String, Object> gameShowProperties = gameShowProperties(gameShowId);
        if (gameShowProperties == null) {
            return;
        }
        Map<String, Object> trackerProperties = MapsKt.plus(defaultProperties(), MapsKt.mapOf(
                new Pair<>("page_lra", "SBC"),
                new Pair<>("page_gsea", ""),
                new Pair<>("page_broadcast_reference", true),
                new Pair<>("page_app_source_category", "Startseite")));
        // The per-show map is merged last, so its page, show, brand and content id entries take
        // precedence over any earlier value.
        trackerProperties = MapsKt.plus(trackerProperties, gameShowProperties);

        Event event = new Event("page.display", trackerProperties);
        tracker.sendEvent(event);
    }
}
