/*
 * Holds an immutable set of device, user and backend settings and turns it into a JSON object, or
 * that JSON in Base64, for a web page. Values flow from the nested Builder, which carries
 * defaults, through its static getters into the private constructor, and build may be called
 * repeatedly. The constructor also prepares a Gson instance that writes NetworkType as its value
 * string and leaves HTML characters unescaped. JSON keys come from the SerializedName annotations,
 * and Gson's default settings leave null fields out of the output.
 */
package de.renvivex.quizplattform.logic.models;

import app.webcontainer.NetworkType;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.renvivex.quizplattform.logic.user.profile.models.UserDataModel;

import java.io.IOException;
import java.util.Map;

public class GameShowWebPageConfiguration {

    /**
     * Always the fixed backend base set in the Builder constructor, without its trailing slash,
     * never a caller value.
     */
    @SerializedName("managementUrl")
    private final String mManagementUrl;

    /**
     * Like cdnUrl, stored with at most one trailing slash removed by sanitizeUrl.
     */
    @SerializedName("clusterUrl")
    private final String mClusterUrl;

    @SerializedName("cdnUrl")
    private final String mCdnUrl;

    @SerializedName("buildEnvironment")
    private final String mBuildEnvironment;

    @SerializedName("useStaging")
    private final boolean mUseStaging;

    /**
     * Serialized by the adapter built in the constructor as NetworkType.getValue() rather than the
     * enum constant name.
     */
    @SerializedName("bandwidth")
    private final NetworkType mBandwidth;

    /**
     * deviceIdentifier, deviceHeight and the density and font-scale values are strings defaulting
     * to empty in the Builder, so they are written as JSON strings even when never set.
     */
    @SerializedName("deviceIdentifier")
    private final String mDeviceIdentifier;

    @SerializedName("deviceHeight")
    private final String mDeviceHeight;

    @SerializedName("displayDensity")
    private final String mDensity;

    @SerializedName("physicalDensity")
    private final String mPhysicalDensity;

    @SerializedName("fontScale")
    private final String mFontScale;

    /**
     * target and token default to null in the Builder, and a null value is omitted from the JSON
     * rather than written as null.
     */
    @SerializedName("target")
    private final String mTarget;

    @SerializedName("token")
    private final String mToken;

    /**
     * Stored as an int, so it is written as a JSON number, unlike the string-typed device
     * measurements above.
     */
    @SerializedName("topBarHeight")
    private final int mTopBarHeight;

    @SerializedName("profileImageVersion")
    private final String mProfileImageVersion;

    /**
     * Serialized field by field by Gson as a nested object; null by default and then left out.
     */
    @SerializedName("userData")
    private final UserDataModel mUserData;

    @SerializedName("assetQuality")
    private final String mAssetQuality;

    @SerializedName("profileImageUrl")
    private final String mProfileImageUrl;

    @SerializedName("appVersion")
    private final String mAppVersion;

    @SerializedName("externalVersion")
    private final String mExternalVersion;

    /**
     * countryIso, speechRecognitionStatus and chromeMajorVersion default to empty strings, so
     * these keys appear even when never set.
     */
    @SerializedName("countryIso")
    private final String mCountryIso;

    /**
     * Each boolean field is always written, as true or false, since primitives cannot be null.
     */
    @SerializedName("isScreenReaderEnabled")
    private final boolean mScreenReaderEnabled;

    @SerializedName("isLiveCommentFeatureEnabled")
    private final boolean mLiveCommentsEnabled;

    @SerializedName("isStreamMuted")
    private final boolean mIsStreamMuted;

    @SerializedName("isGameSoundMuted")
    private final boolean mIsGameSoundMuted;

    @SerializedName("isAnswerVideoMuted")
    private final boolean mIsAnswerVideoMuted;

    @SerializedName("speechRecognitionStatus")
    private final String mSpeechRecognitionStatus;

    @SerializedName("chromeMajorVersion")
    private final String mChromeMajorVersion;

    @SerializedName("isGuestAccount")
    private final boolean mIsGuestAccount;

