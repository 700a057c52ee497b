/*
 * FAQ screen titled with the string resource drawer_item_2_title. It shows the FAQ HTML page from
 * the content download manager in a web view fragment.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;
import de.renvivex.quizplattform.ui.fragments.WebViewFragment;

import java.util.Objects;

public class FaqActivity extends SimpleFragmentActivity {

    public static Intent createLaunchIntent(final Context context) {
        return new Intent(context, FaqActivity.class);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.drawer_item_2_title);
    }

    @Override
    public Fragment createFragment() {
        QuizplattformApplication application = QuizplattformApplication.getApplication(getApplicationContext());
        // With null as the default, Objects.toString passes null on when getHtmlPagePathIfExists
        // returns null. Otherwise it passes the string form of the returned path.
        return WebViewFragment.createInstanceWithBackgroundColor(Objects.toString(
                application.getGameShowRepositoryClient().getContentDownloadManager()
                        .getHtmlPagePathIfExists(ContentUrlBuilder.HtmlContentPage.FAQ), null));
    }

}
