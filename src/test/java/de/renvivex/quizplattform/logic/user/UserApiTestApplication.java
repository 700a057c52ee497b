package de.renvivex.quizplattform.logic.user;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import java.lang.reflect.Proxy;

/**
 * The application for the user API tests: it only holds the signed-in user's token "tok-1" (read
 * by OnlineStateManager); the app's own wiring is not started.
 */
public class UserApiTestApplication extends QuizplattformApplication {
    private final ProfilePreferences profilePreferences = (ProfilePreferences) Proxy.newProxyInstance(
            ProfilePreferences.class.getClassLoader(), new Class<?>[]{ProfilePreferences.class},
            (proxy, method, args) -> method.getName().equals("userToken") ? new PreferenceProperty<String>() {
                @Override
                public String get() {
                    return "tok-1";
                }
            } : null);

    @Override
    public void onCreate() {
    }

    @Override
    public ProfilePreferences getProfilePreferences() {
        return profilePreferences;
    }
}
