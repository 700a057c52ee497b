/*
 * Sends a local image file as an OkHttp request body of type image/jpeg. It reports the file's
 * byte length as the content length and copies the file into the sink in 1024-byte chunks.
 */
package de.renvivex.quizplattform.logic.user.profile.models;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class AvatarImageRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 1024;

    private final File mAvatarFile;

    public AvatarImageRequestBody(File file) {
        mAvatarFile = file;
    }

    @Override
    public long contentLength() {
        return mAvatarFile.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("image/jpeg");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        // A new stream is opened on every writeTo call, so each write reads the file from its
        // start.
        FileInputStream inputStream = new FileInputStream(mAvatarFile);
        try {
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases the file even when the sink throws partway through.
            inputStream.close();
        }
    }
}
