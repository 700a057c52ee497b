/*
 * Runnable that passes two strings to a start-show handler on its target. The target field is
 * typed WebNativeBridge, but run casts it to FriendListPresenter$1 for id 0 and to
 * GameShowPresenter$1 for any other id, so the object given must be of that class. Both strings
 * are forwarded in the order the constructor received them.
 */
package de.renvivex.quizplattform.presenter;

import app.webcontainer.WebNativeBridge;

public final class StringArgsRunnable implements Runnable {

    public final int id;
    public final WebNativeBridge target;
    public final String first;
    public final String second;

    public StringArgsRunnable(WebNativeBridge target,
                              String first,
                              String second,
                              int id) {
        this.id = id;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                FriendListPresenter$1.startShow((FriendListPresenter$1) target, first, second);
                break;
            default:
                GameShowPresenter$1.handleStartShow((GameShowPresenter$1) target, first, second);
                break;
        }
    }
}
