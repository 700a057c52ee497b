/*
 * Wraps a zip stream so callers can read entries while tracking how much of the raw compressed
 * input has been consumed, measured against a length given up front.
 */
package de.renvivex.quizplattform.models;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class ZipBundle extends ZipInputStream {
    private long mLength;
    private CountingInputStream mCountingInputStream;

    public ZipBundle(long length, InputStream in) {
        this(length, new CountingInputStream(in));
    }

    /**
     * Private so the same CountingInputStream can go to super and also be kept in a field; Java
     * allows no local variable before the super call.
     */
    private ZipBundle(long length, CountingInputStream countingInputStream) {
        super(countingInputStream);

        this.mCountingInputStream = countingInputStream;
        this.mLength = length;
    }

    public long getLength() {
        return mLength;
    }

    /**
     * Divides bytes consumed by the given length in float, e.g. 512 of 2048 gives 0.25; a length
     * of 0 yields NaN or Infinity rather than an exception.
     */
    public float getProgress() {
        return ((float) mCountingInputStream.getBytesRead()) / (mLength * 1.0f);
    }

    public static class CountingInputStream extends InputStream {
        private final InputStream mInputStream;
        private long mBytesRead = 0;

        public CountingInputStream(InputStream inputStream) {
            mInputStream = inputStream;
        }

        public long getBytesRead() {
            return mBytesRead;
        }

        /**
         * InputStream's inherited bulk read(byte[], int, int) loops over this method, so bulk
         * reads are counted too.
         */
        @Override
        public int read() throws IOException {
            int b = mInputStream.read();
            if (b != -1) {
                mBytesRead++;
            }
            return b;
        }

        @Override
        public long skip(long l) throws IOException {
            long skipped = mInputStream.skip(l);
            mBytesRead += skipped;
            return skipped;
        }

        @Override
        public void close() throws IOException {
            mInputStream.close();
        }
    }
}
