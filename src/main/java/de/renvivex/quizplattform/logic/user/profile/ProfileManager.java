/*
 * Wraps ProfileApi profile requests in callAndReturn, prefixing the user token with "Qp " for the
 * Authorization header, and owns an AvatarManager built from the same context and API. The first
 * setData overload sends only the fields it receives. The second parses a stored JSON profile into
 * UserDataModel, migrates the gender and federal state values and sends the result.
 */
package de.renvivex.quizplattform.logic.user.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;
import de.renvivex.quizplattform.logic.user.common.BaseUserApiManager;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.logic.user.profile.models.SetUserDataRequestModel;
import de.renvivex.quizplattform.logic.user.profile.models.UserDataModel;
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesFedStateValue;
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesGenderValue;

import java.io.StringReader;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileManager extends BaseUserApiManager {
    private final AvatarManager avatarManager;
    private final ProfileApi profileApi;

    public ProfileManager(Context context, ProfileApi profileApi, Gson gson) {
        super(context, gson);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(profileApi, "profileApi");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.profileApi = profileApi;
        // The avatar manager shares this instance's ProfileApi, so both use the same Retrofit
        // configuration.
        this.avatarManager = new AvatarManager(context, profileApi);
    }

    public final AvatarManager getAvatarManager() {
        return this.avatarManager;
    }

    public final UserApiResult<UserDataResponseModel> getData(String userToken) {
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        // Callers pass the bare token, and the "Qp " scheme prefix is added here.
        return callAndReturn(this.profileApi.getData("Qp " + userToken));
    }

    /**
     * Partial update: each null argument stays unset in the request model. participation is one
     * ","-separated string, split at "," before setParticipations.
     */
    public final UserApiResult<UserDataResponseModel> setData(String userToken, String email, String password, String gender, String fedState, String age, String participation) {
        // With every optional argument null, the request still goes out, carrying a model with
        // nothing set. Here an empty participation string splits into a list holding one empty
        // string, unlike the JSON overload below, which sends an empty list.
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        SetUserDataRequestModel setUserDataRequestModel = new SetUserDataRequestModel();
        if (email != null) {
            setUserDataRequestModel.setEmail(email);
        }
        if (password != null) {
            setUserDataRequestModel.setPassword(password);
        }
        if (gender != null) {
            setUserDataRequestModel.setGender(gender);
        }
        if (fedState != null) {
            setUserDataRequestModel.setFedState(fedState);
        }
        if (age != null) {
            setUserDataRequestModel.setAgeGroupName(age);
        }
        if (participation != null) {
            setUserDataRequestModel.setParticipations(StringsKt.split(participation, new String[]{","}, false, 0));
        }
        return callAndReturn(this.profileApi.setData("Qp " + userToken, setUserDataRequestModel));
    }

    /**
     * jsonData must hold a JSON object in the UserDataModel shape. Unlike the other overload, this
     * one sets email and age group even when they are null, and it passes gender and fedState
     * through the migratedFromV1 converters before sending.
     */
    public final UserApiResult<UserDataResponseModel> setData(String userToken, String jsonData) {
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intrinsics.checkNotNullParameter(jsonData, "jsonData");
        Gson gson = getGson();
        StringReader stringReader = new StringReader(jsonData);
        // Gson ignores JSON keys that have no matching field in UserDataModel.
        UserDataModel userDataModel = gson.fromJson(stringReader, TypeToken.get(UserDataModel.class));
        SetUserDataRequestModel setUserDataRequestModel = new SetUserDataRequestModel();
        setUserDataRequestModel.setEmail(userDataModel.getEmail());
        setUserDataRequestModel.setGender(ProfilePreferencesGenderValue.Companion.migratedFromV1(userDataModel.getGender()));
        setUserDataRequestModel.setFedState(ProfilePreferencesFedStateValue.Companion.migratedFromV1(userDataModel.getFedState()));
        setUserDataRequestModel.setAgeGroupName(userDataModel.getAge());
        String participation = userDataModel.getParticipation();
        if (participation != null) {
            // An empty participation string sets an empty list instead of going through split. A null one
            // leaves participations unset.
            setUserDataRequestModel.setParticipations(participation.length() == 0 ? Collections.emptyList() : StringsKt.split(participation, new String[]{","}, false, 0));
        }
        // Sent the same way as the other overload: a PATCH with the "Qp "-prefixed token, with the
        // result wrapped by callAndReturn.
        return callAndReturn(this.profileApi.setData("Qp " + userToken, setUserDataRequestModel));
    }
}
