/*
 * Drives an info screen with a cancel action and a continue action that leads to showAMSLogin. It
 * works in one of two modes. The presenter holds a Mode, the e-mail to display and an Actions
 * callback. The Mode supplies the visibility of the logo, header and e-mail block and the info and
 * button texts, and the two click handlers only forward to Actions. SignIn and SignUp are
 * singletons whose every method delegates to DefaultImpls, which picks each value by comparing the
 * mode with the two instances. All three constructor arguments must be non-null, and no field
 * changes after construction.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;
import android.view.View;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AMSInfoPresenter extends MVPPresenter {
    /**
     * Exposed through getMode. Its values decide which parts of the screen show and which texts
     * appear.
     */
    private final Mode mode;
    /**
     * Stored exactly as given. Only null is rejected; the format is not checked.
     */
    private final String email;
    /**
     * Receives both clicks. The presenter does no work of its own when a button is pressed.
     */
    private final Actions actions;

    public AMSInfoPresenter(Mode mode, String email, Actions actions) {
        // Each check fails at once on a null argument, so a presenter never exists with a missing
        // mode, address or callback.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.mode = mode;
        this.email = email;
        this.actions = actions;
    }

    public final Mode getMode() {
        return mode;
    }

    public final String getEmail() {
        return email;
    }

    /**
     * Both modes use the same two callbacks. The mode changes only texts and visibilities, never
     * which Actions method a click reaches.
     */
    public final void onCancelClick() {
        actions.cancelInfo();
    }

    public final void onContinueClick() {
        actions.showAMSLogin();
    }

    /**
     * Describes how the screen differs per mode. DefaultImpls only knows SignIn and SignUp, so any
     * other Mode that delegates to it throws NoWhenBranchMatchedException.
     */
    public interface Mode extends Serializable {
        int getLogoVisibility();

        int getHeaderVisibility();

        int getEmailVisibility();

        String infoText(Context context);

        String leftButtonText(Context context);

        String rightButtonText(Context context);

        final class SignIn implements Mode {
            /**
             * The only instance that code outside can get, because the constructor is private.
             * DefaultImpls compares every mode against it.
             */
            public static final Mode.SignIn INSTANCE = new Mode.SignIn();
            @Override
            public boolean equals(Object other) {
                // Equality is by type rather than identity. Mode is Serializable and no
                // readResolve is defined, so a SignIn restored through Java serialization is a new
                // object. It still equals INSTANCE, so DefaultImpls does not throw for it.
                return !(other instanceof SignIn) ? false : true;
            }

            @Override
            public int hashCode() {
                // A fixed value that matches the type-based equals: every SignIn object hashes the
                // same, so equal objects share a hash code.
                return 325746645;
            }

            @Override
            public String toString() {
                return "SignIn";
            }

            private SignIn() {
            }

            @Override
            public int getEmailVisibility() {
                // Each getter passes this to DefaultImpls, so the per-mode values for both modes
                // live in one place.
                return Mode.DefaultImpls.getEmailVisibility(this);
            }

            @Override
            public int getHeaderVisibility() {
                return Mode.DefaultImpls.getHeaderVisibility(this);
            }

            @Override
            public int getLogoVisibility() {
                return Mode.DefaultImpls.getLogoVisibility(this);
            }

            @Override
            public String infoText(Context ctx) {
                return Mode.DefaultImpls.infoText(this, ctx);
            }

            @Override
            public String leftButtonText(Context ctx) {
                return Mode.DefaultImpls.leftButtonText(this, ctx);
            }

            @Override
            public String rightButtonText(Context ctx) {
                return Mode.DefaultImpls.rightButtonText(this, ctx);
            }
        }

        final class SignUp implements Mode {
            /**
             * The same singleton pattern as SignIn. Its equals, hashCode and toString differ only
             * in the type checked, the constant and the name.
             */
            public static final Mode.SignUp INSTANCE = new Mode.SignUp();

            @Override
            public boolean equals(Object other) {
                return !(other instanceof SignUp) ? false : true;
            }

            @Override
            public int hashCode() {
                return 325747019;
            }

            @Override
            public String toString() {
                return "SignUp";
            }

            private SignUp() {
            }

            @Override
            public int getEmailVisibility() {
                return Mode.DefaultImpls.getEmailVisibility(this);
            }

            @Override
            public int getHeaderVisibility() {
                return Mode.DefaultImpls.getHeaderVisibility(this);
            }

            @Override
            public int getLogoVisibility() {
                return Mode.DefaultImpls.getLogoVisibility(this);
            }

            @Override
            public String infoText(Context ctx) {
                return Mode.DefaultImpls.infoText(this, ctx);
            }

            @Override
            public String leftButtonText(Context ctx) {
                return Mode.DefaultImpls.leftButtonText(this, ctx);
            }

            @Override
            public String rightButtonText(Context ctx) {
                return Mode.DefaultImpls.rightButtonText(this, ctx);
            }
        }

        /**
         * Shared per-mode values. Each method checks SignIn first, then SignUp, and throws
         * NoWhenBranchMatchedException when neither check matches.
         */
        final class DefaultImpls {
            /**
             * Intrinsics.areEqual compares through equals. A null mode therefore matches neither
             * instance and throws here as well.
             */
            public static int getLogoVisibility(Mode mode) {
                int visibility;
                // The logo is shown for SignIn and gone for SignUp.
                if (Intrinsics.areEqual(mode, SignIn.INSTANCE)) {
                    visibility = View.VISIBLE;
                } else {
                    if (!Intrinsics.areEqual(mode, SignUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    visibility = View.GONE;
                }

                return visibility;
            }

            /**
             * The reverse of the logo: GONE for SignIn, VISIBLE for SignUp. In SignIn the screen
             * shows the logo and the e-mail without the header. In SignUp it shows only the header
             * of the three.
             */
            public static int getHeaderVisibility(Mode mode) {
                int visibility;
                if (Intrinsics.areEqual(mode, SignIn.INSTANCE)) {
                    visibility = View.GONE;
                } else {
                    if (!Intrinsics.areEqual(mode, SignUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    visibility = View.VISIBLE;
                }

                return visibility;
            }

            /**
             * The same split as the logo: VISIBLE for SignIn and GONE for SignUp, so the address
             * only appears when signing in.
             */
            public static int getEmailVisibility(Mode mode) {
                int visibility;
                if (Intrinsics.areEqual(mode, SignIn.INSTANCE)) {
                    visibility = View.VISIBLE;
                } else {
                    if (!Intrinsics.areEqual(mode, SignUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    visibility = View.GONE;
                }

                return visibility;
            }

            public static String infoText(Mode mode, Context ctx) {
                // The context is checked before the mode. A null context therefore fails even for
                // a mode that would otherwise throw NoWhenBranchMatchedException.
                Intrinsics.checkNotNullParameter(ctx, "context");
                String text;
                if (Intrinsics.areEqual(mode, SignIn.INSTANCE)) {
                    // The text is resolved through the given context's resources, so it follows
                    // that context's configuration, such as its locale.
                    text = ctx.getString(R.string.ams_info_sign_in_text);
                    // Asserts that getString returned a value, so a null never leaves this method.
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                } else {
                    if (!Intrinsics.areEqual(mode, SignUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    text = ctx.getString(R.string.ams_info_sign_up_text);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                }

                return text;
            }

            /**
             * Each mode has its own left label resource, and the same holds for the right label
             * below. All three text methods follow the same SignIn, SignUp, throw order.
             */
            public static String leftButtonText(Mode mode, Context ctx) {
                Intrinsics.checkNotNullParameter(ctx, "context");
                String text;
                if (Intrinsics.areEqual(mode, SignIn.INSTANCE)) {
                    text = ctx.getString(R.string.ams_info_sign_in_button_left);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                } else {
                    if (!Intrinsics.areEqual(mode, SignUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    text = ctx.getString(R.string.ams_info_sign_up_button_left);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                }

                return text;
            }

            public static String rightButtonText(Mode mode, Context ctx) {
                Intrinsics.checkNotNullParameter(ctx, "context");
                String text;
                if (Intrinsics.areEqual(mode, SignIn.INSTANCE)) {
                    text = ctx.getString(R.string.ams_info_sign_in_button_right);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                } else {
                    if (!Intrinsics.areEqual(mode, SignUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    text = ctx.getString(R.string.ams_info_sign_up_button_right);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                }

                return text;
            }
        }
    }

    public interface Actions {
        void showAMSLogin();

        void cancelInfo();
    }
}