    /**
     * Written as a JSON object of string pairs; the same Map instance passed to the Builder is
     * kept, so later changes to it show up in asJson.
     */
    @SerializedName("moduleDocuments")
    private final Map<String, String> mModuleDocuments;

    @SerializedName("trackingEnabled")
    private final boolean mTrackingEnabled;

    /**
     * transient keeps Gson from serializing the Gson instance itself when asJson serializes this
     * object.
     */
    private transient final Gson mGson;

    private GameShowWebPageConfiguration(Builder builder) {
        // Copies every value out of the builder once; the configuration keeps no reference to the
        // builder, so later setter calls do not affect it.
        mManagementUrl = Builder.getManagementUrl(builder);
        mClusterUrl = Builder.getClusterUrl(builder);
        mCdnUrl = Builder.getCdnUrl(builder);
        mBuildEnvironment = Builder.getBuildEnvironment(builder);
        mUseStaging = Builder.getUseStaging(builder);
        mBandwidth = Builder.getBandwidth(builder);
        mDeviceIdentifier = Builder.getDeviceIdentifier(builder);
        mDeviceHeight = Builder.getDeviceHeight(builder);
        mDensity = Builder.getDensity(builder);
        mPhysicalDensity = Builder.getPhysicalDensity(builder);
        mFontScale = Builder.getFontScale(builder);
        mTarget = Builder.getTarget(builder);
        mToken = Builder.getToken(builder);
        mTopBarHeight = Builder.getTopBarHeight(builder);
        mProfileImageVersion = Builder.getProfileImageVersion(builder);
        mUserData = Builder.getUserData(builder);
        mAssetQuality = Builder.getAssetQuality(builder);
        mProfileImageUrl = Builder.getProfileImageUrl(builder);
        mAppVersion = Builder.getAppVersion(builder);
        mExternalVersion = Builder.getExternalVersion(builder);
        mCountryIso = Builder.getCountryIso(builder);
        mScreenReaderEnabled = Builder.getScreenReaderEnabled(builder);
        mLiveCommentsEnabled = Builder.getLiveCommentsEnabled(builder);
        mIsStreamMuted = Builder.getStreamMuted(builder);
        mIsGameSoundMuted = Builder.getGameSoundMuted(builder);
        mIsAnswerVideoMuted = Builder.getAnswerVideoMuted(builder);
        mSpeechRecognitionStatus = Builder.getSpeechRecognitionStatus(builder);
        mChromeMajorVersion = Builder.getChromeMajorVersion(builder);
        mIsGuestAccount = Builder.getGuestAccount(builder);
        mModuleDocuments = Builder.getModuleDocuments(builder);
        mTrackingEnabled = Builder.getTrackingEnabled(builder);

        // The Gson is built once per configuration and reused by every asJson and asBase64 call.
        final GsonBuilder lGsonBuilder = new GsonBuilder();
        lGsonBuilder.disableHtmlEscaping();
        final TypeAdapter<NetworkType> lAdapter = new TypeAdapter<NetworkType>() {

            public void write(JsonWriter pJsonWriter,
                              NetworkType pNetworkType) throws IOException {
                pJsonWriter.value(pNetworkType.getValue());
            }

            public NetworkType read(JsonReader pJsonReader) throws IOException {

                // A null value is consumed and mapped to null.
                if (pJsonReader.peek() == JsonToken.NULL) {
                    pJsonReader.nextNull();
                    return null;
                }

                String lNetworkTypeName = pJsonReader.nextString();
                // Matches the JSON string against each constant's value; an unknown or empty
                // string falls back to TYPE_OFFLINE instead of failing.
                for (NetworkType lNetworkType : NetworkType.values()) {
                    if (lNetworkType.getValue().equals(lNetworkTypeName)) {
                        return lNetworkType;
                    }
                }
                return NetworkType.TYPE_OFFLINE;
            }
        };

        // Registering the adapter for NetworkType.class makes it apply to mBandwidth and to any
        // other NetworkType value Gson meets while serializing.
        lGsonBuilder.registerTypeAdapter(NetworkType.class, lAdapter);
        mGson = lGsonBuilder.create();
    }

