/*
 * Robolectric test that signs a user in, stores the accepted privacy and terms versions, and runs
 * the splash launch through the SplashTest helpers. It expects the overview to open with the
 * update info stacked on top. It then builds the update info screen from the second launched
 * intent and checks its bold header fragment, the shown flag, and that Continue finishes the
 * screen. A second launch must yield only the overview.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.ActivityUpdateInfoBinding;
import de.renvivex.quizplattform.ui.activities.UpdateInfoActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After an update the signed-in user sees the update info once; Continue closes it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest extends JobTestBase {

    @Test
    public void updateInfoShowsOnceAfterAnUpdate() throws Exception {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        SplashTest.signIn(app);
        // the earlier version of the app accepted the current documents
        app.getAppPreferences().acceptedPrivacyPolicyVersion().set(3);
        app.getAppPreferences().acceptedTermsVersion().set(2);
        // launch returns the intents started in order; names reduces them to simple class names so
        // the sequence can be compared as a list.
        List<Intent> screens = SplashTest.launch();
        assertEquals(List.of("OverviewActivity", "UpdateInfoActivity"), SplashTest.names(screens));

        UpdateInfoActivity info = Robolectric.buildActivity(UpdateInfoActivity.class, screens.get(1)).setup().get();
        // The binding is looked up on the first child of the content view, which is where the
        // data-bound layout was inflated.
        ActivityUpdateInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0));
        Spanned text = (Spanned) binding.infoText.getText();
        String highlighted = info.getString(R.string.update_info_header_1_highlighted);
        // Only the first StyleSpan is checked; its start and end must enclose exactly the
        // highlighted string resource.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(highlighted, text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        // The flag is already true after setup and before Continue is clicked, which is why the
        // final launch skips the screen.
        assertTrue(app.getAppPreferences().updateInfoShown().get());
        binding.continueButton.performClick();
        assertTrue(info.isFinishing());

        assertEquals(List.of("OverviewActivity"), SplashTest.names(SplashTest.launch()));
    }
}
