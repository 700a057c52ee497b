/*
 * Provides static lookups of the device's country code and the kind of network it is using.
 * getCountryIso prefers a country code from the debug preferences, otherwise falls back to the SIM
 * country in upper case, or an empty string. getCurrentNetworkType maps the active connection to
 * wifi, cellular or offline.
 */
package de.renvivex.quizplattform.logic;

import app.webcontainer.NetworkType;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;

import java.util.Locale;

public class ConnectivityStatusProvider {

    public static String getCountryIso(final Context context) {
        AppPreferences.DebugAppPreferences appPreferences = QuizplattformApplication.getApplication(context).getAppPreferences().getDebugAppPreferences();
        String prefsCountryIso = appPreferences.countryIso().get();
        boolean areDebugFeaturesEnabled = appPreferences.areDebugFeaturesEnabled().get();
        // The preference value wins only when debug features are on and it is non-empty; otherwise
        // the SIM is asked.
        if (areDebugFeaturesEnabled && !TextUtils.isEmpty(prefsCountryIso)) {
            return prefsCountryIso;
        }
        String countryIso = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                String simCountryIso = telephonyManager.getSimCountryIso();
                if (simCountryIso != null) {
                    // Locale.US keeps the upper-casing independent of the device locale, so "it"
                    // becomes "IT" everywhere.
                    countryIso = simCountryIso.toUpperCase(Locale.US);
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                // Any failure from the telephony service yields an empty code instead of
                // propagating.
                countryIso = "";
            }
        }
        return countryIso;
    }

    public static NetworkType getCurrentNetworkType(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // A known but not connected network is reported as offline.
                if (!activeNetwork.isConnected()) {
                    return NetworkType.TYPE_OFFLINE;
                }
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NetworkType.TYPE_WIFI;
                }
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NetworkType.TYPE_CELLULAR;
                }
            }
        }
        // Reached without a connectivity service, without an active network, or for any type other
        // than wifi or mobile.
        return NetworkType.TYPE_OFFLINE;
    }
}