    /**
     * Base64 of the JSON bytes; NO_WRAP keeps the result on one line, without the line breaks the
     * default flags insert every 76 characters.
     */
    public String asBase64() {
        return Base64.encodeToString(asJson().getBytes(), Base64.NO_WRAP);
    }

    public String asJson() {
        // Builds the JSON anew on each call, reading this object's fields through the configured
        // Gson.
        return mGson.toJson(this);
    }

    /**
     * Collects values for one configuration; each setter overwrites its field and returns this for
     * chaining, so the last call wins. Fields never set keep the defaults below, which reach the
     * JSON unchanged unless they are null.
     */
    public static final class Builder {

        private final String mManagementUrl;
        private final String mClusterUrl;
        private final String mCdnUrl;
        private String mBuildEnvironment = "test";
        private boolean mUseStaging = true;
        private NetworkType mBandwidth = NetworkType.TYPE_OFFLINE;
        private String mDeviceIdentifier = "";
        private String mDeviceHeight = "";
        private String mDensity = "";
        private String mPhysicalDensity = "";
        private String mFontScale = "";
        /**
         * These null defaults, together with the uninitialised mModuleDocuments, produce no key in
         * the JSON until a setter gives a value.
         */
        private String mTarget = null;
        private String mToken = null;
        private int mTopBarHeight = 0;
        private String mProfileImageVersion = null;
        private UserDataModel mUserData = null;
        private String mAssetQuality = "lo";
        private String mProfileImageUrl = null;
        private String mAppVersion = "0";
        private String mExternalVersion = "0";
        private String mCountryIso = "";
        private boolean mScreenReaderEnabled = false;
        /**
         * Besides mUseStaging, this is the only boolean flag that defaults to true.
         */
        private boolean mLiveCommentsEnabled = true;
        private boolean mIsStreamMuted = false;
        private boolean mIsGameSoundMuted = false;
        private boolean mIsAnswerVideoMuted = false;
        private String mSpeechRecognitionStatus = "";
        private String mChromeMajorVersion = "";
        private boolean mIsGuestAccount = false;
        private Map<String, String> mModuleDocuments;
        private boolean mTrackingEnabled = false;

        /**
         * Both arguments must be non-null because sanitizeUrl calls endsWith on them; the
         * management URL ignores the arguments and is always the fixed base.
         */
        public Builder(final String pClusterUrl, final String pCdnUrl) {
            mManagementUrl = sanitizeUrl("https://quiz-backend.example/");
            mClusterUrl = sanitizeUrl(pClusterUrl);
            mCdnUrl = sanitizeUrl(pCdnUrl);
        }

        /**
         * Replaces the "test" default; passing null drops buildEnvironment from the JSON.
         */
        public Builder buildEnvironment(String pBuildEnvironment) {
            mBuildEnvironment = pBuildEnvironment;
            return this;
        }

        /**
         * Staging is on by default, so this must be called with false to turn it off.
         */
        public Builder useStaging(final boolean pUseStaging) {
            mUseStaging = pUseStaging;
            return this;
        }

        /**
         * Defaults to TYPE_OFFLINE, the same value the reader falls back to for unknown strings.
         */
        public Builder bandwidth(NetworkType pBandwidth) {
            mBandwidth = pBandwidth;
            return this;
        }

        public Builder deviceIdentifier(String pDeviceIdentifier) {
            mDeviceIdentifier = pDeviceIdentifier;
            return this;
        }

        public Builder deviceHeight(String pDeviceHeight) {
            mDeviceHeight = pDeviceHeight;
            return this;
        }

        public Builder density(String pDensity) {
            mDensity = pDensity;
            return this;
        }

        public Builder physicalDensity(String pPhysicalDensity) {
            mPhysicalDensity = pPhysicalDensity;
            return this;
        }

        public Builder fontScale(String pFontScale) {
            mFontScale = pFontScale;
            return this;
        }

