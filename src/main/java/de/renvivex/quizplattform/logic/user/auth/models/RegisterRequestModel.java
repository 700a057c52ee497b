/*
 * Mutable Gson request body for registration that carries credentials plus device and app details.
 * Each field is filled through its setter and serialized under the JSON key in its @SerializedName
 * annotation.
 */
package de.renvivex.quizplattform.logic.user.auth.models;

import com.google.gson.annotations.SerializedName;

public class RegisterRequestModel {
    /**
     * Every field starts null until its setter runs. A default Gson instance leaves null fields
     * out of the JSON rather than writing them as null.
     */
    @SerializedName("username")
    private String mUsername;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("password")
    private String mPassword;
    /**
     * The device, OS, app, language and bandwidth values are plain strings with no format check
     * here, so whatever the caller sets is sent unchanged.
     */
    @SerializedName("deviceType")
    private String mDeviceType;
    @SerializedName("osVersion")
    private String mOsVersion;
    @SerializedName("appVersion")
    private String mAppVersion;
    @SerializedName("lang")
    private String mLang;
    @SerializedName("bandwidth")
    private String mBandwidth;

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getBandwidth() {
        return mBandwidth;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getLang() {
        return mLang;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setBandwidth(String bandwidth) {
        mBandwidth = bandwidth;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
