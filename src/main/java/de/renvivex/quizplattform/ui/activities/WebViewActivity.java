/*
 * Shows web content in a WebViewFragment, loading either an HTML string or a URL from the launch
 * intent. When both are present, the HTML string wins. The toolbar title comes from an extra and
 * is empty when the extra is missing. An intent carrying the push key reports app entry to the
 * online state manager, both on creation and on a new intent.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.fragments.WebViewFragment;

public class WebViewActivity extends SimpleFragmentActivity
{
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_CONTENT = "content";
    /**
     * None of the launch intents built here contain this key.
     */
    private static final String EXTRA_PUSH = "push";

    public static Intent createLaunchIntent(Context context, String url)
    {
        // Passing a null title still stores the title key, so hasExtra is true and getToolbarTitle
        // returns null rather than the empty string.
        return createLaunchIntent(context, url, null);
    }

    public static Intent createLaunchIntentWithContent(Context context, String content)
    {
        return createLaunchIntentWithContent(context, content, null);
    }

    public static Intent createLaunchIntent(Context context, String url, String title)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    public static Intent createLaunchIntentWithContent(Context context, String content, String title)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The fragment is created and added inside super.onCreate, so push handling runs after it.
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra(EXTRA_PUSH))
        {
            handleOpenViaPush();
        }
    }

    private void handleOpenViaPush()
    {
        QuizplattformApplication.getApplication(this).getUserApiFacade().getOnlineStateManager().enterApp(true);
    }

    @Override
    public Fragment createFragment()
    {
        // The content check comes first, so an intent holding both extras shows the HTML string.
        if (getIntent().hasExtra(EXTRA_CONTENT))
        {
            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            return WebViewFragment.createInstanceWithContent(content);
        }
        else
        {
            // An intent with neither extra passes a null URL to the fragment.
            String url = getIntent().getStringExtra(EXTRA_URL);
            return WebViewFragment.createInstance(url);
        }
    }

    @Override
    public String getToolbarTitle()
    {
        if (getIntent().hasExtra(EXTRA_TITLE))
        {
            return getIntent().getStringExtra(EXTRA_TITLE);
        }
        // The empty title applies only when the title key is missing from the intent.
        return "";
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // super.onNewIntent does not replace getIntent(), so the fragment and the title stay as
        // they were. Only the push flag of the new intent is acted on.
        super.onNewIntent(intent);

        if (intent.hasExtra(EXTRA_PUSH))
        {
            handleOpenViaPush();
        }
    }
}
