/*
 * Turns drawer menu clicks into navigation. Most handlers start a screen's launch intent from the
 * stored context, while the home handler restarts the overview in a fresh task. Logout first asks
 * for confirmation, then signs out and returns to the splash screen. The title click and dynamic
 * item click do nothing. The same context is used for every launch and for the logout dialog, and
 * AlertDialog.Builder needs a themed activity context to show it.
 */
package de.renvivex.quizplattform.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.LogoutHandler;
import de.renvivex.quizplattform.logic.user.UserApiFacade;
import de.renvivex.quizplattform.ui.activities.DebugActivity;
import de.renvivex.quizplattform.ui.activities.FaqActivity;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.ImprintActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;
import de.renvivex.quizplattform.ui.views.MenuDrawer;

public class DefaultMenuClickListener implements MenuDrawer.MenuClickListener {

    private final Context mContext;

    public DefaultMenuClickListener(final Context context) {
        this.mContext = context;
    }

    @Override
    public void onAGBClick() {
        mContext.startActivity(TermsActivity.createLaunchIntent(mContext));
    }

    /**
     * Dynamic menu items are ignored by this listener, so clicking one has no effect.
     */
    @Override
    public void onDynamicMenuClick(final MenuDrawer.DynamicMenuItem menuItem) {
    }

    @Override
    public void onDebugClick() {
        mContext.startActivity(DebugActivity.createLaunchIntent(mContext));
    }

    @Override
    public void onFaqClick() {
        mContext.startActivity(FaqActivity.createLaunchIntent(mContext));
    }

    @Override
    public void onFriendListClick() {
        mContext.startActivity(FriendListActivity.createLaunchIntent(mContext));
    }

    @Override
    public void onHomeClick() {
        final Intent intent = OverviewActivity.createLaunchIntent(mContext);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before the
        // overview starts, so the overview becomes the only screen on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onImprintClick() {
        mContext.startActivity(ImprintActivity.createLaunchIntent(mContext));
    }

    @Override
    public void onLogoutClicked() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.logout_dialog_title);
        builder.setMessage(R.string.logout_dialog_message);
        // Only the positive button leads to handleLogOut. The negative button just dismisses the
        // dialog, and the session is left untouched.
        builder.setPositiveButton(R.string.logout_dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                handleLogOut();
            }
        });
        builder.setNegativeButton(R.string.logout_dialog_cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onMenuTitleClick() {

    }

    @Override
    public void onPrivacyClick() {
        mContext.startActivity(PrivacyActivity.createLaunchIntent(mContext));
    }

    @Override
    public void onProfileClick() {
        mContext.startActivity(ProfileActivity.createLaunchIntent(mContext));
    }

    @Override
    public void onSettingsClick() {
        mContext.startActivity(SettingsActivity.createLaunchIntent(mContext));
    }

    private void handleLogOut() {
        final QuizplattformApplication application = QuizplattformApplication.getApplication(mContext);
        final UserApiFacade userApiFacade = application.getUserApiFacade();
        // The handler is assembled from the application's profile and guest preferences and from
        // the user facade's online state manager and avatar manager. signOut is called before the
        // splash screen is launched.
        final LogoutHandler logoutHandler = new LogoutHandler(
                application.getProfilePreferences(),
                application.getGuestUserPreferences(),
                userApiFacade.getOnlineStateManager(),
                userApiFacade.getProfileManager().getAvatarManager()
        );
        logoutHandler.signOut();

        final Intent intent = SplashActivity.createLaunchIntent(mContext);
        // addFlags keeps any flags the launch intent already carries, unlike setFlags in
        // onHomeClick. CLEAR_TASK wipes the back stack so the screens opened before logout cannot
        // be returned to with back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
