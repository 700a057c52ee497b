/*
 * Lets a guest turn their account into a full account. onCreateView inflates the data-bound
 * layout, sets up the toolbar, the terms/privacy checkbox text and the convert button, and
 * prefills the user name from stored guest data. The button passes user name, password and email
 * to the presenter only when all three are non-empty; otherwise it shows an error dialog. A
 * privacy dialog mirrors the presenter's privacy-not-accepted flag both ways: flag changes show or
 * dismiss the dialog, and dismissing the dialog clears the flag. When the presenter reports
 * completion, the event goes to the host activity if it implements
 * AccountConversionFragmentEvents.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;

import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.FragmentAccountConversionBinding;
import de.renvivex.quizplattform.presenter.AccountConversionPresenter;
import de.renvivex.quizplattform.storage.models.GuestUserData;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AccountConversionFragment extends MVPFragment<AccountConversionPresenter> implements AccountConversionPresenter.AccountConversionPresenterEvents {
    /**
     * Set in onCreateView. Every helper that reads it throws an uninitialized-property exception
     * if it runs before that.
     */
    private FragmentAccountConversionBinding binding;
    /**
     * Null until onCreateView builds it, which is why updatePrivacyDialog and onDestroy check it
     * before use.
     */
    private AlertDialog privacyDialog;

    public AccountConversionFragment() {
    }

    /**
     * Sets the toolbar title and back arrow. Tapping the arrow hands off to the host activity's
     * back handling.
     */
    private final void initToolbar() {
        FragmentAccountConversionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.actionBar.setTitle(this.getString(R.string.auth_account_conversion_title));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.actionBar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.actionBar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // getActivity returns null once the fragment is detached, so a late
                            // tap does nothing.
                            FragmentActivity activity = AccountConversionFragment.this.getActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the checkbox label with two tappable, underlined words: "AGB" opens the terms screen
     * and "Datenschutzerklärung" opens the privacy screen. Both searches are case-sensitive and
     * start at index 0. The string resource must contain both words exactly, because a missing
     * word gives index -1 and setSpan then rejects the range.
     */
    private final void initPrivacyCheckBox() {
        String text_to_span = this.getString(R.string.auth_privacy_checkbox);
        SpannableString string_to_color = new SpannableString(text_to_span);
        int termsStart = StringsKt.indexOf(text_to_span, "AGB", 0, false);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AccountConversionFragment fragment = AccountConversionFragment.this;
                fragment.startActivity(TermsActivity.createLaunchIntent(fragment.getContext()));
            }

            // The empty override stops ClickableSpan from applying its default link color and
            // underline. The underline comes only from the separate UnderlineSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // 3 is the length of "AGB". Text inserted at either edge is not covered.
        string_to_color.setSpan(clickableSpan, termsStart, termsStart + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string_to_color.setSpan(new UnderlineSpan(), termsStart, termsStart + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = StringsKt.indexOf(text_to_span, "Datenschutzerkl\u00e4rung", 0, false);
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AccountConversionFragment fragment = AccountConversionFragment.this;
                fragment.startActivity(PrivacyActivity.createLaunchIntent(fragment.getContext()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // 20 is the length of "Datenschutzerklärung": 11 letters for "Datenschutz" plus 9 for
        // "erklärung". The clickable range therefore covers exactly that word.
        string_to_color.setSpan(clickableSpan, privacyStart, privacyStart + 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string_to_color.setSpan(new UnderlineSpan(), privacyStart, privacyStart + 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FragmentAccountConversionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.privacyCheckBoxText.setText(string_to_color);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // Without LinkMovementMethod, taps on the TextView would never reach the
                // ClickableSpans.
                binding.privacyCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Creates the privacy-not-accepted dialog. The OK button only dismisses it, and any dismissal,
     * whether by button, back or outside touch, goes through the dismiss listener.
     */
    private final AlertDialog buildPrivacyDialog() {
        AlertDialog.Builder builder = (new AlertDialog.Builder(this.getContext())).setTitle(R.string.auth_privacy_not_accepted_error);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        };
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface it) {
                // Clearing the presenter flag keeps it in step when the user closes the dialog.
                // The flag change then calls updatePrivacyDialog, whose dismiss on an already
                // dismissed dialog has no further effect.
                AccountConversionFragment.this.mPresenter.getPrivacyPolicyNotAcceptedDialogVisible().set(false);
            }
        };
        return builder.setPositiveButton(R.string.general_ok, okListener).setOnDismissListener(dismissListener).create();
    }

    /**
     * Matches the dialog to the presenter flag: true shows it, false dismisses it. Nothing happens
     * while the dialog has not yet been built.
     */
    private final void updatePrivacyDialog() {
        if (this.mPresenter.getPrivacyPolicyNotAcceptedDialogVisible().get()) {
            AlertDialog dialog = this.privacyDialog;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            AlertDialog dialog = this.privacyDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns the host activity as the event listener, or null when there is no activity or it
     * does not implement the interface. Callers must therefore null-check the result.
     */
    private final AccountConversionFragmentEvents getFragmentEvents() {
        FragmentActivity activity = this.getActivity();
        AccountConversionFragmentEvents events;
        if (activity instanceof AccountConversionFragmentEvents) {
            events = (AccountConversionFragmentEvents) activity;
        } else {
            events = null;
        }

        return events;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned root view itself.
        FragmentAccountConversionBinding binding = FragmentAccountConversionBinding.inflate(inflater, container, false);
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // The presenter must already exist here, since the layout binds to it and the
            // listeners below read its flags.
            binding.setPresenter(this.mPresenter);
            // The dialog is built before the callback is registered and before the first
            // updatePrivacyDialog call. Otherwise a flag that is already true would find no dialog
            // to show.
            this.privacyDialog = this.buildPrivacyDialog();
            this.initToolbar();
            this.mPresenter.getPrivacyPolicyNotAcceptedDialogVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    AccountConversionFragment.this.updatePrivacyDialog();
                }
            });
            // Applies the flag's current value once, since the callback only fires on later
            // changes.
            this.updatePrivacyDialog();
            this.initPrivacyCheckBox();
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.convertAccountButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        FragmentAccountConversionBinding viewBinding = AccountConversionFragment.this.binding;
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            String username = String.valueOf(viewBinding.userName.getText());
                            viewBinding = AccountConversionFragment.this.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else {
                                String email = String.valueOf(viewBinding.email.getText());
                                viewBinding = AccountConversionFragment.this.binding;
                                if (viewBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    String password = String.valueOf(viewBinding.password.getText());
                                    // All three fields must be non-empty; whitespace-only input
                                    // counts as filled and is passed on. Example: user name "a",
                                    // email "x", password "" shows the error dialog and never
                                    // calls the presenter.
                                    if (!(username.length() == 0) && !(password.length() == 0) && !(email.length() == 0)) {
                                        AccountConversionFragment.this.mPresenter.onConvertClick(username, password, email);
                                    } else {
                                        Context context = AccountConversionFragment.this.getContext();
                                        // checkNotNull throws if the fragment has been detached by
                                        // the time the click arrives.
                                        Intrinsics.checkNotNull(context);
                                        androidx.appcompat.app.AlertDialog.Builder errorDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
                                        errorDialog.setTitle(R.string.general_error_header);
                                        errorDialog.setMessage(R.string.auth_required_fields_not_filled_out_error);
                                        errorDialog.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialogInterface, int which) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        errorDialog.show();
                                    }

                                }
                            }
                        }
                    }
                });
                // The prefill is skipped when there is no context. With no stored guest data, or
                // data without a user name, the field is set to an empty string.
                Context context = this.getContext();
                if (context != null) {
                    FragmentAccountConversionBinding userNameBinding = this.binding;
                    if (userNameBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    EditText userNameField = userNameBinding.userName;
                    GuestUserData storedGuestUserData = QuizplattformApplication.getApplication(context).getGuestUserPreferences().getStoredGuestUserData();
                    String storedUserName;
                    if (storedGuestUserData == null) {
                        storedUserName = null;
                    } else {
                        storedUserName = storedGuestUserData.getUserName();
                    }

                    userNameField.setText(storedUserName == null ? "" : storedUserName);
                }

                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    return binding.getRoot();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        AlertDialog dialog = this.privacyDialog;
        // The dismiss listener is removed first, so tearing down the fragment does not reset the
        // presenter's privacy flag to false.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onAccountConversionDone() {
        // Forwarded to the host activity, or dropped when getFragmentEvents returns null.
        AccountConversionFragmentEvents fragmentEvents = this.getFragmentEvents();
        if (fragmentEvents != null) {
            fragmentEvents.onAccountConversionDone();
        }

    }

    /**
     * Passes this fragment to the presenter; the fragment implements the presenter's event
     * interface, through which onAccountConversionDone arrives.
     */
    @Override
    public AccountConversionPresenter createPresenter() {
        return new AccountConversionPresenter(this);
    }

    /**
     * Contract a host activity implements to learn that the conversion finished. Without it, the
     * completion event is ignored.
     */
    public interface AccountConversionFragmentEvents {
        void onAccountConversionDone();
    }
}
