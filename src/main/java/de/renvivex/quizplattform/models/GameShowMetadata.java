/*
 * Holds one game show's settings as an immutable value that can only be made through its nested
 * Builder. A Builder starts either from an id with fixed defaults or from an existing instance, is
 * changed through chained setters, and build() then copies its fields into a new object. The
 * static xxxOf accessors on both classes read fields directly and back the copying Builder
 * constructor, while the getters serve other callers. Identity rests on the id alone, so equals
 * and hashCode ignore every other field.
 */
package de.renvivex.quizplattform.models;

import java.util.Objects;

public class GameShowMetadata {
    /**
     * Only field read by equals and hashCode; two instances that share this id count as equal even
     * if everything else differs.
     */
    private final String mId;
    private final String mName;
    private final String mMessage;
    private final String mBackgroundImageUrl;
    private final long mCountdownSeconds;
    private final boolean mCountdownVisible;
    private final float mExpandedRatio;
    private final int mIndex;
    private final String mClusterUrl;
    private final String mCdnUrl;
    private final boolean mReminderEnabled;
    private final String mQuality;
    private final int mColor;
    private final int mTargetAppVersion;
    private final int mTargetAssetsVersion;
    private final boolean mHasSweepstake;
    private final String mSSV;

    /**
     * Private so the Builder is the only way in; each Builder field is copied once, so later
     * changes to that Builder do not reach an object already built.
     */
    private GameShowMetadata(Builder builder) {
        mId = builder.mId;
        mName = builder.mName;
        mMessage = builder.mMessage;
        mBackgroundImageUrl = builder.mBackgroundImageUrl;
        mCountdownSeconds = builder.mCountdownSeconds;
        mCountdownVisible = builder.mCountdownVisible;
        mExpandedRatio = builder.mExpandedRatio;
        mIndex = builder.mIndex;
        mClusterUrl = builder.mClusterUrl;
        mCdnUrl = builder.mCdnUrl;
        mReminderEnabled = builder.mReminderEnabled;
        mQuality = builder.mQuality;
        mColor = builder.mColor;
        mTargetAppVersion = builder.mTargetAppVersion;
        mTargetAssetsVersion = builder.mTargetAssetsVersion;
        mHasSweepstake = builder.mHasSweepstake;
        mSSV = builder.mSSV;
    }

