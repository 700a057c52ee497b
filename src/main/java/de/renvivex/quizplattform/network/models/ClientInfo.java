/*
 * Immutable holder for six client strings that toString joins with "|" into a single line. The
 * order in that line follows the constructor's parameter order (app version, user token, OS
 * version, device type, country, system info), not the field declaration order. For example,
 * values "a", "b", "c", "d", "e", "f" give "a|b|c|d|e|f".
 */
package de.renvivex.quizplattform.network.models;

import java.util.Locale;

public class ClientInfo {

    private final String mAppVersion;
    private final String mCountryIso;
    private final String mDeviceType;
    private final String mOsVersion;
    private final String mSystemInfo;
    private final String mUserToken;

    public ClientInfo(final String appVersion,
                      final String userToken,
                      final String osVersion,
                      final String deviceType,
                      final String countryIso,
                      final String systemInfo) {
        mAppVersion = appVersion;
        mUserToken = userToken;
        mOsVersion = osVersion;
        mDeviceType = deviceType;
        mCountryIso = countryIso;
        mSystemInfo = systemInfo;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the output the same on every device locale. A null field is printed
        // as the text "null", and "|" inside a value is not escaped.
        return String.format(Locale.ENGLISH,
                        "%s|%s|%s|%s|%s|%s",
                        mAppVersion,
                        mUserToken,
                        mOsVersion,
                        mDeviceType,
                        mCountryIso,
                        mSystemInfo);
    }
}
