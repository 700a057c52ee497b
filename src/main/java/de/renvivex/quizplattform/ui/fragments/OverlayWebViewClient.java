/*
 * Keeps the first page inside the WebView, sends later navigation to other apps, and hides the
 * fragment's loading overlay once a page has finished. After each finished load it injects
 * larger-font CSS when that preference is on, records the URL and schedules the overlay to be
 * hidden. mCurrentUrl is the only state; it stays null until the first page is either intercepted
 * in handleUrl or finishes loading.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.renvivex.logging.ExceptionLogger;

class OverlayWebViewClient extends WebViewClient {

    final WebViewFragment fragment;
    /**
     * Null until a URL has been seen; handleUrl treats null as the first navigation and lets that
     * one load in place.
     */
    private String mCurrentUrl;

    public OverlayWebViewClient(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static void hideOverlay(OverlayWebViewClient client) {
        client.hideOverlayNow();
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);

        boolean increasedFontSizeEnabled = WebViewFragment.getAppPreferences(fragment).isIncreasedFontSizeEnabled().get();
        if(increasedFontSizeEnabled) {
            WebViewFragment.injectIncreasedFontSizeCss(fragment, view);
        }

        // Because this is set after every finished page, any navigation after the first loaded
        // page is handed to an external app.
        mCurrentUrl = url;

        if (WebViewFragment.getBinding(fragment).overlay.getVisibility() == View.VISIBLE) {
            // Calls hideOverlay on this client after 200 ms. This is only
            // posted while the overlay is still visible.
            view.postDelayed(() -> hideOverlay(this), 200L);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return handleUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    // The first page loads inside the WebView, later links are opened outside the app
    private boolean handleUrl(String url) {
        try {
            if (url.startsWith("mailto:")) {
                fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            } else if (url.startsWith("tel:")) {
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else {
                if (mCurrentUrl == null) {
                    mCurrentUrl = url;
                    return false;
                }

                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        // Returning true cancels the load in this WebView, also when starting the activity threw,
        // for example because no app handles the intent.
        return true;
    }

    private void hideOverlayNow() {
        WebViewFragment.getBinding(fragment).overlay.setVisibility(View.GONE);
    }
}
