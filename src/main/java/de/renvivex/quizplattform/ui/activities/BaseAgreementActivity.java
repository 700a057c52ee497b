/*
 * Base for agreement screens: the subclass supplies the agreement URI and the accept action.
 * onCreate shows the page in a web view fragment and pins a 54 dp bar holding an accept button to
 * the bottom of the layout. The bar's color is taken from WebPageBackgroundColorExtractor applied
 * to the URI path. The up arrow is turned off, and back finishes this activity together with those
 * below it that share its affinity.
 */
package de.renvivex.quizplattform.ui.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.logic.webview.WebPageBackgroundColorExtractor;
import de.renvivex.quizplattform.ui.fragments.WebViewFragment;

import java.net.URI;

/**
 * The BaseAgreementActivity loads the requested agreement site in a webview.
 * The background color of the accept bar is extracted from the agreement page.
 */
public abstract class BaseAgreementActivity extends SimpleFragmentActivity {

    @Override
    public MVPPresenter createPresenter() {
        // An empty anonymous presenter, since this screen has no presenter logic.
        return new MVPPresenter() {};
    }

    abstract public void onAcceptClicked();

    /**
     * @return URI pointing to an agreement
     */
    abstract public URI getUri();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 54 dp is converted to pixels for the screen density; at density 2.0 this gives 108 px.
        // The value serves both as the bar height and as the content's bottom margin.
        int navBarHeightNormal = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics());

        // The callback is tied to this activity's lifecycle and enabled from the start, so back
        // presses go to handleBackPress instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });

        final FrameLayout agreementBar = new FrameLayout(this);

        // getUri() is called here and again in createFragment, so the bar color matches the shown
        // page only when both calls return the same URI.
        final int extractedColor = WebPageBackgroundColorExtractor.extract(getUri().getPath());

        agreementBar.setBackgroundColor(extractedColor);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                navBarHeightNormal
        );
        params.gravity = Gravity.BOTTOM;
        agreementBar.setLayoutParams(params);

        // Adding at the current child count places the bar after all existing children, so it is
        // drawn above them.
        mBinding.root.addView(agreementBar, mBinding.root.getChildCount());

        // The button is inflated against root only to get layout params. With attachToRoot false,
        // attaching it is left to the bar.
        final View acceptButton = getLayoutInflater().inflate(
                R.layout.button_tc_accept,
                mBinding.root,
                false
        );
        agreementBar.addView(acceptButton);
        acceptButton.setOnClickListener(v -> onAcceptClicked());

        // Up navigation is switched off. The content container then gets a bottom margin equal to
        // the bar height, so the page is not hidden behind the bar.
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }

        ((ViewGroup.MarginLayoutParams) mBinding.contentContainer.getLayoutParams()).bottomMargin =
                navBarHeightNormal;
    }

    @Override
    public Fragment createFragment() {
        return WebViewFragment.createInstanceWithBackgroundColor(getUri().toString());
    }

    private void handleBackPress() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        finishAffinity();
    }
}
