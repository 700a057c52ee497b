/*
 * Drives conversion of a guest account into a regular one. onStart marks the conversion STARTED in
 * the auth manager, onPrivacyCheckedChanged records consent, and onConvertClick runs
 * convertFromGuest in the background once consent is given. A response carrying an error model is
 * spread onto the username, email and password error fields the view observes. A clean response
 * clears the stored guest data, saves the new username and email, marks the conversion DONE and
 * notifies the events callback. A thrown failure only lowers the loading flag and shows a toast.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.enums.GuestAccountConversionState;
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

public final class AccountConversionPresenter extends MVPPresenter {

    public static final Companion Companion = new Companion(null);
    /**
     * Loader id passed to doInBackground to identify the conversion task.
     */
    private static final int CONVERT_ACCOUNT_LOADER_ID = 101;

    private final AccountConversionPresenterEvents events;

    /**
     * Defaults to false, so every conversion attempt is blocked until the view reports the
     * checkbox as checked through onPrivacyCheckedChanged.
     */
    private boolean privacyPolicyAccepted;

    private final ObservableBoolean privacyPolicyNotAcceptedDialogVisible;

    /**
     * Error texts bound to the form fields, where null means no error; onConvertClick resets all
     * three to null before each new attempt.
     */
    private final ObservableField<String> usernameError;
    private final ObservableField<String> emailError;
    private final ObservableField<String> passwordError;

    /**
     * Raised just before the background request starts, and lowered on error-model results and on
     * thrown failures.
     */
    private final ObservableBoolean loadingDialogVisible;

    public AccountConversionPresenter(AccountConversionPresenterEvents events) {
        super();
        Intrinsics.checkNotNullParameter(events, "events");
        this.events = events;
        privacyPolicyNotAcceptedDialogVisible = new ObservableBoolean();
        usernameError = new ObservableField<>();
        emailError = new ObservableField<>();
        passwordError = new ObservableField<>();
        loadingDialogVisible = new ObservableBoolean();
    }

    /**
     * Guest flags and stored guest data are cleared first. Then the profile name and email are
     * overwritten with the values the user entered, and the view is told through
     * onAccountConversionDone only after the auth manager has been set to DONE.
     */
    private final void handleConvertSuccess(String username, String email) {
        QuizplattformApplication application = QuizplattformApplication.getApplication(getContext());
        ProfilePreferences profilePreferences = application.getProfilePreferences();

        // delete guest account data
        GuestUserPreferences guestUserPreferences = application.getGuestUserPreferences();
        guestUserPreferences.setLoggedInAsGuest(false);
        guestUserPreferences.setStoredGuestUserData(null);

        // update account data (username, email)
        profilePreferences.userName().set(username);
        profilePreferences.email().set(email);

        application.getUserApiFacade().getAuthManager().setGuestConversionState(GuestAccountConversionState.DONE);

        events.onAccountConversionDone();
    }

    /**
     * Routes each server error to a field by a case-sensitive substring match on its key, testing
     * Username, then Email, then Password in map iteration order. The first match wins, so a key
     * such as "UsernameEmail" fills only the username error. Keys that match none are shown as a
     * short toast, one per entry. A null error map does nothing, so the fields stay cleared.
     */
    private final void handleConvertError(ErrorResponseModel errorModel) {
        Map<String, String> errors = errorModel.getErrors();
        if (errors != null) {
            for (Map.Entry<String, String> entry : errors.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // Throws if the map holds a null key, before any substring test runs.
                Intrinsics.checkNotNullExpressionValue(key, "key");
                if (StringsKt.contains(key, "Username", false)) {
                    getUsernameError().set(value);
                } else if (StringsKt.contains(key, "Email", false)) {
                    getEmailError().set(value);
                } else if (StringsKt.contains(key, "Password", false)) {
                    getPasswordError().set(value);
                } else {
                    Toast.makeText(getContext(), value, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final ObservableField<String> getEmailError() {
        return emailError;
    }

    public final ObservableField<String> getPasswordError() {
        return passwordError;
    }

    public final ObservableBoolean getPrivacyPolicyNotAcceptedDialogVisible() {
        return privacyPolicyNotAcceptedDialogVisible;
    }

    public final ObservableField<String> getUsernameError() {
        return usernameError;
    }

    public final void onConvertClick(String username, String password, String email) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(email, "email");
        // Captured so the lambdas below refer explicitly to this presenter's fields and methods.
        AccountConversionPresenter presenter = this;
        // Without consent only the dialog flag is raised; no errors are cleared and no request is
        // made.
        if (!privacyPolicyAccepted) {
            privacyPolicyNotAcceptedDialogVisible.set(true);
        } else {
            usernameError.set(null);
            emailError.set(null);
            passwordError.set(null);
            Context context = getContext();
            // With no context the click is dropped before the loading flag is set, so the dialog
            // never appears for an attempt that cannot run.
            if (context == null) {
                return;
            }
            QuizplattformApplication application = QuizplattformApplication.getApplication(context);

            // The token is read on the calling path and captured, so the background call uses the
            // value present at click time.
            String userToken = application.getProfilePreferences().userToken().get();

            loadingDialogVisible.set(true);
            doInBackground(CONVERT_ACCOUNT_LOADER_ID, () -> {
                // convertFromGuest runs inside doInBackground under loader id 101. Its
                // UserApiResult arrives at addOnSuccess, and a thrown exception arrives at
                // addOnError.
                return application.getUserApiFacade().getAuthManager().convertFromGuest(userToken, username, password, email);
            }).addOnSuccess((result) -> {
                // A non-null error model means the server rejected the data even though the call
                // completed. This branch and the error branch are the two places that lower the
                // loading flag.
                ErrorResponseModel responseModel = result.getErrorModel();
                if (responseModel != null) {
                    presenter.loadingDialogVisible.set(false);
                    presenter.handleConvertError(responseModel);
                } else {
                    presenter.handleConvertSuccess(username, email);
                }
            }).addOnError((e) -> {
                presenter.loadingDialogVisible.set(false);
                // Uses the context captured at click time rather than calling getContext again.
                Toast.makeText(context, context.getString(R.string.auth_guest_signup_failed), Toast.LENGTH_SHORT).show();
            }).execute();
        }
    }

    public final void onPrivacyCheckedChanged(boolean isChecked) {
        privacyPolicyAccepted = isChecked;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets STARTED each time the presenter starts; handleConvertSuccess is the code here that
        // later sets DONE.
        QuizplattformApplication.getApplication(getContext()).getUserApiFacade().getAuthManager().setGuestConversionState(GuestAccountConversionState.STARTED);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The public constructor taking a DefaultConstructorMarker only delegates to the private
         * one; the companion holds no members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * View interface.
     */
    public interface AccountConversionPresenterEvents {
        /**
         * Method should be invoked when all necessary operations to convert guest
         * to common user were successfully done.
         */
        void onAccountConversionDone();
    }
}
