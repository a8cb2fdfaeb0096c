/*
 * Wraps a stream and counts the bytes that pass through every read path. When the underlying
 * stream hits end of data before expectedLength bytes were counted, it throws an IOException.
 * Example: expected 100, 60 read, then -1 gives "expected: 100, but read: 60".
 */
package com.bellavia;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    /**
     * A negative count means end of stream; reaching it exactly at or past the expected length is
     * accepted silently.
     */
    public final void onBytesRead(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException(ReflectionAndParcelHelpers.newBuilderWithLong("Failed to read all expected data, expected: ", ", but read: ", this.expectedLength).append(this.bytesRead).toString());
        }
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the remaining expected bytes and what the wrapped stream reports.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single byte read counts as 1; end of stream is passed on as -1 to trigger the length
        // check.
        onBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so bytes are counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        onBytesRead(count);
        return count;
    }
}
