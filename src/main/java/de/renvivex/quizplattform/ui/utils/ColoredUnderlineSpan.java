/*
 * A clickable text span that runs a Kotlin callback when tapped and paints its text in one fixed
 * color.
 */
package de.renvivex.quizplattform.ui.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColoredUnderlineSpan extends ClickableSpan {
    private final int underlineColor;
    private final Function0<Unit> onClickHandler;

    public ColoredUnderlineSpan(int underlineColor, Function0<Unit> onClickHandler) {
        super();
        this.underlineColor = underlineColor;
        this.onClickHandler = onClickHandler;
    }

    @Override
    public void onClick(View widget) {
        onClickHandler.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after the default styling, so the stored color replaces the link color that
        // ClickableSpan applies; the default styling also turns on underlining.
        ds.setColor(underlineColor);
    }
}
