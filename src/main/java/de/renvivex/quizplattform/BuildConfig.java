package de.renvivex.quizplattform;

/** Build constants that the code reads. */
public final class BuildConfig {
  /** Seconds after which the AMS promo may be shown again. */
  public static final long AMS_PROMO_REPEAT_INTERVAL = 7 * 24 * 60 * 60;
  /** Site id of the usage analytics. */
  public static final String TRACKING_SITE_ID = "0";
}
