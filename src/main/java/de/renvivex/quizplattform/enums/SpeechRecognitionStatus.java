/*
 * Reports the speech recognition state as one of three strings, found by combining a stored
 * request flag, the RECORD_AUDIO permission and a user setting.
 */
package de.renvivex.quizplattform.enums;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import de.renvivex.quizplattform.storage.AppPreferences;

import androidx.core.content.ContextCompat;

public enum SpeechRecognitionStatus {
    ENABLED("enabled"),
    DISABLED("disabled"),
    NOT_REQUESTED("notRequested");

    private String statusName;

    SpeechRecognitionStatus(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Example: if recognition was requested and the permission is granted but
     * speechRecognitionEnabled is false, the result is "disabled"; if it was not requested, the
     * result is "notRequested" and the permission is never checked.
     */
    public static String getPermissionStatusAsString(Context context, AppPreferences appPreferences) {
        if (!appPreferences.wasSpeechRecognitionRequestedByJS().get()) {
            return NOT_REQUESTED.statusName;
        } else {
            boolean isGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);

            return (isGranted && appPreferences.speechRecognitionEnabled().get()) ? ENABLED.statusName : DISABLED.statusName;
        }
    }
}
