/*
 * Builds text describing the device, the OS and the app version for display or support output. The
 * device name comes from the build's manufacturer and model fields, and each is capitalized only
 * in its first letter. The app version name and code are fixed literals. The installed game show
 * bundle versions are collected from storage into one dash-separated string. getSummary and
 * toString join the OS, device and version lines under German labels.
 */
package de.renvivex.quizplattform.utils;

import android.content.Context;
import android.os.Build;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

public class SystemInfo {

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: with manufacturer "samsung" and model "samsung-x" the result
        // is "Samsung-x", while "google" with "Pixel" gives "Google Pixel".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }

    public String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    private String capitalize(String s) {
        // Null or empty input yields an empty string, not an exception.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // Only the first character changes; "pixel 7a" becomes "Pixel 7a".
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public String getApplicationVersionName() {
        return "3.0.1";
    }

    public int getApplicationVersionCode() {
        return 2099031413;
    }

    public String getApplicationVersionFull() {
        return getApplicationVersionName() + " (" + getApplicationVersionCode() + ")";
    }

    /**
     * Returns an empty string when no context is given.
     */
    public String getBundlesVersionCodes(Context context) {
        if (context == null) {
            return "";
        }

        StringBuilder out = new StringBuilder();
        QuizplattformStorage storage = QuizplattformApplication.getApplication(context).getGameShowRepositoryClient().getQuizplattformStorage();
        for (String shortName : storage.getInstalledGameShowIds()) {
            GameShowMetadata bundle = storage.findGameShowById(shortName);

            // Each bundle adds a dash, the first letter of its name in upper case (none if the
            // name is empty), its app version, a dot and its assets version, such as "-Q12.3".
            out.append('-')
                    .append(bundle.getName().isEmpty() ? "" :bundle.getName().substring(0, 1).toUpperCase())
                    .append(storage.getGameShowAppVersionFromDisk(shortName))
                    .append('.')
                    .append(storage.getGameShowAssetsVersionFromDisk(shortName));
        }
        // Drops the leading dash, so "-Q12.3-W4.1" becomes "Q12.3-W4.1". No installed bundles
        // yield an empty string.
        return out.length() > 0 ? out.substring(1) : out.toString();
    }

    public String getSummary() {
        return "OS Version: " + this.getOsVersion() + "\n" +
                "Gerät: " + this.getDeviceName() + "\n" +
                "Appversion: " + this.getApplicationVersionFull();
    }

    @Override
    public String toString() {
        return getSummary();
    }
}
