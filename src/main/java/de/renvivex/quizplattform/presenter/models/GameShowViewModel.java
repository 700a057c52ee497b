/*
 * Holds the bindable state of one game show entry: a fixed id and name, plus observable fields for
 * loading progress, background image, enabled state, progress bar and countdown visibility,
 * remaining seconds, a message and a download error flag. The getters return the observable
 * objects themselves, so callers update the view by setting values on those objects. The plain
 * index is the only field with a setter.
 */
package de.renvivex.quizplattform.presenter.models;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

public class GameShowViewModel {

    // immutable fields initialized in constructor

    private final String mId;
    private final String mName;

    /**
     * This is a plain int, not an observable, so changing it does not notify bound views. It stays
     * 0 until setIndex is called.
     */
    private int mIndex = 0;

    private final ObservableFloat mLoadingProgress = new ObservableFloat(); // loading progress
    private final ObservableField<String> mBackgroundImageUrl = new ObservableField<>(); // background image string

    /**
     * Starts enabled; the other booleans start false.
     */
    private final ObservableBoolean mEnabled = new ObservableBoolean(true);
    private final ObservableBoolean mProgressBarVisible = new ObservableBoolean(false); // loading bar shown

    /**
     * Starts at 0.4, while the loading progress float starts at 0.
     */
    private final ObservableFloat mExpandedRatio = new ObservableFloat(0.4f);
    private final ObservableLong mCountdownSeconds = new ObservableLong(); // remaining seconds
    private final ObservableBoolean mCountdownVisible = new ObservableBoolean(); // countdown visible
    private final ObservableField<String> mMessage = new ObservableField<>(); // message to show
    private final ObservableBoolean mDownloadErrorVisible = new ObservableBoolean(); // error visible or not

    public GameShowViewModel(String id, String name) {
        this.mId = id;
        this.mName = name;
    }

    public ObservableField<String> getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public ObservableLong getCountdownSeconds() {
        return mCountdownSeconds;
    }

    public ObservableBoolean getCountdownVisible() {
        return mCountdownVisible;
    }

    public ObservableBoolean getDownloadErrorVisible() {
        return mDownloadErrorVisible;
    }

    public ObservableBoolean getEnabled() {
        return mEnabled;
    }

    public ObservableFloat getExpandedRatio() {
        return mExpandedRatio;
    }

    public String getId() {
        return mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public ObservableFloat getLoadingProgress() {
        return mLoadingProgress;
    }

    public ObservableField<String> getMessage() {
        return mMessage;
    }

    public String getName() {
        return mName;
    }

    public ObservableBoolean getProgressBarVisible() {
        return mProgressBarVisible;
    }

    public void setIndex(int pIndex) {
        mIndex = pIndex;
    }
}
