/*
 * Delivers a successful async result, cast to UserApiResult, together with the stored payload,
 * token, preferences and context. Kind 0 sends it to FriendListPresenter$1 and every other kind
 * sends it to GameShowPresenter$1. The presenter field is typed WebNativeBridge and is cast to the
 * chosen class on delivery.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import com.google.gson.l_2;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import app.webcontainer.WebNativeBridge;

// Hands a user data result to the presenter selected by kind.
public final class SuccessHandler implements AsyncOperation.IOnSuccess {
    public final int kind;
    public final WebNativeBridge presenter;
    public final l_2 payload;
    public final String token;
    public final ProfilePreferences preferences;
    public final Context context;

    public SuccessHandler(WebNativeBridge presenter, l_2 payload, String token, ProfilePreferences preferences, Context context, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.payload = payload;
        this.token = token;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        // Both casts happen only here: a result that is not a UserApiResult, or a presenter of the
        // other class, throws ClassCastException. Any kind but 0 takes the game show branch.
        switch (kind){
            case 0:
                FriendListPresenter$1.handleUserDataResult((FriendListPresenter$1) this.presenter, this.payload, this.token, this.preferences, this.context, (UserApiResult) result);
                return;
            case 1:
            default:
                GameShowPresenter$1.handleUserDataResult((GameShowPresenter$1) this.presenter, this.payload, this.token, this.preferences, this.context, (UserApiResult) result);
                return;
        }

    }
}
