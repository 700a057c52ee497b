/*
 * Receives the game show page's calls through WebNativeBridge and carries them out for its
 * GameShowPresenter. Those calls start activities, forward UI requests to GameShowCallbacks,
 * update preferences, fill the menu drawer, play sounds and send replies through the presenter's
 * WebBridgeApi. The only state it holds is the presenter reference, and it reads everything else
 * through the presenter's package-private accessors. Most handlers return quietly when the
 * context, controller or callbacks are missing. Switching or stopping a show waits in
 * runWhenVisible until the presenter is started.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.webcontainer.WebNativeBridge;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.logic.UserDataModelProvider;
import de.renvivex.quizplattform.logic.models.GameShowWebPageConfiguration;
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.logic.user.profile.ProfileManager;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.services.updater.BackgroundContentUpdateJob;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;
import de.renvivex.quizplattform.ui.views.MenuDrawer;
import de.renvivex.quizplattform.utils.MediaIntentHelper;
import de.renvivex.webcontainer.controller.models.AlertDialogModel;
import de.renvivex.webcontainer.controller.models.MenuEntryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class PresenterWebListener implements WebNativeBridge {

  final GameShowPresenter presenter;

  public PresenterWebListener(GameShowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void unmuteStreamInSettings() {
    // The presenter's preference observer, active while started, then sends the unmuted state to
    // the page.
    presenter.getAppPreferences().streamSoundEnabled().set(true);
  }

  @Override
  public void startRecord(String sentenceHash) {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().startRecord(sentenceHash);
    }
  }

  @Override
  public void launchUrl(String url, Boolean openBrowser) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    if (openBrowser) {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      presenter.startActivity(i);
      return;
    }

    context.startActivity(WebViewActivity.createLaunchIntent(context, url, presenter.getViewHtmlTitle()));
  }

  @Override
  public void launchInternalUrl(String url, String title, String theme) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    context.startActivity(FriendListActivity.createLaunchIntentWithBgColor(context, url, title, theme));
  }

  @Override
  public void changeTitle(String title) {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().changeToolbarTitle(title);
    }
  }

  @Override
  public void viewHtml(String html) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    context.startActivity(WebViewActivity.createLaunchIntentWithContent(context, html, presenter.getViewHtmlTitle()));
    presenter.setViewHtmlTitle(null);
  }

  @Override
  public void playSound(String url) {
    if (presenter.isStopped() || !presenter.getAppPreferences().gameSoundsEnabled().get()) {
      return;
    }

    final File gameShowRootDirectory = presenter.getStorage().getGameShowRootDirectory(presenter.getGameShowId());
    final File soundFile = new File(gameShowRootDirectory, "/app/" + url);

    presenter.getSoundPlayer().playSound(soundFile.getAbsolutePath());
  }

  @Override
  public void getProfile() {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    if (presenter.getWebContainerController() != null) {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.disableHtmlEscaping();
      Gson gson = gsonBuilder.create();

      presenter.getWebContainerController().sendProfile(gson.toJson(UserDataModelProvider.INSTANCE.provideUserDataModel(context)));
    }
  }

  @Override
  public void onDialogRequested(AlertDialogModel request) {
    presenter.getDialogRequest().set(request);
  }

  @Override
  public void onShareContent(String subject, String content) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    MediaIntentHelper.shareContent(context, subject, content);
  }

  @Override
  public void onCanOpenApp(String url) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    // The page always gets exactly one reply, either success or the error text.
    if (MediaIntentHelper.isAppInstalled(context, url)) {
      presenter.getWebContainerController().sendCanOpenAppSuccess();
    } else {
      presenter.getWebContainerController().sendCanOpenAppError("App not installed or URLScheme can't be found.");
    }
  }

  @Override
  public void onOpenAppOrStore(String url, String androidPackageId, String androidFallbackUrl) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    MediaIntentHelper.launchExternalApp(context, androidPackageId);
  }

  @Override
  public void onMenuEntriesSet(List<MenuEntryModel> menuEntries) {
    if (presenter.getMenuDrawerController() != null) {
      final File gameShowRootDirectory = presenter.getStorage().getGameShowRootDirectory(presenter.getGameShowId());

      ArrayList<MenuDrawer.DynamicMenuItem> menuItemList = new ArrayList<>(menuEntries.size());
      for (MenuEntryModel entry : menuEntries) {
        String imagePath = new File(gameShowRootDirectory, "/app/" + entry.getIconPath()).toURI().toString();
        menuItemList.add(new MenuDrawer.DynamicMenuItem(entry.getCallback(), entry.getTitle(), imagePath));
      }

      GameShowMetadata gameShowMetadata = presenter.getStorage().findGameShowById(presenter.getGameShowId());
      String headerTitle = gameShowMetadata.getName();
      presenter.getMenuDrawerController().setDynamicMenuEntries(menuItemList, headerTitle);
    }
  }

  @Override
  public void onDisplayMenu() {
    if (presenter.getMenuDrawerController() != null) {
      presenter.getMenuDrawerController().open();
    }
  }

  @Override
  public void navigateBack() {
    presenter.onBackPressed();
  }

  @Override
  public void onStartShow(String gameShowId, boolean externalLink, String deepLink) {
    presenter.resetDynamicMenuItems();
    if (externalLink) {
      Context context = presenter.getContext();
      if (context == null) {
        return;
      }

      MediaIntentHelper.launchExternalApp(context, gameShowId);
    } else {
      if (presenter.getNavigator() != null) {
        presenter.runWhenVisible(() -> startShow(gameShowId, deepLink));
      }
    }
  }

  private void stopShow() {
    if (presenter.getNavigator() != null) {
      // Releases the current presenter's resources before leaving for the overview.
      presenter.releaseResources();
      presenter.getNavigator().navigateToShowsOverview();
    }
  }

  private void startShow(String gameShowId, String deepLink) {
    // Switches only when the integrity check returns exactly OK; any other result leaves the
    // current show open. The global web container is marked to be kept before navigating away.
    if (presenter.getStorage().checkIntegrity(gameShowId, false) == GameShowIntegrityChecker.IntegrityCheckResult.OK) {
      presenter.releaseResources();
      if (presenter.getGameShowFragmentCallbacks() != null) {
        presenter.getGameShowFragmentCallbacks().setDoNotCleanupGlobalWebContainer(true);
      }
      presenter.getNavigator().navigateToGameShow(gameShowId, deepLink);
    }
  }

  @Override
  public void onStopShow() {
    presenter.runWhenVisible(() -> stopShow());
  }

  @Override
  public void onHideSplashScreen() {
    presenter.markSplashHideRequested();
    presenter.runDelayed(1000L, () -> hideSplash());

    if (presenter.getPushMessage() != null) {
      presenter.deliverPushMessage(presenter.getPushMessage());
      presenter.clearPushMessage();
    }
  }

  private void hideSplash() {
    presenter.refreshSplashScreenVisibility();
  }

  @Override
  public void onBundlesUpdateRequested(String appSnapshot) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    QuizplattformApplication app = QuizplattformApplication.getApplication(context);
    String cdnUrl = presenter.getAppPreferences().cdnUrl().get();

    if (TextUtils.isEmpty(cdnUrl)) {
      return;
    }

    // No separator is added after cdnUrl, so with snapshot "abc" the URL is cdnUrl followed by
    // "app-config/snapshot/aqua/abc.json".
    String url = cdnUrl + String.format(Locale.ENGLISH, "app-config/snapshot/aqua/%s.json", appSnapshot);
    BackgroundContentUpdateJob bgContentUpdateJob = new BackgroundContentUpdateJob(app.getGameShowRepositoryClient(), url, successfullyUpdated -> applyBundlesUpdate(successfullyUpdated));
    // The job is stored on the presenter so destroy can cancel it. An empty cdnUrl returns
    // earlier, and then the page gets no reply.
    presenter.setBackgroundContentUpdateJob(bgContentUpdateJob);
  }

  /**
   * Reports the job's outcome to the page if the presenter still has a controller.
   */
  private void applyBundlesUpdate(boolean successfullyUpdated) {
    if (presenter.getWebContainerController() != null) {
      if (successfullyUpdated) {
        presenter.getWebContainerController().sendBundlesUpdateSuccess();
      } else {
        presenter.getWebContainerController().sendBundlesUpdateError();
      }
    }
  }

  @Override
  public void getInitConfiguration() {
    if (presenter.getWebContainerController() != null) {
      Context context = presenter.getContext();
      if (context == null) {
        return;
      }

      GameShowMetadata gameShowMetaData = presenter.getStorage().findGameShowById(presenter.getGameShowId());

      GameShowWebPageConfiguration pageConfig = QuizplattformApplication.getApplication(context).getGameShowWebPageConfigProvider()
          .provideGameShowWebPageConfiguration(presenter.getAccessibilityServiceWatcher(), gameShowMetaData, presenter.getPushMessage(), presenter.getDeepLink());

      if (presenter.getDebugAppPreferences().areDebugFeaturesEnabled().get()) {
        ExceptionLogger.debug(pageConfig.asJson());
        ExceptionLogger.debug(pageConfig.asBase64());
      }

      presenter.getWebContainerController().sendPageConfiguration(pageConfig.asBase64());
      if (presenter.getDeepLink() != null) {
        presenter.getWebContainerController().sendDeepLink(presenter.getDeepLink(), null);
      }
    }
  }

  @Override
  public void setUserData(String profileData) {
    Context context = presenter.getContext();
    if (context == null) {
      return;
    }

    final QuizplattformApplication app = QuizplattformApplication.getApplication(context);
    final ProfilePreferences profilePreferences = app.getProfilePreferences();

    ProfileManager profileManager = app.getUserApiFacade().getProfileManager();
    Gson gson = new Gson();

    // fetchUserData runs inside the doInBackground task with id 101. A success or an Error result
    // goes to handleUserData, and a thrown exception goes to showUserDataError.
    presenter.doInBackground(101, () -> fetchUserData(profileManager, profilePreferences, profileData)).
        addOnSuccess(result -> handleUserData(gson, profileData, profilePreferences, context, result)).
        addOnError(e -> showUserDataError(gson, e)).
        execute();
  }

  /**
   * The page gets a generic GeneralError response, whatever the exception was.
   */
  private void showUserDataError(Gson gson, Exception e) {
    if (presenter.getWebContainerController() != null) {
      ErrorResponseModel errorResponse = new ErrorResponseModel(ApiErrorCode.GeneralError);
      presenter.getWebContainerController().sendUserDataFailure(gson.toJson(errorResponse));
    }
    ExceptionLogger.logException(e);
  }

  private static UserApiResult fetchUserData(ProfileManager profileManager, ProfilePreferences profilePreferences, String profileData) {
    return profileManager.setData(profilePreferences.userToken().get(), profileData);
  }

  /**
   * On success the fields are copied from the profileData the page sent, not from the server's
   * answer. "fedState" is stored as state, and Gson parses JSON numbers in a Map as Double, so an
   * age of 30 is stored as "30.0". Result types other than Success and Error are ignored.
   */
  private void handleUserData(Gson gson, String profileData, ProfilePreferences profilePreferences, Context context, UserApiResult result) {
    if (result instanceof UserApiResult.Success) {
      Map<String, Object> responseMap = gson.fromJson(profileData, Map.class);

      if (responseMap.get("email") != null) {
        profilePreferences.email().set(responseMap.get("email").toString());
      }
      if (responseMap.get("gender") != null) {
        profilePreferences.gender().set(responseMap.get("gender").toString());
      }
      if (responseMap.get("fedState") != null) {
        profilePreferences.state().set(responseMap.get("fedState").toString());
      }
      if (responseMap.get("age") != null) {
        profilePreferences.age().set(responseMap.get("age").toString());
      }
      if (responseMap.get("participation") != null) {
        profilePreferences.participation().set(responseMap.get("participation").toString());
      }
      if (presenter.getWebContainerController() != null) {
        presenter.getWebContainerController().sendUserDataSuccess();
      }

    } else if (result instanceof UserApiResult.Error) {
      UserApiResult.Error error = (UserApiResult.Error)result;
      if (presenter.getWebContainerController() != null) {
        presenter.getWebContainerController().sendUserDataFailure(gson.toJson(error.getReason()));
      }

      // The error code's localized text is logged as well as sent to the page.
      String err = error.getReason().getErrorCode().errorText(context);
      ExceptionLogger.Companion.error(err);
    }
  }

  @Override
  public void setIncreasedFontSize(boolean increasedFontSize) {
    presenter.getAppPreferences().isIncreasedFontSizeEnabled().set(increasedFontSize);
  }

  /**
   * This and the next forwarders do nothing while no GameShowCallbacks are set.
   */
  @Override
  public void closeKeyboard() {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().closeKeyboard();
    }
  }

  @Override
  public void openKeyboard() {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().openKeyboard();
    }
  }

  @Override
  public void askForAudioRecordPermission() {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().askForAudioRecordPermission();
    }
  }

  @Override
  public void setIsSwipeEnabled(boolean isSwipeEnabled) {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().setIsSwipeEnabled(isSwipeEnabled);
    }
  }

  @Override
  public void requestReview() {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().requestReview();
    }
  }

  @Override
  public void openGuestUpgradeView() {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().showAccountConversionOverlay();
    }
  }

  @Override
  public void openOSSettings() {
    if (presenter.getGameShowFragmentCallbacks() != null) {
      presenter.getGameShowFragmentCallbacks().openOSSettings();
    }
  }

  @Override
  public void openSettings() {
    Context context = presenter.getContext();
    if (context != null) {
      context.startActivity(SettingsActivity.createLaunchIntent(context));
    }
  }
}