        public Builder target(String pTarget) {
            mTarget = pTarget;
            return this;
        }

        /**
         * Null by default; until set, the token key is absent from the JSON.
         */
        public Builder token(String pToken) {
            mToken = pToken;
            return this;
        }

        /**
         * The only numeric setter; 0 by default.
         */
        public Builder topBarHeight(final int pTopBarHeight) {
            this.mTopBarHeight = pTopBarHeight;
            return this;
        }

        public Builder profileImageVersion(final String pProfileImageVersion) {
            mProfileImageVersion = pProfileImageVersion;
            return this;
        }

        /**
         * Only the reference is stored, so the model is serialized as it is when asJson runs, not
         * as it was when this setter was called.
         */
        public Builder userData(final UserDataModel pUserData) {
            mUserData = pUserData;
            return this;
        }

        /**
         * Replaces the "lo" default written under assetQuality.
         */
        public Builder assetQuality(final String pAssetQuality) {
            mAssetQuality = pAssetQuality;
            return this;
        }

        /**
         * Null by default, like profileImageVersion, so neither key is written until set.
         */
        public Builder profileImageUrl(final String pProfileImageUrl) {
            mProfileImageUrl = pProfileImageUrl;
            return this;
        }

        /**
         * appVersion and externalVersion both default to "0" and are set independently.
         */
        public Builder appVersion(final String pAppVersion) {
            mAppVersion = pAppVersion;
            return this;
        }

        public Builder externalVersion(final String pExternalVersion) {
            mExternalVersion = pExternalVersion;
            return this;
        }

        public Builder countryIso(final String pCountryIso) {
            mCountryIso = pCountryIso;
            return this;
        }

        public Builder screenReaderEnabled(final boolean pScreenReaderEnabled) {
            mScreenReaderEnabled = pScreenReaderEnabled;
            return this;
        }

        /**
         * Defaults to true; call with false to write isLiveCommentFeatureEnabled as false.
         */
        public Builder liveCommentsEnabled(boolean pLiveCommentsEnabled) {
            this.mLiveCommentsEnabled = pLiveCommentsEnabled;
            return this;
        }

        public Builder streamMuted(boolean pIsStreamMuted) {
            this.mIsStreamMuted = pIsStreamMuted;
            return this;
        }

        public Builder gameSoundMuted(boolean pIsGameSoundMuted) {
            this.mIsGameSoundMuted = pIsGameSoundMuted;
            return this;
        }

        public Builder answerVideoMuted(boolean pIsAnswerVideoMuted) {
            this.mIsAnswerVideoMuted = pIsAnswerVideoMuted;
            return this;
        }

        /**
         * Replaces the empty-string default; the value is written as given.
         */
        public Builder speechRecognitionStatus(String pSpeechRecognitionStatus) {
            this.mSpeechRecognitionStatus = pSpeechRecognitionStatus;
            return this;
        }

        public Builder chromeMajorVersion(String pChromeMajorVersion) {
            this.mChromeMajorVersion = pChromeMajorVersion;
            return this;
        }

        /**
         * Written under isGuestAccount; false by default.
         */
        public Builder isGuestAccount(final boolean pIsGuestAccount) {
            this.mIsGuestAccount = pIsGuestAccount;
            return this;
        }

        /**
         * Stores the caller's map without copying it; a null argument removes moduleDocuments from
         * the JSON.
         */
        public Builder moduleDocuments(final Map<String, String> pModuleDocuments) {
            this.mModuleDocuments = pModuleDocuments;
            return this;
        }

        /**
         * Tracking defaults to false, so trackingEnabled is written as false unless this is called
         * with true.
         */
        public Builder trackingEnabled(final boolean pTrackingEnabled) {
            this.mTrackingEnabled = pTrackingEnabled;
            return this;
        }

        /**
         * Each call creates a new configuration with its own Gson from the builder's current
         * values, so the builder can be changed and built again.
         */
        public GameShowWebPageConfiguration build() {
            return new GameShowWebPageConfiguration(this);
        }

