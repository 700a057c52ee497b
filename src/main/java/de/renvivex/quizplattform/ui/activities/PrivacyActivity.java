/*
 * Shows the downloaded privacy HTML page in a WebViewFragment, under a toolbar titled with the
 * privacy_title string. The fragment, the up button and the back handling come from
 * SimpleFragmentActivity.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;
import de.renvivex.quizplattform.ui.fragments.WebViewFragment;

import java.net.URI;
import java.util.Objects;

public class PrivacyActivity extends SimpleFragmentActivity
{
    public static Intent createLaunchIntent(Context context)
    {
        return new Intent(context, PrivacyActivity.class);
    }

    @Override
    public Fragment createFragment()
    {
        // Before the privacy page is downloaded the fragment gets no URL and shows an empty page.
        URI path = QuizplattformApplication.getApplication(getApplicationContext()).getGameShowRepositoryClient().getContentDownloadManager()
                .getHtmlPagePathIfExists(ContentUrlBuilder.HtmlContentPage.PRIVACY);
        // With a null default, Objects.toString turns a missing path into a null URL instead of
        // the text "null". An existing path becomes its URI string.
        return WebViewFragment.createInstanceWithBackgroundColor(Objects.toString(path, null));
    }

    @Override
    public String getToolbarTitle()
    {
        return getString(R.string.privacy_title);
    }
}
