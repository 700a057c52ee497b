/*
 * Builds the user data model sent to the game show page from the running application's profile,
 * app and guest preference stores. The single shared INSTANCE reads the stores afresh on each
 * call, so the model always reflects the current preferences.
 */
package de.renvivex.quizplattform.logic;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.profile.models.UserDataModel;
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesFedStateValue;
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesGenderValue;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import java.util.Locale;

public final class UserDataModelProvider {

  public static final UserDataModelProvider INSTANCE = new UserDataModelProvider();

  private UserDataModelProvider() {}

  public UserDataModel provideUserDataModel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Each store is fetched through the application object and checked, so a null store throws at
    // once with the getter's name.
    ProfilePreferences profilePreferences =
        QuizplattformApplication.getApplication(context).getProfilePreferences();
    Intrinsics.checkNotNullExpressionValue(profilePreferences, "getProfilePreferences(...)");
    AppPreferences appPreferences =
        QuizplattformApplication.getApplication(context).getAppPreferences();
    Intrinsics.checkNotNullExpressionValue(appPreferences, "getAppPreferences(...)");
    GuestUserPreferences guestUserPreferences =
        QuizplattformApplication.getApplication(context).getGuestUserPreferences();
    Intrinsics.checkNotNullExpressionValue(guestUserPreferences, "getGuestUserPreferences(...)");

    // The model is the inner class WithResolutionVideo, so it is created through a new
    // UserDataModel instance.
    UserDataModel.WithResolutionVideo userDataModel = new UserDataModel().new WithResolutionVideo();

    userDataModel.setUserId(profilePreferences.userId().get());
    userDataModel.setUserName(profilePreferences.userName().get());
    userDataModel.setEmail(profilePreferences.email().get());
    // Stored gender and fedState values pass through migratedToV1 before being set.
    userDataModel.setGender(
        ProfilePreferencesGenderValue.Companion.migratedToV1(
            profilePreferences.gender().get()));
    userDataModel.setAge(profilePreferences.age().get());
    userDataModel.setFedState(
        ProfilePreferencesFedStateValue.Companion.migratedToV1(
            profilePreferences.state().get()));
    String direction = profilePreferences.participation().get();
    Intrinsics.checkNotNullExpressionValue(direction, "get(...)");
    // Locale.ROOT keeps lower-casing independent of the device language, so "ABC" becomes "abc"
    // even under a Turkish locale.
    String lowerCase = direction.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
    userDataModel.setParticipation(lowerCase);
    userDataModel.setResolutionVideoActive(appPreferences.isResolutionVideoActive().get());
    userDataModel.setResolutionVideoSoundActive(
        appPreferences.isResolutionVideoSoundActive().get());
    userDataModel.setGuestAccount(guestUserPreferences.isLoggedInAsGuest());

    // areEqual with true yields false for a null flag as well as for false. The test-user and
    // connection flags are therefore true only when the stored Boolean is exactly true.
    userDataModel.setTestUser(
        Intrinsics.areEqual(
            appPreferences.getDebugAppPreferences().areDebugFeaturesEnabled().get(),
            true));

    userDataModel.setConnectedToAms(
        Intrinsics.areEqual(profilePreferences.isConnectedToAms().get(), true));

    return userDataModel;
  }
}
