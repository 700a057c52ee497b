package de.renvivex.webcontainer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that ignores multi-touch: touch events with more than one pointer are consumed without
 * reaching the page, so pinch gestures do nothing.
 */
public class MultiTouchDisabledWebView extends WebView {

    public MultiTouchDisabledWebView(Context context) {
        super(context);
    }

    public MultiTouchDisabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
