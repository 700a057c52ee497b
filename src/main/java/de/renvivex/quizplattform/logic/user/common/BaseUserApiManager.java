/*
 * Runs a Retrofit call synchronously and wraps the outcome as a UserApiResult success or error.
 * Subclasses such as ProfileManager use it for every request, along with the shared context and
 * Gson.
 */
package de.renvivex.quizplattform.logic.user.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider;
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;

import app.webcontainer.NetworkType;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public class BaseUserApiManager {
    private final Context context;
    private final Gson gson;

    public BaseUserApiManager(Context context, Gson gson) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.context = context;
        this.gson = gson;
    }

    /**
     * call.execute blocks the calling thread, and a Retrofit Call can be executed only once, so
     * each invocation needs a fresh Call. Any 2xx status counts as success, even when the body is
     * null.
     */
    public final <T> UserApiResult<T> callAndReturn(Call<T> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        try {
            Response<T> response = call.execute();
            if (response.raw().isSuccessful()) {
                return new UserApiResult.Success<>(response.body());
            }
            ResponseBody responseBody = response.errorBody();
            ErrorResponseModel errorResponseModel = this.gson.fromJson(responseBody.charStream(), TypeToken.get(ErrorResponseModel.class));
            // An empty error body parses to null and falls back to GeneralError.
            if (errorResponseModel == null) {
                errorResponseModel = new ErrorResponseModel(ApiErrorCode.GeneralError);
            }
            return new UserApiResult.Error(errorResponseModel);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return new UserApiResult.Error(new ErrorResponseModel(ConnectivityStatusProvider.getCurrentNetworkType(this.context) == NetworkType.TYPE_OFFLINE ? ApiErrorCode.Offline : ApiErrorCode.GeneralError));
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final Gson getGson() {
        return this.gson;
    }
}
