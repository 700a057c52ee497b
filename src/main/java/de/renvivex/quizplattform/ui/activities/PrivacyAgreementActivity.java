/*
 * Privacy policy form of BaseAgreementActivity. It provides the URI of the downloaded privacy HTML
 * page and the toolbar title. When the user accepts, it stores the policy version passed in the
 * launch intent as the accepted version and closes.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;

import java.net.URI;

public class PrivacyAgreementActivity extends BaseAgreementActivity
{
    private static final String EXTRA_VERSION = "version";

    /**
     * The version given here is exactly what onAcceptClicked stores as the accepted privacy policy
     * version.
     */
    public static Intent createLaunchIntent(Context context, int version)
    {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        intent.putExtra(EXTRA_VERSION, version);
        return intent;
    }

    @Override
    public MVPPresenter createPresenter()
    {
        // An empty anonymous presenter, because this screen has no presenter logic.
        return new MVPPresenter(){};
    }

    @Override
    public String getToolbarTitle()
    {
        return getString(R.string.privacy_title);
    }

    @Override
    public URI getUri()
    {
        return QuizplattformApplication.getApplication(getApplicationContext()).getGameShowRepositoryClient().getContentDownloadManager().getHtmlPagePathIfExists
                (ContentUrlBuilder.HtmlContentPage.PRIVACY);
    }

    @Override
    public void onAcceptClicked()
    {
        // Starting the activity without a version makes getIntExtra return 0, so 0 is stored as
        // the accepted version.
        QuizplattformApplication.getApplication(this).getAppPreferences().acceptedPrivacyPolicyVersion().set(getIntent().getIntExtra(EXTRA_VERSION, 0));
        finish();
    }
}
