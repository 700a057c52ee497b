/*
 * Fragment for an entry screen that offers a start action and a guest sign-up action, both relayed
 * to a listener that the host sets. Its layout binds to the fragment itself, and its presenter is
 * an empty anonymous MVPPresenter. When the view is created, a stored flag is checked, and until
 * that flag is set a dialog asks whether crash reports may be collected. Accepting or declining
 * stores the choice, applies it to FirebaseCrashlytics at once and sets the flag, so the dialog
 * stops appearing.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.FragmentAuthBinding;
import de.renvivex.quizplattform.storage.AppPreferences;

public final class AuthFragment extends MVPFragment<MVPPresenter> {
    private FragmentAuthBinding binding;
    private AuthFragmentEventListener eventListener;

    /**
     * Builds the consent dialog using preferences taken from the application. The two buttons get
     * AuthPreferencesClickListener instances that differ only in their second argument.
     */
    private final void createCrashlyticsDialog() {
        Context context = getContext();
        // With no context, no dialog is built.
        if (context == null) {
            return;
        }
        AppPreferences appPreferences = QuizplattformApplication.getApplication(context).getAppPreferences();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.auth_dialog_crashlytics_message));
        builder.setPositiveButton(getString(R.string.auth_dialog_crashlytics_accept), new AuthPreferencesClickListener(appPreferences, 0));
        builder.setNegativeButton(getString(R.string.auth_dialog_crashlytics_decline), new AuthPreferencesClickListener(appPreferences, 1));
        builder.create().show();
    }

    /**
     * Saves the choice, switches collection on for the running process, then marks the dialog as
     * shown; dialogInterface and value are not used.
     */
    private static final void applyCrashlyticsAccepted(AppPreferences preferences, DialogInterface dialogInterface, int value) {
        preferences.isCrashlyticsEnabled().set(Boolean.TRUE);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(Boolean.TRUE);
        preferences.wasCrashlyticsDialogShown().set(Boolean.TRUE);
    }

    /**
     * Works like acceptance but with false, so declining also keeps the dialog from being shown
     * again.
     */
    private static final void applyCrashlyticsDeclined(AppPreferences preferences, DialogInterface dialogInterface, int value) {
        preferences.isCrashlyticsEnabled().set(Boolean.FALSE);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(Boolean.FALSE);
        preferences.wasCrashlyticsDialogShown().set(Boolean.TRUE);
    }

    /**
     * Public entry points to the private handlers, with the same parameter order.
     */
    public static void acceptCrashlytics(AppPreferences preferences, DialogInterface dialogInterface, int i) {
        applyCrashlyticsAccepted(preferences, dialogInterface, i);
    }

    public static void declineCrashlytics(AppPreferences preferences, DialogInterface dialogInterface, int i) {
        applyCrashlyticsDeclined(preferences, dialogInterface, i);
    }

    @Override
    public MVPPresenter createPresenter() {
        // No presenter logic is needed, because the layout is bound to the fragment directly.
        return new MVPPresenter() {
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAuthBinding fragmentAuthBinding = FragmentAuthBinding.inflate(inflater, container, false);
        this.binding = fragmentAuthBinding;
        // Gives the layout the fragment itself, so its expressions can call the public click
        // methods below.
        fragmentAuthBinding.setFragment(this);
        return this.binding.getRoot();
    }

    public final void onGuestSignUpClick() {
        AuthFragmentEventListener authFragmentEventListener = this.eventListener;
        // Clicks are ignored while no listener is set.
        if (authFragmentEventListener != null) {
            authFragmentEventListener.onGuestSignUpClicked();
        }
    }

    public final void onOkClick() {
        AuthFragmentEventListener authFragmentEventListener = this.eventListener;
        if (authFragmentEventListener != null) {
            authFragmentEventListener.onStartClicked();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Once either button has set the stored flag, the dialog is skipped on every later view
        // creation.
        if (QuizplattformApplication.getApplication(getContext()).getAppPreferences().wasCrashlyticsDialogShown().get().booleanValue()) {
            return;
        }
        createCrashlyticsDialog();
    }

    public final void setEventListener(AuthFragmentEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface AuthFragmentEventListener {
        void onGuestSignUpClicked();

        void onStartClicked();
    }
}
