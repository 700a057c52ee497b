/*
 * Collects the device log by running logcat and zips it together with caller-supplied log text
 * into a single log.txt entry. It then POSTs the archive to the backend's log upload endpoint.
 * upload returns the response body text on success, and null when the logcat process, the zip step
 * or the request fails, or when the response is unsuccessful or has no body.
 */
package de.renvivex.quizplattform.logic.logger;

import de.renvivex.logging.ExceptionLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogsUploader {

    private final OkHttpClient mClient;

    public LogsUploader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mClient = builder.build();
    }

    private byte[] generateLogZip(String logs) {
        String logcatCommand;
        logcatCommand = "logcat -d";

        Process process;
        try {
            // The -d flag makes logcat dump the current buffer and exit, so the read loop below
            // reaches end of stream.
            process = Runtime.getRuntime().exec(logcatCommand.split(" "));
        } catch (IOException e) {
            ExceptionLogger.logException(e);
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
                // finish writes the zip's central directory into os; taking the bytes before this
                // would give an incomplete archive.
                zos.finish();

                archive = os.toByteArray();
            }
        } catch (IOException e) {
            ExceptionLogger.logException(e);
            return null;
        }
        return archive;
    }

    public String upload(String logs) {
        byte[] zipLogs = generateLogZip(logs);
        if (zipLogs == null) {
            return null;
        }

        Request.Builder requestBuilder = new Request.Builder();
        // The base URL comes from a system property with a built-in fallback and must end with a
        // slash, since the path is appended directly.
        requestBuilder.url(System.getProperty("quizplattform.baseUrl", "https://quiz-backend.example/") + "api/logs/upload");
        requestBuilder.addHeader("X-Client", "android");
        requestBuilder.addHeader("X-Logtype", "zip");
        requestBuilder.method("POST", RequestBody.create(MediaType.get("application/octet-stream"), zipLogs));

        Request request = requestBuilder.build();

        // try-with-resources closes the response, releasing its connection, on every path.
        try (Response response = this.mClient.newCall(request).execute()) {

            if (response.isSuccessful()) {
                final ResponseBody body = response.body();
                if (body != null) {
                    return body.string();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
