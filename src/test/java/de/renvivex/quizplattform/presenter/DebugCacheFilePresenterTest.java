/*
 * Checks DebugCacheFilePresenter's folder browsing, its file reading and its saving and restoring
 * of state, using JUnit temporary folders. The names helper collects the display names of the
 * presenter's current directory items, in list order.
 */
package de.renvivex.quizplattform.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugCacheFilePresenterTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void browsingAFolderListsItsParentFirstExceptAtTheFilesRoot() throws Exception {
        // The root is named "files", which the presenter is expected to treat as the top, with no
        // parent entry listed there.
        File root = temp.newFolder("files");
        File games = new File(root, "games");
        new File(games, "quiz1").mkdirs();
        DebugCacheFilePresenter presenter = new DebugCacheFilePresenter();

        // Opening "games" is expected to list a "..." entry first, pointing at the parent folder,
        // then the subfolder "quiz1". The item is the only argument given a real value.
        presenter.onItemClick(new DebugDirectoryItemPresenter("games", games), null, 0, null);
        assertEquals(List.of("...", "quiz1"), names(presenter));
        assertEquals(root.getAbsolutePath(), presenter.mDirectoryItems.get(0).mDirectory.getAbsolutePath());

        // Following the "..." entry opens "files", where only "games" is listed.
        presenter.onItemClick(presenter.mDirectoryItems.get(0), null, 0, null);
        assertEquals(List.of("games"), names(presenter));
    }

    @Test
    public void aReadFileEndsEveryLineWithANewline() throws Exception {
        File file = temp.newFile("log.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("a\nb");
        }

        // "a\nb" comes back as "a\nb\n", because every line read gets a newline, including the
        // last. An empty file gives an empty string.
        assertEquals("a\nb\n", DebugCacheFilePresenter.readFile(file.getAbsolutePath()));
        assertEquals("", DebugCacheFilePresenter.readFile(temp.newFile("empty.txt").getAbsolutePath()));
    }

    @Test
    public void stateIsSavedWithoutTheListedFiles() {
        DebugCacheFilePresenter presenter = new DebugCacheFilePresenter();
        // Only the file content is set. The directory list is not asserted after the restore.
        presenter.mFileContent.set("a\n");

        Bundle state = new Bundle();
        presenter.onSaveInstanceState(state);
        DebugCacheFilePresenter restored = new DebugCacheFilePresenter();
        restored.onRestoreInstance(state);

        // The content survives a round trip through a Bundle into a new presenter.
        assertEquals("a\n", restored.mFileContent.get());
    }

    /**
     * Reads each item's name from its mDirectoryName property.
     */
    private static List<String> names(DebugCacheFilePresenter presenter) {
        List<String> names = new ArrayList<>();
        for (DebugDirectoryItemPresenter item : presenter.mDirectoryItems) {
            names.add(item.mDirectoryName.get());
        }
        return names;
    }
}
