/*
 * Downloads content over HTTP into storage addressed by URIs. Subclasses decide the path layout,
 * the existence check, writing and deletion. Both public download methods first resolve a target
 * URI through the abstract path methods, then share one private routine. That routine skips the
 * request when the URI already exists and otherwise streams a successful body into writeData. On a
 * failed status it deletes whatever is at the path and throws.
 */
package de.renvivex.quizplattform.managers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads tile images and HTML pages needed by game shows.
 */
public abstract class ContentDownloadManager {

    private final OkHttpClient mOkHttpClient;

    public ContentDownloadManager(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public abstract boolean isUriAlreadyExists(URI uri);

    public abstract URI getTileImagePathIfExists(String gameShowId);

    public abstract URI getHtmlPagePathIfExists(ContentUrlBuilder.HtmlContentPage page);

    public abstract URI getTileImagePath(String gameShowId, String url);

    public abstract URI getHtmlPagePath(ContentUrlBuilder.HtmlContentPage htmlContentPage, String url);

    /**
     * The stream passed in is closed by the caller once this returns.
     */
    public abstract void writeData(InputStream inputStream, URI uri) throws IOException;

    public abstract void deleteContent(URI uri);

    public void downloadTileImageIfNotExists(String gameShowId, String url) throws IOException {
        downloadContentIfNotExists(url, getTileImagePath(gameShowId, url));
    }

    public void downloadHtmlPageIfNotExists(ContentUrlBuilder.HtmlContentPage htmlContentPage, String url) throws IOException {
        URI htmlPagePath = getHtmlPagePath(htmlContentPage, url);
        downloadContentIfNotExists(url, htmlPagePath);
    }

    /**
     * A path that already exists is never refreshed, even if the url has changed since it was
     * stored.
     */
    private void downloadContentIfNotExists(String url, URI path) throws IOException {
        if (isUriAlreadyExists(path)) {
            // content already exists, dont download again
            return;
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // execute is synchronous, so this blocks the calling thread. Network failures surface as
        // IOException.
        Response response = mOkHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {

            // Try-with-resources closes the body stream after writing, even when writeData throws.
            try (InputStream inputStream = response.body().byteStream()) {
                writeData(inputStream, path);
            }

        } else {
            // remove possibly incomplete content stored at this path
            deleteContent(path);
            // The status code is read after close and still gives the stored value, for example
            // "(Code 404)".
            response.close();
            // This is unchecked, so callers catching only IOException will not catch a failed HTTP
            // status.
            throw new RuntimeException("Can not download content " + url + " (Code " + response.code() + ")");
        }
    }

}
