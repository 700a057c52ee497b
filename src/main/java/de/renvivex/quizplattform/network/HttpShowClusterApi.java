/*
 * Implements the show-cluster calls with OkHttp: a polled live check wrapped in a lazy Single, and
 * a blocking bundle download returned as a progress-tracking zip stream.
 */
package de.renvivex.quizplattform.network;

import de.renvivex.quizplattform.models.ZipBundle;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpShowClusterApi implements ShowClusterApi {
    private final OkHttpClient mOkHttpClient;

    public HttpShowClusterApi(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    // Entry point used by the deferred live check
    public static SingleSource<ShowLiveStatus> checkLive(HttpShowClusterApi httpShowClusterApi, String url) throws IOException {
        return httpShowClusterApi.requestLive(url);
    }

    /**
     * Blocking GET on url + "api/info/live", so url must end with a slash. A 200 whose body is
     * exactly "true" means live and stop polling; a 404 means not live and stop polling; anything
     * else, including a 200 with another body, means not live and keep polling.
     */
    private SingleSource<ShowLiveStatus> requestLive(String url) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url + "api/info/live");
        Request request = requestBuilder.build();
        Response execute = mOkHttpClient.newCall(request).execute();
        int code = execute.code();

        if (code == 200) {
            ResponseBody body = execute.body();
            String content = body.string();
            if (content.equals("true")) {
                return Single.just(new ShowLiveStatus(true, true));
            }
        }
        execute.close();

        if (code == 404) {
            return Single.just(new ShowLiveStatus(false, true));
        }

        return Single.just(new ShowLiveStatus(false, false));
    }

    @Override
    public ZipBundle getBundleZip(String bundleUrl) throws IOException {
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(bundleUrl);
        final Request request = requestBuilder.build();

        final Response response = mOkHttpClient.newCall(request).execute();

        // A failed response is closed before throwing, and the message carries the URL and status
        // code.
        if (!response.isSuccessful()) {
            response.close();
            throw new ProtocolException("Could not download bundle: " + bundleUrl + ". Code " + response.code());
        }

        final ResponseBody inputStream = response.body();

        // On success the caller owns the open body stream and must close the ZipBundle; OkHttp
        // reports a content length of -1 when the server sends none.
        return new ZipBundle(inputStream.contentLength(), inputStream.source().inputStream());
    }

    @Override
    public Single<ShowLiveStatus> isLive(String url) {
        // Deferred so no request runs before subscription and each subscription sends a fresh one;
        // an IOException from the call surfaces as the Single's error.
        return Single.defer(() -> checkLive(this, url));
    }
}
