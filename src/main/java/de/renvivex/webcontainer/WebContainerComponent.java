/*
 * Embeds a web view in the layout and exposes a bridge object for it. Callers reach the page
 * through controller or getWebContainerController, which return the same object, the getter typing
 * it as WebBridgeApi.
 */
package de.renvivex.webcontainer;

import app.webcontainer.WebBridgeApi;
import app.webcontainer.WebContainerBridge;

import de.renvivex.webcontainer.views.MultiTouchDisabledWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * FrameLayout that holds one MultiTouchDisabledWebView filling it. Both constructors build the same child,
 * and controller wraps that view.
 */
public class WebContainerComponent extends FrameLayout {

    /**
     * Created in both constructors right after the web view is added, and never replaced
     * afterwards.
     */
    public final WebContainerBridge controller;

    public WebContainerComponent(Context context) {
        super(context);
        MultiTouchDisabledWebView webview = new MultiTouchDisabledWebView(getContext());
        webview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(webview);
        controller = new WebContainerBridge(webview);
    }

    public WebContainerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        MultiTouchDisabledWebView webview = new MultiTouchDisabledWebView(getContext());
        webview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(webview);
        controller = new WebContainerBridge(webview);
    }

    public WebBridgeApi getWebContainerController() {
        return controller;
    }

    /**
     * WebView.setWebContentsDebuggingEnabled is static, so this switches debugging for every
     * WebView in the app process, not only this one.
     */
    public void setDebuggable(boolean isDebuggable) {
        WebView.setWebContentsDebuggingEnabled(isDebuggable);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
