package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;
import de.renvivex.quizplattform.ui.fragments.WebViewFragment;

import java.net.URI;

/**
 * Shows the privacy HTML page, taken from the content download manager, in a web view fragment.
 */
public class PrivacyActivity extends SimpleFragmentActivity
{
    public static Intent createLaunchIntent(Context context)
    {
        return new Intent(context, PrivacyActivity.class);
    }

    @Override
    public Fragment createFragment()
    {
        // Calling toString() needs a non-null URI, so the privacy page must exist when this screen
        // is created.
        URI path = QuizplattformApplication.getApplication(getApplicationContext()).getGameShowRepositoryClient().getContentDownloadManager()
                .getHtmlPagePathIfExists(ContentUrlBuilder.HtmlContentPage.PRIVACY);
        return WebViewFragment.createInstanceWithBackgroundColor(path.toString());
    }

    @Override
    public String getToolbarTitle()
    {
        return getString(R.string.privacy_title);
    }
}
