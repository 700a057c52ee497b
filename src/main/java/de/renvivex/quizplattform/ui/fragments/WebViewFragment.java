/*
 * Shows either a remote URL or an HTML string in a WebView, covered by an overlay until
 * OverlayWebViewClient hides it after the page finishes. Factory methods put the URL or content
 * and a background-color flag into the arguments; onCreateView reads them, configures the WebView,
 * starts the load and shows the overlay in the extracted color. Static accessors give the client
 * the binding, preferences and CSS injection, so they are only usable after onCreateView has run.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.FragmentWebViewBinding;
import de.renvivex.quizplattform.logic.webview.WebPageBackgroundColorExtractor;
import de.renvivex.quizplattform.storage.AppPreferences;

public class WebViewFragment extends MVPFragment<MVPPresenter> {

  /**
   * Argument keys; each factory method sets only one of url and content, plus the background-color
   * flag.
   */
  private static final String ARG_URL = "url";
  private static final String ARG_CONTENT = "content";
  private static final String ARG_BACKGROUND_COLOR = "backgroundColor";

  private FragmentWebViewBinding mBinding;
  private AppPreferences appPreferences;

  /**
   * Create a WebView instance from a Url string. External Urls will be shown outside the app
   */
  public static WebViewFragment createInstance(String url) {
    return createInstance(url, false);
  }

  /**
   * Identical to {@link WebViewFragment#createInstance(String)} with the exception, that the background-color is determined
   * by {@link WebPageBackgroundColorExtractor} and set on the overlay.
   */
  public static WebViewFragment createInstanceWithBackgroundColor(String url) {
    return createInstance(url, true);
  }

  /**
   * Writes no content key, so onCreateView reads an empty content string and takes the URL branch.
   */
  private static WebViewFragment createInstance(String url, boolean extractColorFromWebpage) {
    WebViewFragment fragment = new WebViewFragment();
    Bundle args = new Bundle();
    args.putString(ARG_URL, url);
    args.putBoolean(ARG_BACKGROUND_COLOR, extractColorFromWebpage);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Render the passed html-content in a webview.
   */
  public static Fragment createInstanceWithContent(String content) {
    // Content instances always request color extraction, because the flag is fixed to true here.
    WebViewFragment fragment = new WebViewFragment();
    Bundle args = new Bundle();
    args.putString(ARG_CONTENT, content);
    args.putBoolean(ARG_BACKGROUND_COLOR, true);
    fragment.setArguments(args);
    return fragment;
  }

  // Accessors used by OverlayWebViewClient
  public static AppPreferences getAppPreferences(WebViewFragment fragment) {
    return fragment.appPreferences;
  }

  public static FragmentWebViewBinding getBinding(WebViewFragment fragment) {
    return fragment.mBinding;
  }

  public static void injectIncreasedFontSizeCss(WebViewFragment fragment, WebView webView) {
    fragment.injectCSSForIncreasedFontSize(webView);
  }

  @Override
  public MVPPresenter createPresenter() {
    // Satisfies MVPFragment with an anonymous presenter that adds no behavior.
    return new MVPPresenter() {
    };
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    boolean extractBackgroundColor;
    // Stays 0 when extraction is off, and setBackgroundColor(0) gives a fully transparent overlay.
    int backgroundColor = 0;

    mBinding = FragmentWebViewBinding.inflate(inflater, container, false);
    appPreferences = QuizplattformApplication.getApplication(getContext()).getAppPreferences();

    WebSettings webSettings = mBinding.webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowFileAccess(true);

    // The client is installed before any load starts, so it sees the first navigation and the
    // first onPageFinished.
    mBinding.webView.setWebViewClient(new OverlayWebViewClient(this));
    // Hidden while the load is being set up, then shown at the end of this method; the client
    // hides it again once the page finishes.
    mBinding.overlay.setVisibility(View.GONE);

    Bundle args = getArguments();

    String content = args.getString(ARG_CONTENT, "");
    if (!TextUtils.isEmpty(content)) {
      // The fixed base URL gives relative links in the HTML something to resolve against.
      mBinding.webView.loadDataWithBaseURL("https://base", content, "text/html", "UTF-8", null);
      extractBackgroundColor = args.getBoolean(ARG_BACKGROUND_COLOR, false);

      if (extractBackgroundColor) {
        backgroundColor = WebPageBackgroundColorExtractor.extractFromHtml(content);
      }
    } else {
      // Only the path component of the URL is passed to the color extractor, while the full URL is
      // loaded below.
      String url = Uri.parse(args.getString(ARG_URL, "about:blank")).getPath();

      extractBackgroundColor = args.getBoolean(ARG_BACKGROUND_COLOR, false);

      if (extractBackgroundColor) {
        backgroundColor = WebPageBackgroundColorExtractor.extract(url);
      }

      mBinding.webView.loadUrl(getArguments().getString(ARG_URL));
    }

    mBinding.overlay.setBackgroundColor(backgroundColor);
    mBinding.overlay.setVisibility(View.VISIBLE);

    return mBinding.getRoot();
  }

  /**
   * Appends a style element to the page head by loading a javascript: URL, so it only takes effect
   * on a loaded document; the client calls it from onPageFinished when increased font size is
   * enabled.
   */
  private void injectCSSForIncreasedFontSize(WebView webView){
      String css = "body { margin: 0.5em; font-size: 1.2em; font-family: Helvetica; background-color: #1B72B5; color: #fff; hyphens: auto; }" + "a{ color:#FFD800;}";
      webView.loadUrl("javascript:(function() {" +
              "var style = document.createElement('style');" +
              "style.innerText = ('" + css +"'); " +
              "document.getElementsByTagName('head')[0].appendChild(style);" +
              "})()");
  }
}
