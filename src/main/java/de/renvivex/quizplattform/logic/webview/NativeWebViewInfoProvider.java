/*
 * Reads the installed com.android.chrome package once, at construction, and keeps the part of its
 * versionName before the first dot. If the package is not found, it keeps an empty string instead.
 * getChromeMajorVersion returns that cached value without looking again.
 */
package de.renvivex.quizplattform.logic.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class NativeWebViewInfoProvider {

    private String mChromeMajorVersion;

    public NativeWebViewInfoProvider(Context context) {
        String chromeMajorVersion = "";
        PackageInfo chromePackageInfo;
        try {
            chromePackageInfo = context.getPackageManager().getPackageInfo("com.android.chrome", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // chrome not installed
            chromeMajorVersion = "";
            // The field is set before the early return, so it holds "" rather than staying null.
            mChromeMajorVersion = chromeMajorVersion;
            return;
        }

        if (chromePackageInfo != null) {
            // The major version is the part of versionName before the first dot.
            int versionMajorIndex = chromePackageInfo.versionName.indexOf(".");
            // For example, with versionName "120.0.1" indexOf returns 3 and substring(0, 3) gives
            // "120".
            chromeMajorVersion = chromePackageInfo.versionName.substring(0, versionMajorIndex);

        }
        mChromeMajorVersion = chromeMajorVersion;
    }

    public String getChromeMajorVersion() {
        return mChromeMajorVersion;
    }
}