        /**
         * Removes at most one trailing slash: "a/b/" becomes "a/b", while "a//" becomes "a/".
         */
        private static String sanitizeUrl(String pUrl) {
            if (pUrl.endsWith("/")) {
                pUrl = pUrl.substring(0, pUrl.length() - 1);
            }
            return pUrl;
        }

        /**
         * These public static getters read a builder's fields, one per configuration field; the
         * private constructor uses them to copy every value.
         */
        public static String getManagementUrl(Builder pBuilder) {
            return pBuilder.mManagementUrl;
        }

        public static String getClusterUrl(Builder pBuilder) {
            return pBuilder.mClusterUrl;
        }

        public static String getCdnUrl(Builder pBuilder) {
            return pBuilder.mCdnUrl;
        }

        public static String getBuildEnvironment(Builder pBuilder) {
            return pBuilder.mBuildEnvironment;
        }

        public static boolean getUseStaging(Builder pBuilder) {
            return pBuilder.mUseStaging;
        }

        public static NetworkType getBandwidth(Builder pBuilder) {
            return pBuilder.mBandwidth;
        }

        public static String getDeviceIdentifier(Builder pBuilder) {
            return pBuilder.mDeviceIdentifier;
        }

        public static String getDeviceHeight(Builder pBuilder) {
            return pBuilder.mDeviceHeight;
        }

        public static String getDensity(Builder pBuilder) {
            return pBuilder.mDensity;
        }

        public static String getPhysicalDensity(Builder pBuilder) {
            return pBuilder.mPhysicalDensity;
        }

        public static String getFontScale(Builder pBuilder) {
            return pBuilder.mFontScale;
        }

        public static String getTarget(Builder pBuilder) {
            return pBuilder.mTarget;
        }

        public static String getToken(Builder pBuilder) {
            return pBuilder.mToken;
        }

        public static int getTopBarHeight(Builder pBuilder) {
            return pBuilder.mTopBarHeight;
        }

        public static String getProfileImageVersion(Builder pBuilder) {
            return pBuilder.mProfileImageVersion;
        }

        public static UserDataModel getUserData(Builder pBuilder) {
            return pBuilder.mUserData;
        }

        public static String getAssetQuality(Builder pBuilder) {
            return pBuilder.mAssetQuality;
        }

        public static String getProfileImageUrl(Builder pBuilder) {
            return pBuilder.mProfileImageUrl;
        }

        public static String getAppVersion(Builder pBuilder) {
            return pBuilder.mAppVersion;
        }

        public static String getExternalVersion(Builder pBuilder) {
            return pBuilder.mExternalVersion;
        }

        public static String getCountryIso(Builder pBuilder) {
            return pBuilder.mCountryIso;
        }

        public static boolean getScreenReaderEnabled(Builder pBuilder) {
            return pBuilder.mScreenReaderEnabled;
        }

        public static boolean getLiveCommentsEnabled(Builder pBuilder) {
            return pBuilder.mLiveCommentsEnabled;
        }

        public static boolean getStreamMuted(Builder pBuilder) {
            return pBuilder.mIsStreamMuted;
        }

        public static boolean getGameSoundMuted(Builder pBuilder) {
            return pBuilder.mIsGameSoundMuted;
        }

        public static boolean getAnswerVideoMuted(Builder pBuilder) {
            return pBuilder.mIsAnswerVideoMuted;
        }

        public static String getSpeechRecognitionStatus(Builder pBuilder) {
            return pBuilder.mSpeechRecognitionStatus;
        }

        public static String getChromeMajorVersion(Builder pBuilder) {
            return pBuilder.mChromeMajorVersion;
        }

        public static boolean getGuestAccount(Builder pBuilder) {
            return pBuilder.mIsGuestAccount;
        }

        /**
         * Returns the stored map itself, or null when moduleDocuments was never called.
         */
        public static Map getModuleDocuments(Builder pBuilder) {
            return pBuilder.mModuleDocuments;
        }

        public static boolean getTrackingEnabled(final Builder pBuilder) {
            return pBuilder.mTrackingEnabled;
        }
    }
}
