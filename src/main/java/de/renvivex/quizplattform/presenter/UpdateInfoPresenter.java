/*
 * Drives an update-info screen: it builds the header text with one phrase in bold, finishes when
 * continue is clicked, and marks the update info as shown in app preferences each time it starts.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;

public final class UpdateInfoPresenter extends BasePresenter {
    public final SpannableString infoText(Context context) {
        String highlightText = context.getString(R.string.update_info_header_1_highlighted);
        // The text is header 1, a newline, the highlighted phrase, a space, then header 2. For
        // example, headers "A" and "B" with phrase "new" give "A\nnew B", with bold over indices 2
        // up to 5.
        String fullText = (context.getString(R.string.update_info_header_1) + "\n" + highlightText) + " " + context.getString(R.string.update_info_header_2);
        SpannableString spannable = new SpannableString(fullText);
        // indexOf finds the first occurrence, so if header 1 contains the phrase, the bold span
        // lands there instead.
        int start = fullText.indexOf(highlightText);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public final void onContinueClick() {
        finish();
    }

    @Override
    public void onStart() {
        AppPreferences appPreferences;
        PreferenceProperty<Boolean> property;
        super.onStart();
        Context context = getContext();
        QuizplattformApplication quizplattformApplication = QuizplattformApplication.getApplication(context);
        if (quizplattformApplication != null)
            appPreferences = quizplattformApplication.getAppPreferences();
        else
            appPreferences = null;
        // Both the application and the preference property are null-checked, so starting without
        // an application skips the write.
        if (appPreferences != null && (property = appPreferences.updateInfoShown()) != null) {
            Boolean bool = Boolean.TRUE;
            property.set(bool);
        }
    }
}
