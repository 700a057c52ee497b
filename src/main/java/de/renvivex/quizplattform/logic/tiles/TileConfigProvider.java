/*
 * Supplies the game-show repository client with device details and with tile image settings that
 * depend on the display. getClientInfo gathers the app version, stored user token, OS version,
 * device name, country and bundle version codes. getTileImageSizeRatio compares the shape of the
 * usable screen with a tile's ratio and snaps the result to one of five preset ratios.
 * isHighResolution checks the screen density.
 */
package de.renvivex.quizplattform.logic.tiles;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider;
import de.renvivex.quizplattform.network.models.ClientInfo;
import de.renvivex.quizplattform.utils.SystemInfo;

public class TileConfigProvider implements GameShowRepositoryClient.ConfigProvider {
    private final Context mContext;
    /**
     * Must stay in ascending order, because snapRatio returns the first entry above its input.
     */
    private final float[] mPredefinedRatios = new float[]{0.9f, 1.1f, 2.0f, 3.0f, 4.0f};
    private final SystemInfo mSystemInfo = new SystemInfo();

    public TileConfigProvider(@NonNull final Context context) {
        // Holds the application context, so keeping this provider does not retain an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the smallest preset strictly greater than ratio, or else the largest: 1.0 gives 1.1,
     * 1.1 gives 2.0, and 5.0 gives 4.0.
     */
    private float snapRatio(float ratio) {
        for (float predefinedRatio : mPredefinedRatios) {
            if (predefinedRatio > ratio) {
                return predefinedRatio;
            }
        }
        return mPredefinedRatios[mPredefinedRatios.length - 1];
    }

    @Override
    public ClientInfo getClientInfo() {
        return new ClientInfo(
            mSystemInfo.getApplicationVersionName(),
            QuizplattformApplication.getApplication(mContext).getProfilePreferences().userToken().get(),
            mSystemInfo.getOsVersion(),
            mSystemInfo.getDeviceName(),
            ConnectivityStatusProvider.getCountryIso(mContext),
            mSystemInfo.getBundlesVersionCodes(mContext)
        );
    }

    @Override
    public float getTileImageSizeRatio(float tileRatio) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int tabBarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.global_tab_bar_height);
        int w = displayMetrics.widthPixels;
        // The tab bar height is subtracted, so only the screen area above the tab bar counts.
        int h = displayMetrics.heightPixels - tabBarHeight;
        // A zero width or height returns the first preset instead of dividing by zero; a tileRatio
        // of 0 makes the quotient infinite, which snaps to 4.0.
        if (w != 0 && h != 0) {
            // Example: width 1080, height 1920 minus a 168 px bar gives 1752, and tile ratio 0.5
            // gives 1080 / 876 ≈ 1.23, which snaps to 2.0.
            float screenRatio = w / (h * tileRatio);
            float snappedRatio = snapRatio(screenRatio);
            return snappedRatio > 0.0f ? snappedRatio : mPredefinedRatios[0];
        }
        return mPredefinedRatios[0];
    }

    @Override
    public boolean isHighResolution() {
        // DENSITY_XHIGH is 320 dpi, so xhdpi and denser screens count as high resolution.
        return mContext.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }
}
