/*
 * Builds the AMS presenters with Actions callbacks that do nothing except collect error messages
 * into a list. The tests then compare that list with string resources and check that isSending
 * stayed false. JUnit makes a new instance for each test, so the list always starts empty.
 */
package de.renvivex.quizplattform.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.view.View;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The input rules the auth presenters check before any request: a missing username or a missing
 * credential is reported without sending, and the AMS info screen's parts follow its mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInputRulesTest {
    /**
     * Robolectric's application supplies the string resources that the expected messages are read
     * from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> errors = new ArrayList<>();

    @Test
    public void signUpWithoutUsernameIsRefusedWithoutRequest() {
        AMSSignUpPresenter presenter = new AMSSignUpPresenter("token", AMSSignUpPresenter.Mode.SignUp.INSTANCE,
                new AMSSignUpPresenter.Actions() {
                    public void finishProcess() {}
                    public void showError(String message) { errors.add(message); }
                    public void showTerms() {}
                    public void showPrivacyPolicy() {}
                });

        // The first click uses the presenter's initial username and the second an empty one. Both
        // clicks are expected to be refused with the same message.
        presenter.onSignUpClick(context);
        presenter.getUsername().set("");
        presenter.onSignUpClick(context);

        String expected = context.getString(R.string.registration_username_needed_error);
        assertEquals(List.of(expected, expected), errors);
        // isSending staying false shows that neither click started a request.
        assertFalse(presenter.isSending().get());
    }

    @Test
    public void connectNeedsEmailAndPassword() {
        AMSConnectPresenter presenter = new AMSConnectPresenter("token", new AMSConnectPresenter.Actions() {
            public void cancelConnect() {}
            public void showError(String message) { errors.add(message); }
            public void showPasswordReset() {}
            public void finishProcess() {}
            public void chooseAccount(String amsIdToken, LoginResponseModel model) {}
        });

        // First an email without a password, then a password with the email cleared. Each login
        // click is expected to report missing credentials once.
        presenter.getEmail().set("user@example.org");
        presenter.onLoginClick(context);
        presenter.getEmail().set("");
        presenter.getPassword().set("secret");
        presenter.onLoginClick(context);

        String expected = context.getString(R.string.login_missing_credentials);
        assertEquals(List.of(expected, expected), errors);
        // False means no request was started despite two clicks.
        assertFalse(presenter.isSending().get());
    }

    @Test
    public void infoModeShowsEmailAndLogoOnlyForSignIn() {
        // Both modes are singleton INSTANCE objects. Their visibilities are View constants, so
        // GONE also frees the layout space of the logo, email or header.
        AMSInfoPresenter.Mode signIn = AMSInfoPresenter.Mode.SignIn.INSTANCE;
        AMSInfoPresenter.Mode signUp = AMSInfoPresenter.Mode.SignUp.INSTANCE;

        assertEquals(View.VISIBLE, signIn.getLogoVisibility());
        assertEquals(View.VISIBLE, signIn.getEmailVisibility());
        assertEquals(View.GONE, signIn.getHeaderVisibility());
        assertEquals(View.GONE, signUp.getLogoVisibility());
        assertEquals(View.GONE, signUp.getEmailVisibility());
        assertEquals(View.VISIBLE, signUp.getHeaderVisibility());
        // infoText needs a Context to read the mode's string resource.
        assertEquals(context.getString(R.string.ams_info_sign_in_text), signIn.infoText(context));
        assertEquals(context.getString(R.string.ams_info_sign_up_text), signUp.infoText(context));
    }
}
