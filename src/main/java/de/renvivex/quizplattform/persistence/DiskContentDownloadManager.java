/*
 * Stores downloaded content as files under a cache directory, with one subdirectory per HTML page
 * or tile. Callers first get a file URI from a get…Path method, check it with isUriAlreadyExists,
 * and fill it with writeData. writeData empties the target's folder before writing, so each folder
 * holds at most the newest file. That is why the …IfExists methods can return the first child
 * without knowing which URL produced it.
 */
package de.renvivex.quizplattform.persistence;

import de.renvivex.quizplattform.managers.ContentDownloadManager;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import okhttp3.OkHttpClient;

/**
 * This implementation saves all downloaded content to harddisk. It returns only {@code file} URIs.
 */
public class DiskContentDownloadManager extends ContentDownloadManager {

    private static final String TAG = DiskContentDownloadManager.class.getSimpleName();

    /**
     * Root under which every page and tile folder is created; the constructor takes it as given.
     */
    private final File mCacheDirectory;

    public DiskContentDownloadManager(final OkHttpClient client, final File cacheDirectory) {
        super(client);
        mCacheDirectory = cacheDirectory;
    }

    @Override
    public void deleteContent(final URI uri) {
        // new File(URI) accepts only absolute, hierarchical file URIs; other URIs throw
        // IllegalArgumentException before anything is deleted.
        final File file = new File(uri);
        file.delete();
    }

    @Override
    public URI getHtmlPagePath(final ContentUrlBuilder.HtmlContentPage page, final String url) {
        final File directory = new File(mCacheDirectory, page.toString());
        // The file name comes from the URL's hashCode, so a new URL for the same page gets a new
        // name. The hash can be negative, giving names such as "-42.html".
        final File file = new File(directory, url.hashCode() + ".html");
        return file.toURI();
    }

    @Override
    public URI getHtmlPagePathIfExists(final ContentUrlBuilder.HtmlContentPage page) {
        final File directory = new File(mCacheDirectory, page.toString());
        // listFiles returns null when the folder does not exist yet, and this is treated the same
        // as an empty folder.
        final File[] children = directory.listFiles();
        if (children != null && children.length > 0) {
            // Taking the first child relies on writeData leaving at most one file in the folder.
            return children[0].toURI();
        }
        return null;
    }

    @Override
    public URI getTileImagePath(final String tileId, final String url) {
        // Tile folders are named "tile_" plus the id, so id "7" maps to "<cache>/tile_7".
        final File directory = new File(mCacheDirectory, "tile_" + tileId);
        final File file = new File(directory, url.hashCode() + ".jpg");
        return file.toURI();
    }

    @Override
    public URI getTileImagePathIfExists(final String tileId) {
        final File directory = new File(mCacheDirectory, "tile_" + tileId);
        final File[] children = directory.listFiles();
        if (children != null && children.length > 0) {
            return children[0].toURI();
        }
        return null;
    }

    @Override
    public boolean isUriAlreadyExists(final URI uri) {
        final File file = new File(uri);
        // A zero-length file counts as absent, so an empty file left behind when a copy fails is
        // downloaded again.
        return file.exists() && file.length() > 0;
    }

    @Override
    public void writeData(final InputStream is, final URI uri) throws IOException {
        final File file = new File(uri);
        final File parentFolder = file.getParentFile();

        // Deleting every existing child first enforces the one-file-per-folder rule. This removes
        // both an older URL's file and any earlier copy of this same file.
        final File[] files = parentFolder.listFiles();
        if (files != null && files.length > 0) {
            for (final File childFile : files) {
                childFile.delete();
            }
        }

        if (!file.exists()) {
            // mkdirs creates the page or tile folder on the first download.
            parentFolder.mkdirs();
            file.createNewFile();
        }

        // try-with-resources closes the output file even if reading fails. The input stream is not
        // closed here and remains the caller's to close.
        try (final OutputStream stream = new FileOutputStream(file)) {
            final byte[] buffer = new byte[1024];

            int read;

            while ((read = is.read(buffer)) != -1) {
                stream.write(buffer, 0, read);
            }

            stream.flush();
        }
    }
}
