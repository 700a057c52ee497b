package de.renvivex.quizplattform.presenter.models;

import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;

import java.io.File;

/**
 * One row of the debug file browser: the file or folder and the name shown for it.
 */
public class DebugDirectoryItemPresenter extends BaseObservable {

    public File mDirectory;
    public ObservableString mDirectoryName = new ObservableString();

    public DebugDirectoryItemPresenter(String name, File file) {
        mDirectory = file;
        mDirectoryName.set(name);
    }
}
