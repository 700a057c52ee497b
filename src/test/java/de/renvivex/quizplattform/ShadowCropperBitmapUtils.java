package de.renvivex.quizplattform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's graphics driver for the image cropper: Robolectric has no EGL to ask for the largest
 * texture, so the answer is the cropper's own fallback size. Use with
 * {@code @Config(shadows = ShadowCropperBitmapUtils.class, instrumentedPackages = "com.canhub.cropper")}.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class ShadowCropperBitmapUtils {

    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
