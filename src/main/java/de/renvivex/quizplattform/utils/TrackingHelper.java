package de.renvivex.quizplattform.utils;

import config.ConfigValues;

import android.content.Context;

import kotlin.Pair;

import de.renvivex.quizplattform.BuildConfig;

import kotlin.collections.MapsKt;

import io.piano.analytics.B_2;
import io.piano.analytics.C_2;
import io.piano.analytics.c_2;
import io.piano.analytics.h_2;
import io.piano.analytics.s_2;

import model.ProcessingModel;

import tasks.ProcessingTask;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TrackingHelper {
    public static final TrackingHelper INSTANCE = new TrackingHelper();
    private static s_2 tracker = null;

    private TrackingHelper() {

    }

    /**
     * The s_2 instance is created in s_2.c on the first call only, and later calls reuse it.
     */
    public final void enable(Context context) {
        if (s_2.c == null) {
            s_2.c = new s_2(context);
        }
        tracker = s_2.c;
        s_2 tracker = TrackingHelper.tracker;
        if (tracker != null) {
            Map sites = new HashMap();
            sites.put(com.google.firebase.crashlytics.internal.common.s_2.g(1), ConfigValues.of("logs1413.xiti.com"));
            sites.put(com.google.firebase.crashlytics.internal.common.s_2.g(2), ConfigValues.of(BuildConfig.TRACKING_SITE_ID));
            c_2 siteConfig = new c_2(sites);

            // hand a copy of the configuration to the tracker's executor
            ProcessingModel model = new ProcessingModel(6);
            model.configuration = new c_2(siteConfig);
            C_2 handler = tracker.a;
            handler.a_3.execute(new ProcessingTask(4, handler, B_2.SET_CONFIG, model));
        }
    }

    /**
     * After this, every track call returns without sending until enable runs again.
     */
    public final void disable() {
        tracker = null;
    }

    /**
     * Base properties for every event. Maps added later with MapsKt.plus replace any keys they
     * share with this one.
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
        // Locale.ROOT keeps the lower-casing independent of the device language, so "QD" matches
        // "qd" everywhere.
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
            // Unknown ids give null, and trackGameShow then sends nothing.
            default:
                return null;
        }
    }

    public final void trackHomeScreen(boolean appStart) {
        // Read into a local so that the null check and the send use the same reference, even if
        // disable runs in between.
        s_2 tracker = TrackingHelper.tracker;
        if (tracker == null) {
            return;
        }

        Map<String, Object> trackerProperties = MapsKt.plus(defaultProperties(), MapsKt.mapOf(
                new Pair<>("page", "Startseite QRN Quiz App"),
                new Pair<>("page_lra", ""),
                new Pair<>("page_gsea", ""),
                new Pair<>("page_show", ""),
                new Pair<>("page_brand", ""),
                new Pair<>("page_broadcast_reference", false),
                new Pair<>("page_app_source_category", appStart ? "Appstart" : "Quiz-Modul"),
                new Pair<>("content_id", "app-qrnquiz-start")));

        h_2 event = new h_2(trackerProperties);
        tracker.a(event);
    }

    public final void trackGameShow(String gameShowId) {
        s_2 tracker = TrackingHelper.tracker;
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
        // Show-specific entries are added last, so they win over any shared keys.
        trackerProperties = MapsKt.plus(trackerProperties, gameShowProperties);

        h_2 event = new h_2(trackerProperties);
        tracker.a(event);
    }
}
