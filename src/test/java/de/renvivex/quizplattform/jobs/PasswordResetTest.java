/*
 * Checks the password reset dialog. An address without a top-level part shows an inline error and
 * keeps the dialog open. A valid address closes the dialog, reaches the backend as exactly one
 * reset request and is confirmed in a toast that names it.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.activities.AuthActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The password reset dialog sends the request for a valid e-mail and shows errors inline. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends JobTestBase {

    @Test
    public void invalidEmailShowsInlineErrorValidOneSendsTheMail() throws Exception {
        backend.addUser("anna", "anna@example.org", "secret1");
        AuthActivity auth = AuthTest.start(false);
        auth.showPasswordReset();
        // The dialog appears asynchronously, so its views are read only after it is the latest
        // dialog.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        // The error view is taken as the second child of the input's parent, so this depends on
        // that layout order.
        TextView error = (TextView) ((ViewGroup) input.getParent()).getChildAt(1);

        input.setText("anna@example");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The error text may be set after the click returns, hence the wait up to 10 seconds.
        assertTrue(runUntil(() -> error.getText().length() > 0, 10));
        assertEquals(auth.getString(R.string.error_invalid_email), error.getText().toString());
        assertTrue(dialog.isShowing());

        input.setText("anna@example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(runUntil(() -> !dialog.isShowing(), 10));
        // Exactly one request: the invalid first attempt must not have been sent.
        assertEquals(List.of("anna@example.org"), backend.passwordResetRequests());
        // The string resource holds an {EMAIL} placeholder that the app fills with the entered
        // address.
        assertEquals(auth.getString(R.string.an_email_with_instructions_was_sent).replace("{EMAIL}", "anna@example.org"),
                ShadowToast.getTextOfLatestToast());
    }
}
