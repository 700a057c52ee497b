/*
 * Declares the native-side handlers for requests made by the web page. There is one method for
 * each action the page can ask for, such as showing a dialog, sharing content, opening another app
 * or its store page, playing a sound, or toggling swipe and font size. Menu entries and dialogs
 * arrive as MenuEntryModel lists and AlertDialogModel objects, while most other requests carry
 * plain strings, booleans or nothing.
 */
package app.webcontainer;

import de.renvivex.webcontainer.controller.models.AlertDialogModel;
import de.renvivex.webcontainer.controller.models.MenuEntryModel;

import java.util.List;

public interface WebNativeBridge {

    void onMenuEntriesSet(List<MenuEntryModel> menuEntries);

    void onHideSplashScreen();

    void onOpenAppOrStore(String androidAppId, String iOSAppId, String urlWeb);

    void onCanOpenApp(String url);

    void onDisplayMenu();

    void onBundlesUpdateRequested(String languageCode);

    void onShareContent(String sharingText, String callbackName);

    void navigateBack();

    void onDialogRequested(AlertDialogModel alertDialogModel);

    void playSound(String soundUrl);

    void onStartShow(String title, boolean showBackLabel, String callbackName);

    void changeTitle(String title);

    void onStopShow();

    /**
     * launchExternal is a boxed Boolean, unlike the other flags here, so implementations can
     * receive null.
     */
    void launchUrl(String url, Boolean launchExternal);

    void viewHtml(String url);

    void launchInternalUrl(String title, String url, String html);

    void openSettings();

    void unmuteStreamInSettings();

    void closeKeyboard();

    void openOSSettings();

    void openKeyboard();

    void requestReview();

    void getProfile();

    void openGuestUpgradeView();

    void getInitConfiguration();

    void setUserData(String userData);

    void setIsSwipeEnabled(boolean isSwipeEnabled);

    void startRecord(String callbackName);

    void askForAudioRecordPermission();

    void setIncreasedFontSize(boolean increasedFontSize);
}
