/*
 * Stores server account responses in the local profile preferences and provides AMS sign-in
 * helpers. A login response writes the token, sets the debug flag from the test-user marker and
 * then copies the user fields through updateUserData; a registration response writes only the
 * token and user id. emailFromAMSToken reads the email claim from a dot-separated token, and
 * launchAMSIntent builds the browser intent that starts the AMS login.
 */
package de.renvivex.quizplattform.logic.user.auth;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.RegisterResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AuthUtils {
    /**
     * The non-static methods are reached through this single instance, as the login overload does
     * for updateUserData.
     */
    public static final AuthUtils INSTANCE = new AuthUtils();

    private AuthUtils() {
    }

    /**
     * Registration writes only the token and id, so the debug flag and the other profile fields
     * keep whatever values they held.
     */
    public static void updateLocalPreferences(RegisterResponseModel responseModel, ProfilePreferences profilePreferences) {
        profilePreferences.userToken().set(responseModel.getUserToken());
        profilePreferences.userId().set(responseModel.getUserId());
    }

    public final void updateLocalPreferences(LoginResponseModel responseModel, ProfilePreferences profilePreferences, AppPreferences.DebugAppPreferences debugAppPreferences) {
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
        Intrinsics.checkNotNullParameter(profilePreferences, "profilePreferences");
        Intrinsics.checkNotNullParameter(debugAppPreferences, "debugAppPreferences");
        profilePreferences.userToken().set(responseModel.getUserToken());
        PreferenceProperty<Boolean> preferenceProperty = debugAppPreferences.areDebugFeaturesEnabled();
        UserDataResponseModel userData = responseModel.getUserData();
        // True only when userData exists and isTestUser is exactly TRUE; a missing userData or a
        // null or FALSE flag turns debug features off.
        preferenceProperty.set(Boolean.valueOf(userData != null ? Intrinsics.areEqual(userData.isTestUser(), Boolean.TRUE) : false));
        UserDataResponseModel userData2 = responseModel.getUserData();
        if (userData2 != null) {
            INSTANCE.updateUserData(userData2, profilePreferences);
        }
    }

    /**
     * String fields are written only when non-null, so a response lacking them keeps the stored
     * values. userId is set on every call, and the two Boolean flags are always overwritten, with
     * null stored as false.
     */
    public final void updateUserData(UserDataResponseModel userData, ProfilePreferences profilePreferences) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        Intrinsics.checkNotNullParameter(profilePreferences, "profilePreferences");
        profilePreferences.userId().set(userData.getUserId());
        String username = userData.getUsername();
        if (username != null) {
            profilePreferences.userName().set(username);
        }
        UserDataResponseModel.AgeGroup ageGroup2 = userData.getAgeGroup();
        if (ageGroup2 != null) {
            String name = ageGroup2.getName();
            if (name != null) {
                profilePreferences.age().set(name);
            }
        }
        String gender = userData.getGender();
        if (gender != null) {
            profilePreferences.gender().set(gender);
        }
        String fedState = userData.getFedState();
        if (fedState != null) {
            profilePreferences.state().set(fedState);
        }
        String email = userData.getEmail();
        if (email != null) {
            profilePreferences.email().set(email);
        }
        List<String> participations = userData.getParticipations();
        if (participations != null) {
            // Joins the list with commas, so ["a", "b"] becomes "a,b" and an empty list becomes an
            // empty string; ProfileManager splits on the same separator.
            profilePreferences.participation().set(String.join(",", participations));
        }
        if (userData.getImageUrl() != null) {
            profilePreferences.imageUrl().set(userData.getImageUrl());
        }
        profilePreferences.isConnectedToAms().set(Intrinsics.areEqual(userData.isConnectedToAms(), Boolean.TRUE));
        profilePreferences.hasCustomProfileImage().set(Intrinsics.areEqual(userData.getHasCustomProfileImage(), Boolean.TRUE));
    }

    // Reads the "email" claim from the Base64-encoded payload segment of the token.
    public final String emailFromAMSToken(String token) throws IOException {
        Intrinsics.checkNotNullParameter(token, "token");
        // A token without a dot yields a single part, so the missing payload makes the method
        // return null instead of throwing.
        List parts = StringsKt.split(token, new String[]{"."}, false, 0);
        String payload = 1 < parts.size() ? (String) parts.get(1) : null;
        if (payload == null) {
            return null;
        }
        // Uses the URL-safe alphabet; a payload that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] decode = Base64.decode(payload, Base64.URL_SAFE);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        String json = new String(decode, charset);
        Object fromJson = new Gson().getAdapter(new TypeToken<Map<String, ? extends Object>>() {
        }).fromJson(json);
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        Object email = ((Map) fromJson).get("email");
        // A missing email claim, or one of another JSON type such as a number, returns null.
        if (!(email instanceof String)) {
            email = null;
        }
        return (String) email;
    }

    public static final Intent launchAMSIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri.Builder builder = new Uri.Builder();
        // The redirect URI sends the result back into the app through the quizapp scheme, and
        // modeType is set to inApp.
        builder.scheme("https").authority("accounts.provider.example").appendPath("login-confirm").appendQueryParameter("modeType", "inApp").appendQueryParameter("redirect_uri", "quizapp://launch/");
        intent.setData(builder.build());
        return intent;
    }
}
