package de.renvivex.quizplattform.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents that leave the app: other apps, the store, the share sheet and the system settings.
 * Each is started as a new task, so any context will do.
 */
public final class MediaIntentHelper {

    private MediaIntentHelper() {
    }

    /**
     * True when an installed app handles the URL scheme (for example "otherapp://") or carries the
     * given package name.
     */
    public static boolean isAppInstalled(Context context, String urlScheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()
                || context.getPackageManager().getLaunchIntentForPackage(urlScheme) != null;
    }

    /**
     * Opens the first of the packages that is installed. When none is, the store page of the
     * first package is opened instead.
     */
    public static void launchExternalApp(Context context, String... packageNames) {
        for (String packageName : packageNames) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                start(context, launchIntent);
                return;
            }
        }
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageNames[0])));
        } catch (ActivityNotFoundException e) {
            // no store app: the store's web page
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageNames[0])));
        }
    }

    /**
     * Shows the system share sheet for the page's text. The page also names a callback for the
     * outcome, which the share sheet does not report.
     */
    public static void shareContent(Context context, String text, String callbackName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(shareIntent, null));
    }

    /**
     * Opens the system settings screen of this app (permissions, notifications).
     */
    public static void openOSSettings(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
