/*
 * Calls AMSPromoHelper.onStart twice, with the last shown date on either side of the repeat
 * interval, and checks which activity gets started. The preferences describe a user with a token
 * who is not connected to AMS and not a guest, so only the stored date differs between the two
 * calls.
 */
package de.renvivex.quizplattform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSPromoActivity;
import de.renvivex.quizplattform.utils.AMSPromoHelper;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The AMS promo comes back on foreground only once its repeat interval has passed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreferencesTestApplication.class)
public class AMSPromoHelperTest {

    @Test
    public void promoIsShownAgainOnlyAfterTheRepeatInterval() {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        app.getProfilePreferences().userToken().set("token");
        app.getProfilePreferences().isConnectedToAms().set(false);
        app.getGuestUserPreferences().setLoggedInAsGuest(false);
        AMSPromoHelper helper = new AMSPromoHelper(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The build constant is multiplied by 1000, so it is read as seconds.
        long intervalMillis = BuildConfig.AMS_PROMO_REPEAT_INTERVAL * 1000;

        // One minute less than the interval ago, so the interval has not run out and nothing is
        // started. The one-minute margin on each side keeps the outcome stable however long the
        // test takes.
        app.getAppPreferences().amsPromoShownDate().set(new Date(System.currentTimeMillis() - intervalMillis + 60_000));
        helper.onStart(ProcessLifecycleOwner.get());
        assertNull(shadowOf(activity).getNextStartedActivity());

        app.getAppPreferences().amsPromoShownDate().set(new Date(System.currentTimeMillis() - intervalMillis - 60_000));
        helper.onStart(ProcessLifecycleOwner.get());
        assertEquals(AMSPromoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
