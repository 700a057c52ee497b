package de.renvivex.quizplattform.logic.user.auth.models;

import d.b.c.x.c_2;

/**
 * Every field starts null and is filled only through setters, so any setter not called leaves that
 * field null.
 */
public class RegisterRequestModel {
    @c_2("username")
    private String mUsername;
    @c_2("email")
    private String mEmail;
    @c_2("password")
    private String mPassword;
    @c_2("deviceType")
    private String mDeviceType;
    @c_2("osVersion")
    private String mOsVersion;
    @c_2("appVersion")
    private String mAppVersion;
    @c_2("lang")
    private String mLang;
    /**
     * Bandwidth is kept as a String like the other device fields, not as a number.
     */
    @c_2("bandwidth")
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
