/*
 * Backs a debug screen that browses the app's storage folder as a list. It can show the text of a
 * chosen file and can wipe the whole storage folder and then end the process. onCreate builds a
 * PersistentQuizplattformStorage from the files directory and the default shared preferences and
 * lists its root folder into mDirectoryItems. Clicking a directory relists the screen at that
 * directory. Clicking a file reads it in the background, and applyFileContent then puts the text
 * into mFileContent and makes it visible. The delete button wipes the root in the background, and
 * the delete callback kills the process one second later.
 */
package de.renvivex.quizplattform.presenter;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.renvivex.quizplattform.persistence.games.PersistentQuizplattformStorage;
import de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DebugCacheFilePresenter extends MVPPresenter implements IRecyclerViewItemClickListener<DebugDirectoryItemPresenter> {
    private static final String TAG = "DebugCacheFilePresenter";

    ///////////////////////////////////////////////////////////////////////////
    // Data Binding subset
    ///////////////////////////////////////////////////////////////////////////
    @MVPExcludeFromState
    public ObservableList<DebugDirectoryItemPresenter> mDirectoryItems = new ObservableArrayList<>();

    public ObservableString mFileContent = new ObservableString();
    public ObservableBoolean mFileContentVisible = new ObservableBoolean(false);

    @Override
    public void onItemClick(DebugDirectoryItemPresenter item, View view, int position, MVPRecyclerAdapter<DebugDirectoryItemPresenter> adapter) {
        // A directory entry, including the "..." parent entry, replaces the whole list with that
        // directory's contents.
        if(item.mDirectory.isDirectory()) {
            showDir(item.mDirectory);
        } else {
            // getStringFromFile only schedules the read. Failures while reading are handled by the
            // error callback attached there, so this catch covers only problems while setting up
            // the operation.
            try {
                getStringFromFile(item.mDirectory.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Entry points used by the async callback classes.
    public static void logFileError(Exception e) {
        logFileErrorInternal(e);
    }

    public static void onDeleteDone(DebugCacheFilePresenter presenter, Boolean success) {
        presenter.onDeleteDoneInternal(success);
    }

    public static void killApp() {
        killAppInternal();
    }

    public static Boolean deleteRecursively(DebugCacheFilePresenter presenter, File fileOrDirectory) {
        return presenter.deleteRecursivelyInternal(fileOrDirectory);
    }

    public static void onFileContentLoaded(DebugCacheFilePresenter presenter, String content) {
        presenter.applyFileContent(content);
    }

    public static String readFile(String path) throws IOException {
        return readFileInternal(path);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Logic / Model / Internals of the presenter
    ///////////////////////////////////////////////////////////////////////////
    @MVPExcludeFromState
    private QuizplattformStorage mStorage;

    /**
     * Reads the file line by line with the platform default charset and appends "\n" after every
     * line. Line endings are therefore normalised and a non-empty result always ends with a
     * newline. For example, "a\r\nb" becomes "a\nb\n", and an empty file gives "".
     */
    private static String readFileInternal(String aInUrl) throws IOException {
        File file = new File(aInUrl);
        FileInputStream fis = new FileInputStream(file);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
            String result = sb.toString();

            return result;
        } finally {
            fis.close();
        }
    }

    private void applyFileContent(String s) {
        // The whole file content is written to the debug log before it is shown.
        Log.d(TAG, "setStringFromFileSuccess: \n" + s);
        mFileContent.set(s);
        mFileContentVisible.set(true);
    }

    private static void logFileErrorInternal(Exception e) {
        Log.d(TAG, "setStringFromFileError: \n" + e);
    }

    private void getStringFromFile(String aInUrl) {
        // Registered under id 132132, which is distinct from the delete operation's 132133. The
        // lambda's String result goes to a CacheFileSuccessHandler of kind 0.
        doInBackground(132132, () -> readFile(aInUrl))
                .addOnSuccess(new CacheFileSuccessHandler(this, 0))
                .addOnError(DebugCacheFilePresenter::logFileError)
                .execute();
    }

    /**
     * Always returns true. The outcome of each individual delete is only logged, never reported.
     */
    private Boolean deleteRecursivelyInternal(File fileOrDirectory) {
        deleteAllCacheFilesRecursive(fileOrDirectory);
        return true;
    }
    private static void killAppInternal() {
        // Ends the app's own process by its current pid.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    ///////////////////////////////////////////////////////////////////////////
    // handlers
    ///////////////////////////////////////////////////////////////////////////

    private void onDeleteDoneInternal(Boolean success) {
        // The success value is ignored. The process is killed 1000 ms later whatever the delete
        // did.
        runDelayed(1000L, DebugCacheFilePresenter::killApp);

    }
    ///////////////////////////////////////////////////////////////////////////
    // additional utils
    ///////////////////////////////////////////////////////////////////////////

    private void deleteAllCacheFilesRecursive(File fileOrDirectory) {
            // Depth-first: children are deleted before their directory, because File.delete does
            // not remove a non-empty directory. For root/a/b.txt the order is b.txt, then a, then
            // root, so the root folder itself is removed too.
            Log.d(TAG, "deleteAllCacheFilesRecursive: " + fileOrDirectory);
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteAllCacheFilesRecursive(child);
                }
            }
            Log.d(TAG, "deleteAllCacheFilesRecursive: deleted= " + fileOrDirectory.delete());

    }

    private void showDir(File aInUrl){
        // Clears the list, then adds a "..." entry for the parent unless the path ends with
        // "/files", then adds one entry per child in the order listFiles returns.
        File[] list = aInUrl.listFiles();
        mDirectoryItems.clear();
        if(!aInUrl.getAbsolutePath().endsWith("/files")){
            int parentSepIndex = aInUrl.getAbsolutePath().lastIndexOf("/");
            // The parent is the path cut at its last "/". For "/x/files/games" this gives
            // "/x/files", and a listing of "/x/files" gets no "..." entry.
            File parentDir = new File(aInUrl.getAbsolutePath().substring(0, parentSepIndex));
            mDirectoryItems.add(new DebugDirectoryItemPresenter("...", parentDir));
        }
        for (File child : list){
            mDirectoryItems.add(new DebugDirectoryItemPresenter(child.getName(), child));
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a context nothing is set up, mStorage stays null and the list stays empty.
        if(getContext()!=null) {
            mStorage = new PersistentQuizplattformStorage(getContext().getFilesDir(), PreferenceManager.getDefaultSharedPreferences(getContext()));
            showDir(mStorage.getRootFolder());
        }
    }

    public void onDeleteButtonClick(View view) {
        File rootDir = mStorage.getRootFolder();


        // Deletes from the root folder that onCreate stored in mStorage. The result goes to a
        // CacheFileSuccessHandler of kind 1.
        doInBackground(132133, () -> deleteRecursively(this, rootDir))
                .addOnSuccess(new CacheFileSuccessHandler(this, 1))
                .execute();
        // The list is emptied at once, before the background delete has finished.
        mDirectoryItems.clear();
    }

}
