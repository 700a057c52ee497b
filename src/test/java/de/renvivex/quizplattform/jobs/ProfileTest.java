/*
 * Checks the profile screen against the backend. The setup adds a user with profile data and a
 * daily quiz participation and starts the splash with that user's token. Once the splash has
 * finished and a show is installed, the profile is opened. One test reads the shown data, picks a
 * gallery image through the cropper, changes the gender and saves, then checks the backend, the
 * local preferences and the save button. The other enters an invalid e-mail, checks that back asks
 * before leaving and that saving is refused while the backend keeps the old address.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.canhub.cropper.CropImageView;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ShadowCropperBitmapUtils;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.views.ProfilePreferenceEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** The profile shows the server's data, saves a picked avatar and changed fields, guards unsaved and invalid input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCropperBitmapUtils.class, instrumentedPackages = "com.canhub.cropper")
public class ProfileTest extends JobTestBase {

    /**
     * The initializer runs for each test instance, after Robolectric has set up that test's
     * application.
     */
    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
    private int userId;
    private ProfileActivity profile;

    /** A signed-in user starts the app (the splash loads users/me), the shows are installed, then opens the profile. */
    @Before
    public void openProfile() throws Exception {
        // The gender given here, Female, is the one the first test changes to Not specified.
        userId = backend.addUser(StubBackend.UserSpec.of("anna", "anna@example.org", "secret1")
                .profile("Female", "Hesse", "30").participations("dailyquiz"));
        app.getProfilePreferences().userToken().set(backend.issueUserToken(userId));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both conditions must hold: the splash has finished loading the user, and at least one
        // show is installed so the profile can list participations.
        assertTrue(runUntil(() -> splash.isFinishing()
                && !app.getGameShowRepositoryClient().getQuizplattformStorage().getInstalledGameShowIds().isEmpty(), 30));
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void showsTheProfileAndSavesAPickedAvatarAndAChangedGender() throws Exception {
        assertEquals("anna", text(R.id.username));
        assertEquals("anna@example.org", ((ProfilePreferenceEditText) profile.findViewById(R.id.email)).getValue());
        View daily = withText("Daily Quiz");
        // A selected row marks a show the user takes part in.
        assertTrue("taking part", daily.isSelected());

        profile.findViewById(R.id.profileImage).performClick();
        // Position 1 in the picture source list is the gallery, which starts an ACTION_PICK for a
        // result.
        pickItem(1); // gallery
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real JPEG is written to the cache, so the returned Uri points to an image the cropper
        // can load.
        File image = new File(profile.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the pick result as if the user had chosen that file.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        CropImageView cropper = profile.findViewById(R.id.cropImageView);
        // Cropping runs asynchronously; the test accepts only once a cropped image exists.
        assertTrue(runUntil(() -> cropper.getCroppedImage() != null, 10));
        profile.findViewById(R.id.cropAcceptBtn).performClick();
        // The save button appears once there is an unsaved change.
        assertTrue(runUntil(() -> profile.findViewById(R.id.toolbarSave).getVisibility() == View.VISIBLE, 5));

        withText("Female").performClick();
        // Position 0 of the gender list is Not specified, which the following lookup confirms on
        // screen.
        pickItem(0);
        withText("Not specified");

        profile.findViewById(R.id.toolbarSave).performClick();
        // The backend stores the gender as NotSpecified, not as the label shown to the user.
        assertTrue(runUntil(() -> "NotSpecified".equals(backend.user(userId).gender), 10));
        assertNotNull(backend.profileImage(userId));
        assertTrue(runUntil(() -> findText("Changes saved") != null, 2));
        assertEquals("NotSpecified", app.getProfilePreferences().gender().get());
        // After saving, no change is pending, so the save button is hidden again.
        assertEquals(View.GONE, profile.findViewById(R.id.toolbarSave).getVisibility());
    }

    @Test
    public void leavingWithChangesAsksFirstAndAnInvalidEmailIsRefused() throws Exception {
        ((ProfilePreferenceEditText) profile.findViewById(R.id.email)).setValue("not-an-address");
        // With an unsaved change, back shows a warning dialog instead of finishing.
        profile.onBackPressed();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertFalse(profile.isFinishing());
        ((AlertDialog) warning).getButton(Dialog.BUTTON_POSITIVE).performClick(); // keep editing

        profile.findViewById(R.id.toolbarSave).performClick();
        // Saving is refused with a validation message, found by its text anywhere in the window.
        assertTrue(runUntil(() -> findText("Please enter a valid email address.") != null, 10));
        // The invalid address never reaches the backend.
        assertEquals("anna@example.org", backend.user(userId).email);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first view in the window whose text contains the given text, compared without
     * case, or null if there is none.
     */
    private View findText(String text) {
        ArrayList<View> found = new ArrayList<>();
        profile.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Like findText, but fails the test with the searched text as the message when nothing
     * matches.
     */
    private View withText(String text) {
        View view = findText(text);
        assertNotNull(text, view);
        return view;
    }

    /**
     * Clicks a row of the latest dialog's list, which must already be laid out for getChildAt to
     * return it. Idling the main looper runs the click handling before the test continues.
     */
    private static void pickItem(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
