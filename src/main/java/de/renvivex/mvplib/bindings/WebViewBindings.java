package de.renvivex.mvplib.bindings;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.BindingAdapter;

/**
 * Set of binding adapters for {@link WebView}s.
 */
public class WebViewBindings {

	private static final String TAG = WebViewBindings.class.getSimpleName();

	/**
	 * Binding adapter to support setting a {@link WebChromeClient} by class name in xml.
	 */
	@BindingAdapter("chromeClient")
	public static void setWebChromeClient(WebView webView, String chromeClientClassName) {

		try {

			// The named class needs a public no-argument constructor. Any failure is only logged,
			// and the current client stays.
			WebChromeClient client = (WebChromeClient) Class.forName(chromeClientClassName).newInstance();

			webView.setWebChromeClient(client);

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Binding adapter to support setting a {@link WebViewClient} by class name in xml.
	 */
	@BindingAdapter("viewClient")
	public static void setWebViewClient(WebView webView, String webViewClientClassName) {

		try {

			// The named class needs a public no-argument constructor. Any failure is only logged,
			// and the current client stays.
			WebViewClient client = (WebViewClient) Class.forName(webViewClientClassName).newInstance();

			webView.setWebViewClient(client);

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Binding adapters to support setting a {@link WebChromeClient} in xml.
	 */
	@BindingAdapter("chromeClient")
	public static void setWebChromeClient(WebView webView, WebChromeClient webChromeClientInstance) {
		// Null is ignored, so this binding cannot clear a client that was set before.
		if (webChromeClientInstance != null) {
			webView.setWebChromeClient(webChromeClientInstance);
		}
	}

	/**
	 * Binding adapters to support setting a {@link WebViewClient} in xml.
	 */
	@BindingAdapter("viewClient")
	public static void setWebViewClient(WebView webView, WebViewClient webViewClientInstance) {
		// Null is ignored, so this binding cannot clear a client that was set before.
		if (webViewClientInstance != null) {
			webView.setWebViewClient(webViewClientInstance);
		}
	}

	@BindingAdapter("url")
	public static void loadUrl(WebView webView, String url) {
		// A null url skips loading, and the current page stays.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@BindingAdapter("builtInZoomControls")
	public static void setBuiltInZoomControls(WebView webView, boolean enable) {
		webView.getSettings().setBuiltInZoomControls(enable);
	}

	@BindingAdapter("initialScale")
	public static void setInitialScale(WebView webView, int scaleInPercent) {
		// The value is a percentage: 100 shows the page at full size, and 0 leaves the scale to
		// the WebView default.
		webView.setInitialScale(scaleInPercent);
	}

	@BindingAdapter("javaScriptEnabled")
	public static void setJavaScriptEnabled(WebView webView, boolean enable) {
		webView.getSettings().setJavaScriptEnabled(enable);
	}

}
