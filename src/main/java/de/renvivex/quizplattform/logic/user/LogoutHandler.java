package de.renvivex.quizplattform.logic.user;

import androidx.annotation.NonNull;

import de.renvivex.quizplattform.logic.user.onlineState.OnlineStateManager;
import de.renvivex.quizplattform.logic.user.profile.AvatarManager;
import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;

/**
 * Small helper class to handle logout of a user
 */
public final class LogoutHandler {

    private final ProfilePreferences profilePreferences;
    private final GuestUserPreferences guestUserPreferences;
    private final OnlineStateManager onlineStateManager;
    private final AvatarManager avatarManager;

    public LogoutHandler(@NonNull ProfilePreferences profilePreferences, @NonNull GuestUserPreferences guestUserPreferences,
                         @NonNull OnlineStateManager onlineStateManager, @NonNull AvatarManager avatarManager) {
        this.profilePreferences = profilePreferences;
        this.guestUserPreferences = guestUserPreferences;
        this.onlineStateManager = onlineStateManager;
        this.avatarManager = avatarManager;
    }

    /**
     * Called to logout a user.
     * This will remove the user from online state,
     * will clear login data so a new user can login and
     * will remove the user image so user data has be deleted.
     */
    public final void signOut() {
        // Read before clearAll, which would wipe the token leaveApp needs.
        final String token = profilePreferences.userToken().get();
        // The user leaves online state first, while the session token is still valid.
        onlineStateManager.leaveApp(token);
        // Resetting the guest flag keeps the next start from resuming as a guest.
        guestUserPreferences.setLoggedInAsGuest(false);
        profilePreferences.clearAll();
        // Runs last so the avatar is removed even though profile data is already cleared.
        avatarManager.removeAvatar();
    }
}
