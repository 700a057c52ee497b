package de.renvivex.quizplattform.network;

import builders.RequestBuilder;

import callables.ApiCallable;

import de.renvivex.quizplattform.models.ZipBundle;

import io.reactivex.h_2;
import io.reactivex.j;

import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.x_2;

import okio.BufferedSource;

import operators.DeferredSource;

import requests.HttpRequest;

import util.HttpUtil;

public class HttpShowClusterApi implements ShowClusterApi {
    private final OkHttpClient mOkHttpClient;

    public HttpShowClusterApi(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    // Entry point used by the deferred live check
    public static j checkLive(HttpShowClusterApi httpShowClusterApi, String url) throws IOException {
        return httpShowClusterApi.requestLive(url);
    }

    /**
     * Maps the response to a ShowLiveStatus. A 200 whose body is exactly "true" is live and stops
     * polling. A 404 is not live and stops polling. Any other code or body is not live and keeps
     * polling.
     */
    private j requestLive(String url) throws IOException {
        RequestBuilder requestBuilder = new RequestBuilder(7);
        // Plain concatenation, so the cluster URL must end with a slash.
        requestBuilder.url(url + "api/info/live");
        HttpRequest request = requestBuilder.build();
        Response execute = x_2.d(mOkHttpClient, request).a();
        int code = execute.code;

        if (code == 200) {
            ResponseBody body = execute.body;
            BufferedSource source = body.source();
            String content;
            try {
                MediaType contentType = body.contentType();
                // Falls back to UTF-8 when the content type names no usable charset
                Charset charset = HttpUtil.UTF_8;
                if (contentType != null) {
                    try {
                        String charsetName = contentType.charset;
                        if (charsetName != null) {
                            charset = Charset.forName(charsetName);
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                content = source.readString(HttpUtil.bomAwareCharset(source, charset));
            } finally {
                HttpUtil.closeQuietly(source);
            }
            // Exact match only, so surrounding whitespace or different case counts as not live.
            if (content.equals("true")) {
                return h_2.a(new ShowLiveStatus(true, true));
            }
        }

        if (code == 404) {
            return h_2.a(new ShowLiveStatus(false, true));
        }

        return h_2.a(new ShowLiveStatus(false, false));
    }

    @Override
    public ZipBundle getBundleZip(String bundleUrl) throws IOException {
        final RequestBuilder requestBuilder = new RequestBuilder(7);
        requestBuilder.url(bundleUrl);
        final HttpRequest request = requestBuilder.build();

        final Response response = x_2.d(mOkHttpClient, request).a();

        // Any non-2xx code fails here, with the code in the message, before a ZipBundle is
        // created.
        if (!response.isSuccessful()) {
            throw new ProtocolException("Could not download bundle: " + bundleUrl + ". Code " + response.code);
        }

        final ResponseBody inputStream = response.body;

        // OkHttp reports -1 when the length is unknown, which makes the bundle's progress
        // negative.
        return new ZipBundle(inputStream.contentLength(), inputStream.source().inputStream());
    }

    @Override
    public h_2<ShowLiveStatus> isLive(String url) {
        ApiCallable callable = new ApiCallable(0, this, url);
        return new DeferredSource(0, callable);
    }
}
