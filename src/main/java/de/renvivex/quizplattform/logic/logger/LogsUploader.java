package de.renvivex.quizplattform.logic.logger;

import streams.StreamUtils;

import de.renvivex.logging.ExceptionLogger;

import headers.HeadersBuilder;

import http.HttpRequest;

import requests.RequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RealCall;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class LogsUploader {

    private final OkHttpClient mClient;

    public LogsUploader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mClient = new OkHttpClient(builder);
    }

    private byte[] generateLogZip(String logs) {
        String logcatCommand;
        logcatCommand = "logcat -d";

        Process process;
        try {
            process = Runtime.getRuntime().exec(logcatCommand.split(" "));
        } catch (IOException e) {
            ExceptionLogger.log(e);
            return null;
        }

        byte[] archive = null;
        try (InputStream is = process.getInputStream();
             ByteArrayOutputStream os = new ByteArrayOutputStream()) {

            try (ZipOutputStream zos = new ZipOutputStream(os)) {
                zos.putNextEntry(new ZipEntry("log.txt"));

                byte[] buffer = new byte[1024];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    zos.write(buffer, 0, count);
                }

                // Append the given logs after the logcat output.
                zos.write('\n');
                zos.write(logs.getBytes());

                zos.closeEntry();
                zos.finish();

                archive = os.toByteArray();
            }
        } catch (IOException e) {
            ExceptionLogger.log(e);
            return null;
        }
        return archive;
    }

    public String upload(String logs) {
        byte[] zipLogs = generateLogZip(logs);
        if (zipLogs == null) {
            return null;
        }

        RequestBuilder requestBuilder = new RequestBuilder(7);
        requestBuilder.url("https://quiz-backend.example/api/logs/upload");
        HeadersBuilder headers = (HeadersBuilder) requestBuilder.headers;
        HeadersBuilder.validate("X-Client", "android");
        headers.add("X-Client", "android");
        HeadersBuilder.validate("X-Logtype", "zip");
        headers.add("X-Logtype", "zip");
        requestBuilder.method("POST", RequestBody.create(MediaType.a("application/octet-stream"), zipLogs));

        HttpRequest request = requestBuilder.build();

        try {
            Response response = RealCall.d(this.mClient, request).execute();

            if (response.isSuccessful()) {
                final ResponseBody body = response.body;
                if (body != null) {
                    @SuppressWarnings("resource")
                    BufferedSource source = body.source();
                    try {
                        MediaType contentType = body.contentType();
                        Charset charset = StreamUtils.DEFAULT_CHARSET;
                        if (contentType != null) {
                            try {
                                String charsetName = contentType.charset;
                                if (charsetName != null) {
                                    charset = Charset.forName(charsetName);
                                }
                            } catch (IllegalArgumentException e) {
                                // Unsupported charset: keep the default one.
                            }
                        }
                        return source.readString(StreamUtils.detectCharset(source, charset));
                    } finally {
                        StreamUtils.closeQuietly(source);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
