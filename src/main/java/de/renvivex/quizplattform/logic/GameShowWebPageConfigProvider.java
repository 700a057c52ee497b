/*
 * Assembles the configuration handed to the game show web page from device metrics, network state,
 * stored preferences, avatar state and per-show module documents.
 * provideGameShowWebPageConfiguration gathers these and feeds them through the builder.
 * getBuildEnvironment supplies the environment label, and getModuleDocuments turns stored JSON
 * into CDN-prefixed module paths for the show. The collaborators are fixed in the constructor and
 * read on each call, so each configuration reflects current preference values.
 */
package de.renvivex.quizplattform.logic;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.MapsKt;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.enums.SpeechRecognitionStatus;
import de.renvivex.quizplattform.logic.models.GameShowWebPageConfiguration;
import de.renvivex.quizplattform.logic.user.profile.AvatarManager;
import de.renvivex.quizplattform.logic.webview.NativeWebViewInfoProvider;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.utils.SystemInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public final class GameShowWebPageConfigProvider {

    private final Context context;
    private final AppPreferences appPreferences;
    private final GuestUserPreferences userPreferences;
    private final ProfilePreferences profilePreferences;
    private final AvatarManager avatarManager;

    public GameShowWebPageConfigProvider(
        Context context,
        AppPreferences appPreferences,
        GuestUserPreferences userPreferences,
        ProfilePreferences profilePreferences,
        AvatarManager avatarManager) {

        // Fails fast if any collaborator is null, since every later call reads from them.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
        Intrinsics.checkNotNullParameter(profilePreferences, "profilePreferences");
        Intrinsics.checkNotNullParameter(avatarManager, "avatarManager");
        this.context = context;
        this.appPreferences = appPreferences;
        this.userPreferences = userPreferences;
        this.profilePreferences = profilePreferences;
        this.avatarManager = avatarManager;
    }

    /**
     * Metadata, push message and initialTarget may be null; only the accessibility watcher is
     * required.
     */
    public GameShowWebPageConfiguration provideGameShowWebPageConfiguration(
        AccessibilityServiceWatcher accessibilityServiceWatcher,
        GameShowMetadata gameShowMetadata,
        PushMessage pushMessage,
        String initialTarget) {

        Intrinsics.checkNotNullParameter(accessibilityServiceWatcher, "accessibilityServiceWatcher");
        NativeWebViewInfoProvider infoProvider = new NativeWebViewInfoProvider(context);
        SystemInfo systemInfo = new SystemInfo();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        long avatarUpdateTimestamp = avatarManager.getLastAvatarUpdateTimestamp();
        File avatarFile = avatarManager.getAvatarFile();
        // Avatar values are sent only after an update has been recorded: a timestamp of 0 or less
        // nulls both, and the URL is also null without an avatar file. A timestamp of 1700 with a
        // file gives version "1700" and the fixed relative path.
        String rawAvatarVersion = String.valueOf(avatarUpdateTimestamp);
        String rawAvatarUrl = (avatarFile != null) ? "../../avatars/avatar.jpg" : null;
        String avatarVersion = (avatarUpdateTimestamp > 0) ? rawAvatarVersion : null;
        String avatarUrl = (avatarUpdateTimestamp > 0) ? rawAvatarUrl : null;

        // Without metadata the show id is the empty string, which becomes the lookup key in
        // getModuleDocuments.
        String gameShowId = gameShowMetadata != null ? gameShowMetadata.getId() : null;
        Map<String, String> moduleDocuments = getModuleDocuments(gameShowId != null ? gameShowId : "");

        // Cluster URL and asset quality fall back to the empty string when missing.
        // physicalDensity divides the horizontal dpi by the 160 dpi baseline, so an xdpi of 320
        // gives "2.0". A push deep link overrides initialTarget. Staging needs both the
        // debug-features flag and the staging flag, and each muted flag negates its enabled
        // preference.
        GameShowWebPageConfiguration config = new GameShowWebPageConfiguration.Builder(
            (gameShowMetadata != null ? gameShowMetadata.getClusterUrl() : null) != null ? gameShowMetadata.getClusterUrl() : "",
            appPreferences.cdnUrl().get())
            .buildEnvironment(getBuildEnvironment())
            .deviceIdentifier(systemInfo.getDeviceName())
            .deviceHeight(String.valueOf(displayMetrics.heightPixels))
            .density(String.valueOf(displayMetrics.density))
            .physicalDensity(String.valueOf(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
            .fontScale(String.valueOf(context.getResources().getConfiguration().fontScale))
            .bandwidth(ConnectivityStatusProvider.getCurrentNetworkType(context))
            .target((pushMessage != null && pushMessage.getDeepLink() != null) ? pushMessage.getDeepLink() : initialTarget)
            .token(profilePreferences.userToken().get())
            .userData(UserDataModelProvider.INSTANCE.provideUserDataModel(context))
            .useStaging(appPreferences.getDebugAppPreferences().areDebugFeaturesEnabled().get() && appPreferences.getDebugAppPreferences().isStaging().get())
            .topBarHeight((int) context.getResources().getDimension(R.dimen.game_show_top_bar_height))
            .profileImageVersion(avatarVersion)
            .profileImageUrl(avatarUrl)
            .appVersion("2099031413")
            .externalVersion("3.0.1")
            .assetQuality((gameShowMetadata != null ? gameShowMetadata.getQuality() : null) != null ? gameShowMetadata.getQuality() : "")
            .countryIso(ConnectivityStatusProvider.getCountryIso(context))
            .screenReaderEnabled(accessibilityServiceWatcher.isEnabled())
            .liveCommentsEnabled(appPreferences.liveCommentsEnabled().get())
            .streamMuted(!appPreferences.streamSoundEnabled().get())
            .gameSoundMuted(!appPreferences.gameSoundsEnabled().get())
            .answerVideoMuted(!appPreferences.isResolutionVideoSoundActive().get())
            .speechRecognitionStatus(SpeechRecognitionStatus.getPermissionStatusAsString(context, appPreferences))
            .chromeMajorVersion(infoProvider.getChromeMajorVersion())
            .isGuestAccount(userPreferences.isLoggedInAsGuest())
            .moduleDocuments(moduleDocuments)
            .trackingEnabled(appPreferences.trackingEnabled().get())
            .build();
        return config;
    }

    /**
     * Maps a variant code to an environment label case-insensitively, and unknown codes give
     * "DEV".
     */
    private String getBuildEnvironment() {
        // With the code fixed to "prod", the second branch is taken and "PROD" is returned.
        String variantCode = "prod".toLowerCase(Locale.ROOT);

        if (StringsKt.equals(variantCode, "uat", true)) {
            return "UAT";
        } else if (StringsKt.equals(variantCode, "prod", true)) {
            return "PROD";
        } else {
            return "DEV";
        }
    }

    /**
     * Parses the stored JSON object keyed by show id, whose values map module names to relative
     * paths. It returns this show's entry with every path prefixed by the CDN URL, or null when
     * there is no entry or anything throws.
     */
    private Map<String, String> getModuleDocuments(String gameshowId) {
        try {
            Map<String, ? extends Map<String, ? extends String>> documents = new Gson()
                .getAdapter(new ModuleDocumentsType())
                .fromJson(appPreferences.moduleDocuments().get());

            // The id is upper-cased before lookup, so "abc" finds only an entry stored under
            // "ABC".
            String key = gameshowId.toUpperCase(Locale.ROOT);
            Map<String, ? extends String> modulePaths = documents.get(key);

            if (modulePaths == null) return null;

            // The map is sized for the source and keeps insertion order, so the result follows the
            // parsed module order.
            Map<String, String> result = new LinkedHashMap<>(MapsKt.mapCapacity(modulePaths.size()));
            for (Map.Entry<String, ? extends String> entry : modulePaths.entrySet()) {
                // This is plain concatenation: CDN "C" and path "/a.js" give "C/a.js", so any
                // separator must already be in one of the parts.
                result.put(entry.getKey(), appPreferences.cdnUrl().get() + entry.getValue());
            }
            return result;
        } catch (Exception e) {
            // Any exception from parsing or lookup is logged at debug level and becomes a null
            // result instead of propagating.
            Log.d("GameShowWebPageConfigProvider", ": " + e);

            return null;
        }
    }

    /**
     * Captures the nested generic map type so Gson can build a matching adapter despite type
     * erasure.
     */
    private static final class ModuleDocumentsType extends TypeToken<Map<String, ? extends Map<String, ? extends String>>> {
    }
}