    /**
     * Static twins of the getters that read the field directly; the Builder copy constructor uses
     * them to copy a source instance, and a null argument throws NullPointerException on the field
     * access.
     */
    public static String backgroundImageUrlOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mBackgroundImageUrl;
    }

    public static String cdnUrlOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mCdnUrl;
    }

    public static String clusterUrlOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mClusterUrl;
    }

    public static int colorOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mColor;
    }

    public static long countdownSecondsOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mCountdownSeconds;
    }

    public static boolean countdownVisibleOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mCountdownVisible;
    }

    public static float expandedRatioOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mExpandedRatio;
    }

    public static boolean hasSweepstakeOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mHasSweepstake;
    }

    public static String idOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mId;
    }

    public static int indexOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mIndex;
    }

    public static String messageOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mMessage;
    }

    public static String nameOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mName;
    }

    public static String qualityOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mQuality;
    }

    public static boolean reminderEnabledOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mReminderEnabled;
    }

    public static String ssvOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mSSV;
    }

    public static int targetAppVersionOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mTargetAppVersion;
    }

    public static int targetAssetsVersionOf(GameShowMetadata gameShowMetadata) {
        return gameShowMetadata.mTargetAssetsVersion;
    }

    /**
     * Compares only the ids via Objects.equals, so two null ids also match. Example: ids "a" and
     * "a" with names "X" and "Y" give true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameShowMetadata that = (GameShowMetadata) o;
        return Objects.equals(mId, that.mId);
    }

    public String getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public String getCdnUrl() {
        return mCdnUrl;
    }

    public String getClusterUrl() {
        return mClusterUrl;
    }

    public int getColor() {
        return mColor;
    }

    public long getCountdownSeconds() {
        return mCountdownSeconds;
    }

    public float getExpandedRatio() {
        return mExpandedRatio;
    }

    public boolean getHasSweepstake() {
        return mHasSweepstake;
    }

    public String getId() {
        return mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getName() {
        return mName;
    }

    public String getQuality() {
        return mQuality;
    }

    public String getSSV() {
        return mSSV;
    }

    public int getTargetAppVersion() {
        return mTargetAppVersion;
    }

    public int getTargetAssetsVersion() {
        return mTargetAssetsVersion;
    }

    /**
     * Mirrors equals by hashing the id alone and using 0 for a null id, so equal objects always
     * share a hash code and instances behave consistently as keys in hash-based collections.
     */
    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }

    public boolean isCountdownVisible() {
        return mCountdownVisible;
    }

    public boolean isReminderEnabled() {
        return mReminderEnabled;
    }

    /**
     * Lists every field in declaration order for debugging output.
     */
    @Override
    public String toString() {
        return "GameShowMetadata{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mBackgroundImageUrl='" + mBackgroundImageUrl + '\'' +
                ", mCountdownSeconds=" + mCountdownSeconds +
                ", mCountdownVisible=" + mCountdownVisible +
                ", mExpandedRatio=" + mExpandedRatio +
                ", mIndex=" + mIndex +
                ", mClusterUrl='" + mClusterUrl + '\'' +
                ", mCdnUrl='" + mCdnUrl + '\'' +
                ", mReminderEnabled=" + mReminderEnabled +
                ", mQuality='" + mQuality + '\'' +
                ", mColor=" + mColor +
                ", mTargetAppVersion=" + mTargetAppVersion +
                ", mTargetAssetsVersion=" + mTargetAssetsVersion +
                ", mHasSweepstake=" + mHasSweepstake +
                ", mSSV=" + mSSV +
                '}';
    }

    /**
     * Mutable staging object with no locking: each setter returns this for chaining, and build()
     * may be called repeatedly, each call yielding a fresh snapshot of the current values.
     */
    public static final class Builder {
        /**
         * Final and set only by a constructor, so no setter can change the id; a copy built from
         * an existing instance keeps its id and therefore still equals the source.
         */
        private final String mId;
        private String mName = "";
        private String mMessage = "";
        private String mBackgroundImageUrl = "";
        /**
         * Stays -1 until countdownSeconds is called; any long, negatives included, is accepted
         * unchanged.
         */
        private long mCountdownSeconds = -1;
        private boolean mCountdownVisible = true;
        /**
         * Default ratio; the setter applies no range check, so any float reaches the built object.
         */
        private float mExpandedRatio = 0.4f;
        private int mIndex = 0;
        private String mClusterUrl = "";
        private String mCdnUrl = "";
        private boolean mReminderEnabled = true;
        /**
         * Unlike the other Strings this one has no default, so it stays null unless quality is
         * called or the copy constructor brings a value.
         */
        private String mQuality;
        /**
         * Default colour value, passed unchanged to getColor unless color is called; any int is
         * accepted.
         */
        private int mColor = 0x3f51b5;
        private int mTargetAppVersion = 0;
        private int mTargetAssetsVersion = 0;
        private boolean mHasSweepstake = true;
        private String mSSV = "";

        public Builder(String id) {
            mId = id;
        }

        /**
         * Copies all seventeen fields from an existing instance so a few setters can derive a
         * changed variant; passing null throws NullPointerException at the first accessor call.
         * Example: new Builder(show).name("Finale").build() equals show, since only the name
         * differs.
         */
        public Builder(GameShowMetadata from) {
            this.mId = GameShowMetadata.idOf(from);
            mName = GameShowMetadata.nameOf(from);
            mMessage = GameShowMetadata.messageOf(from);
            mBackgroundImageUrl = GameShowMetadata.backgroundImageUrlOf(from);
            mCountdownSeconds = GameShowMetadata.countdownSecondsOf(from);
            mCountdownVisible = GameShowMetadata.countdownVisibleOf(from);
            mExpandedRatio = GameShowMetadata.expandedRatioOf(from);
            mIndex = GameShowMetadata.indexOf(from);
            mClusterUrl = GameShowMetadata.clusterUrlOf(from);
            mCdnUrl = GameShowMetadata.cdnUrlOf(from);
            mReminderEnabled = GameShowMetadata.reminderEnabledOf(from);
            mQuality = GameShowMetadata.qualityOf(from);
            mColor = GameShowMetadata.colorOf(from);
            mTargetAppVersion = GameShowMetadata.targetAppVersionOf(from);
            mTargetAssetsVersion = GameShowMetadata.targetAssetsVersionOf(from);
            mHasSweepstake = GameShowMetadata.hasSweepstakeOf(from);
            mSSV = GameShowMetadata.ssvOf(from);
        }

        /**
         * Static readers of the Builder's current values, so code can inspect a Builder before
         * build() without creating an object.
         */
        public static String backgroundImageUrlOf(Builder builder) {
            return builder.mBackgroundImageUrl;
        }

        public static String cdnUrlOf(Builder builder) {
            return builder.mCdnUrl;
        }

        public static String clusterUrlOf(Builder builder) {
            return builder.mClusterUrl;
        }

        public static int colorOf(Builder builder) {
            return builder.mColor;
        }

        public static long countdownSecondsOf(Builder builder) {
            return builder.mCountdownSeconds;
        }

        public static boolean countdownVisibleOf(Builder builder) {
            return builder.mCountdownVisible;
        }

        public static float expandedRatioOf(Builder builder) {
            return builder.mExpandedRatio;
        }

        public static boolean hasSweepstakeOf(Builder builder) {
            return builder.mHasSweepstake;
        }

        public static String idOf(Builder builder) {
            return builder.mId;
        }

        public static int indexOf(Builder builder) {
            return builder.mIndex;
        }

        public static String messageOf(Builder builder) {
            return builder.mMessage;
        }

        public static String nameOf(Builder builder) {
            return builder.mName;
        }

        public static String qualityOf(Builder builder) {
            return builder.mQuality;
        }

        public static boolean reminderEnabledOf(Builder builder) {
            return builder.mReminderEnabled;
        }

        public static String ssvOf(Builder builder) {
            return builder.mSSV;
        }

        public static int targetAppVersionOf(Builder builder) {
            return builder.mTargetAppVersion;
        }

        public static int targetAssetsVersionOf(Builder builder) {
            return builder.mTargetAssetsVersion;
        }

        /**
         * Setters store values as given with no null or range check, so a null passed here reaches
         * the built object and its getters.
         */
        public Builder backgroundImageUrl(String backgroundImageUrl) {
            mBackgroundImageUrl = backgroundImageUrl;
            return this;
        }

        /**
         * Each call creates a new object from the current values; setting fields afterwards and
         * calling again gives a second, independent instance.
         */
        public GameShowMetadata build() {
            return new GameShowMetadata(this);
        }

        public Builder cdnUrl(String cdnUrl) {
            mCdnUrl = cdnUrl;
            return this;
        }

        public Builder clusterUrl(String clusterUrl) {
            mClusterUrl = clusterUrl;
            return this;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder countdownSeconds(long countdownSeconds) {
            mCountdownSeconds = countdownSeconds;
            return this;
        }

        public Builder countdownVisible(boolean isVisible) {
            this.mCountdownVisible = isVisible;
            return this;
        }

        public Builder expandedRatio(float ratio) {
            mExpandedRatio = ratio;
            return this;
        }

        public Builder hasSweepstake(boolean hasSweepstake) {
            mHasSweepstake = hasSweepstake;
            return this;
        }

        public Builder index(int index) {
            mIndex = index;
            return this;
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder quality(String quality) {
            mQuality = quality;
            return this;
        }

        public Builder reminderEnabled(boolean enabled) {
            mReminderEnabled = enabled;
            return this;
        }

        public Builder ssv(String ssv) {
            mSSV = ssv;
            return this;
        }

        public Builder targetAppVersion(int targetAppVersion) {
            mTargetAppVersion = targetAppVersion;
            return this;
        }

        public Builder targetAssetsVersion(int targetAssetsVersion) {
            mTargetAssetsVersion = targetAssetsVersion;
            return this;
        }
    }
}
