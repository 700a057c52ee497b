/*
 * Handles account registration. onPrivacyCheckedChanged records consent, and onSignUpClick either
 * raises the consent dialog or clears old field errors and runs register in the background. The
 * result goes to onSignUpResult, which lowers the loading flag and branches on whether an error
 * model is present. An error is shown on one field or as a toast, while success shows the popup,
 * stores the profile data and enters the app through the online state manager. A thrown exception
 * lowers the loading flag, shows a generic toast and is logged through Timber.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.auth.AuthUtils;
import de.renvivex.quizplattform.logic.user.auth.models.RegisterResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.logic.user.onlineState.OnlineStateManager;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import timber.log.Timber;

public class SignUpPresenter extends MVPPresenter {
    private static final String TAG = "SignUpPresenter";
    /**
     * Loader id handed to doInBackground for the registration task.
     */
    private static final int SIGN_UP_LOADER_ID = 101;
    /**
     * Indicates whether the privacy policy was accepted or not
     */
    private boolean mPrivacyPolicyAccepted = false;


    /**
     * Observable error texts for the form fields, where null clears a message; onSignUpClick sets
     * all three to null before each request.
     */
    private final ObservableField<String> mUsernameError = new ObservableField<>();
    private final ObservableField<String> mEmailError = new ObservableField<>();
    private final ObservableField<String> mPasswordError = new ObservableField<>();
    /**
     * Flags observed by the view for the loading dialog, the consent-missing dialog and the
     * success popup. The presenter only ever sets the last two to true.
     */
    private final ObservableBoolean mLoadingDialogVisible = new ObservableBoolean();
    private final ObservableBoolean mPrivacyPolicyNotAcceptedDialogVisible = new ObservableBoolean();
    private final ObservableBoolean mSignUpSuccessPopupVisible = new ObservableBoolean();

    /**
     * Called with the UserApiResult of a completed request, and the loading flag is lowered before
     * branching so it is hidden on both outcomes. With no error model the response model is cast
     * to RegisterResponseModel, which assumes register returns that type on success.
     */
    private void onSignUpResult(String username, String email, UserApiResult result) {
        mLoadingDialogVisible.set(false);
        if (result.getErrorModel() != null) {
            handleSignUpError(result.getErrorModel());
        } else {
            RegisterResponseModel registerResponseModel = (RegisterResponseModel) result.getResponseModel();
            handleSignUpSuccess(registerResponseModel, username, email);
        }
    }

    /**
     * Without a context the toast is skipped, but the exception is still passed to Timber.
     */
    private void onSignUpFailure(Exception exception) {
        mLoadingDialogVisible.set(false);
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.general_error), Toast.LENGTH_SHORT).show();
        }
        Timber.e(exception);
    }

    /**
     * Unlike the conversion flow, the server reports at most one field here. The field must equal
     * username, email or password exactly, case included, to reach an input; for example, "Email"
     * does not match and falls through to the default toast. A null field also ends in a toast of
     * the error text.
     */
    private void handleSignUpError(ErrorResponseModel errorModel) {
        if (errorModel.getField() != null) {
            switch (errorModel.getField()) {
                case "username":
                    getUsernameError().set(errorModel.getError());
                    break;
                case "email":
                    getEmailError().set(errorModel.getError());
                    break;
                case "password":
                    getPasswordError().set(errorModel.getError());
                    break;
                default:
                    Toast.makeText(getContext(), errorModel.getError(), Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(getContext(), errorModel.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The popup flag is set before any preferences are written. The name and email come from the
     * form input, and the response is then passed to AuthUtils.updateLocalPreferences together
     * with the same profile preferences before enterApp(false) runs.
     */
    private void handleSignUpSuccess(RegisterResponseModel registerResponseModel, String userName, String email) {
        // Show sign up success popup
        mSignUpSuccessPopupVisible.set(true);

        QuizplattformApplication application = QuizplattformApplication.getApplication(getContext());
        OnlineStateManager onlineStateManager = application.getUserApiFacade().getOnlineStateManager();
        ProfilePreferences profilePreferences = application.getProfilePreferences();
        profilePreferences.userName().set(userName);
        profilePreferences.email().set(email);
        AuthUtils.updateLocalPreferences(registerResponseModel, profilePreferences);

        onlineStateManager.enterApp(false);
    }

    public ObservableField<String> getEmailError() {
        return mEmailError;
    }

    public ObservableBoolean getLoadingDialogVisible() {
        return mLoadingDialogVisible;
    }

    public ObservableField<String> getPasswordError() {
        return mPasswordError;
    }

    public ObservableBoolean getPrivacyPolicyNotAcceptedDialogVisible() {
        return mPrivacyPolicyNotAcceptedDialogVisible;
    }

    public ObservableBoolean getSignUpSuccessPopupVisible() {
        return mSignUpSuccessPopupVisible;
    }

    public ObservableField<String> getUsernameError() {
        return mUsernameError;
    }

    public void onPrivacyCheckedChanged(boolean isChecked) {
        mPrivacyPolicyAccepted = isChecked;
    }

    public void onSignUpClick(String userName, String password, String email) {
        // Returns early without consent, which leaves earlier error texts in place.
        if (!mPrivacyPolicyAccepted) {
            mPrivacyPolicyNotAcceptedDialogVisible.set(true);
            return;
        }

        // The application is fetched before the task is built, so the background lambda only
        // captures it.
        QuizplattformApplication application = QuizplattformApplication.getApplication(getContext());
        mUsernameError.set(null);
        mEmailError.set(null);
        mPasswordError.set(null);

        // register runs inside doInBackground under loader id 101. Its result goes to
        // onSignUpResult and any exception to onSignUpFailure, each with the username and email
        // from this click where needed.
        doInBackground(SIGN_UP_LOADER_ID,
                () -> application.getUserApiFacade().getAuthManager().register(userName, password, email))
                .addOnSuccess((result) -> onSignUpResult(userName, email, result))
                .addOnError((exception) -> onSignUpFailure(exception))
                .execute();
        // The loading flag is raised after the task is submitted, and onSignUpResult and
        // onSignUpFailure lower it again.
        mLoadingDialogVisible.set(true);
    }
}
