/*
 * Builds the three user-related REST clients (auth, profile and online state) at construction,
 * over one shared OkHttpClient and base URL, and wraps each one in its manager. All three managers
 * receive the same Gson instance. The managers are created once and the getters return the same
 * instances for the facade's lifetime.
 */
package de.renvivex.quizplattform.logic.user;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.renvivex.quizplattform.logic.user.auth.AuthApi;
import de.renvivex.quizplattform.logic.user.auth.AuthManager;
import de.renvivex.quizplattform.logic.user.onlineState.OnlineStateApi;
import de.renvivex.quizplattform.logic.user.onlineState.OnlineStateManager;
import de.renvivex.quizplattform.logic.user.profile.ProfileApi;
import de.renvivex.quizplattform.logic.user.profile.ProfileManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This helper class initializes all user management related APIs and returns a
 * manager for each one of them.
 */
public class UserApiFacade {

    private final AuthManager mAuthManager;
    private final ProfileManager mProfileManager;
    private final OnlineStateManager mOnlineStateManager;

    public UserApiFacade(@NonNull Context context, @NonNull OkHttpClient client, @NonNull String baseUrl) {
        final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // One converter factory is shared by the auth and profile Retrofit instances.
        final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

        // Each API gets its own Retrofit instance, but all of them use the same OkHttpClient and
        // so share its connection pool and interceptors.
        final AuthApi authApi = new Retrofit.Builder()
            .client(client)
            .addConverterFactory(converterFactory)
            .baseUrl(baseUrl)
            .build()
            .create(AuthApi.class);
        mAuthManager = new AuthManager(context, authApi, gson);

        final ProfileApi profileApi = new Retrofit.Builder()
            .client(client)
            .addConverterFactory(converterFactory)
            .baseUrl(baseUrl)
            .build()
            .create(ProfileApi.class);
        mProfileManager = new ProfileManager(context, profileApi, gson);

        // This Retrofit instance has no Gson converter, so OnlineStateApi methods can use only the
        // types Retrofit converts by itself, such as ResponseBody and Void.
        final OnlineStateApi onlineStateApi = new Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .build()
            .create(OnlineStateApi.class);
        // The online-state manager still receives the shared Gson even though its Retrofit
        // instance has no converter.
        mOnlineStateManager = new OnlineStateManager(context, onlineStateApi, gson);
    }

    @NonNull
    public AuthManager getAuthManager() {
        return mAuthManager;
    }

    @NonNull
    public OnlineStateManager getOnlineStateManager() {
        return mOnlineStateManager;
    }

    @NonNull
    public ProfileManager getProfileManager() {
        return mProfileManager;
    }
}
