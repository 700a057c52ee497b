package de.renvivex.quizplattform.logic.user.auth;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.t_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import e3.h_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import w3.e;

/**
 * Stateless helpers, shared through INSTANCE, that copy login data into local preferences and read
 * AMS tokens.
 */
public final class AuthUtils {
    public static final AuthUtils INSTANCE = new AuthUtils();

    private AuthUtils() {
    }

    public final void updateLocalPreferences(LoginResponseModel responseModel, ProfilePreferences profilePreferences, AppPreferences.DebugAppPreferences debugAppPreferences) {
        t_2.i(responseModel, "responseModel");
        t_2.i(profilePreferences, "profilePreferences");
        t_2.i(debugAppPreferences, "debugAppPreferences");
        // The token is written even when userData is null. The profile values then keep whatever
        // an earlier login stored.
        profilePreferences.userToken().set(responseModel.getUserToken());
        PreferenceProperty<Boolean> preferenceProperty = debugAppPreferences.areDebugFeaturesEnabled();
        UserDataResponseModel userData = responseModel.getUserData();
        // Debug features are switched on only for a test user. A missing userData or a null flag
        // switches them off.
        preferenceProperty.set(Boolean.valueOf(userData != null ? t_2.a(userData.isTestUser(), Boolean.TRUE) : false));
        UserDataResponseModel userData2 = responseModel.getUserData();
        if (userData2 != null) {
            INSTANCE.updateUserData(userData2, profilePreferences);
        }
    }

    /**
     * Null fields are skipped, so a value stored by an earlier login survives. userId and the two
     * flags at the end are written on every call.
     */
    public final void updateUserData(UserDataResponseModel userData, ProfilePreferences profilePreferences) {
        t_2.i(userData, "userData");
        t_2.i(profilePreferences, "profilePreferences");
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
            // This uses the same "," as ProfileManager.setData uses on a participation string, so
            // the two must change together.
            profilePreferences.participation().set(h_2.D(participations, ",", null, null, null, 62));
        }
        if (userData.getImageUrl() != null) {
            profilePreferences.imageUrl().set(userData.getImageUrl());
        }
        profilePreferences.isConnectedToAms().set(t_2.a(userData.isConnectedToAms(), Boolean.TRUE));
        profilePreferences.hasCustomProfileImage().set(t_2.a(userData.getHasCustomProfileImage(), Boolean.TRUE));
    }

    // Reads the "email" claim from the Base64-encoded payload segment of the token.
    public final String emailFromAMSToken(String token) throws IOException {
        t_2.i(token, "token");
        List parts = e.Q(new String[]{"."}, token);
        // With fewer than two parts there is no payload, and the method returns null instead of
        // throwing.
        String payload = 1 < parts.size() ? (String) parts.get(1) : null;
        if (payload == null) {
            return null;
        }
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and malformed JSON
        // makes the adapter throw. Neither is caught here.
        byte[] decode = Base64.decode(payload, 0);
        t_2.h(decode, "decode(...)");
        Charset charset = StandardCharsets.UTF_8;
        t_2.h(charset, "UTF_8");
        String json = new String(decode, charset);
        Object fromJson = new Gson().getAdapter(new TypeToken<Map<String, ? extends Object>>() {
        }).fromJson(json);
        t_2.h(fromJson, "fromJson(...)");
        Object email = ((Map) fromJson).get("email");
        // A missing claim and a non-string value, such as a number, both give null.
        if (!(email instanceof String)) {
            email = null;
        }
        return (String) email;
    }

    public static final Intent launchAMSIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("accounts.provider.example").appendPath("login-confirm").appendQueryParameter("modeType", "inApp").appendQueryParameter("redirect_uri", "quizapp://launch/");
        intent.setData(builder.build());
        return intent;
    }
}
