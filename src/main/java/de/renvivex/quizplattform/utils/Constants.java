/*
 * Holds app-wide constants: a path prefix for app links, a default animation duration, and an app
 * info path template with one %s placeholder.
 */
package de.renvivex.quizplattform.utils;

public final class Constants {

    /**
     * A single shared instance; the private constructor prevents any other instance.
     */
    public static final Constants INSTANCE = new Constants();
    public static final String APP_LINK_PREFIX = "/applink/";
    public static final int DEFAULT_ANIMATION_DURATION = 300;

    private Constants() {
        // private constructor
    }

    public static final String APP_INFO_PATH_TEMPLATE = "app-config/snapshot/aqua/%s.json";
}
