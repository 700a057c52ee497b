/*
 * Adapts SettingsPresenter.compareLiveShows to a two-argument callback: both arguments are cast to
 * LiveShowViewModel and compared with the stored collator.
 */
package de.renvivex.quizplattform.presenter;

import java.text.Collator;

/**
 * Compares live show entries using the given collator.
 */
public final class LiveShowComparator implements o3.p_2 {
    public final Collator collator;

    public LiveShowComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // An argument that is not a LiveShowViewModel throws ClassCastException here.
        SettingsPresenter.LiveShowViewModel liveShowViewModel = (SettingsPresenter.LiveShowViewModel)obj;
        SettingsPresenter.LiveShowViewModel liveShowViewModel2 = (SettingsPresenter.LiveShowViewModel)obj2;
        return (SettingsPresenter.compareLiveShows(collator, liveShowViewModel, liveShowViewModel2));
    }
}
