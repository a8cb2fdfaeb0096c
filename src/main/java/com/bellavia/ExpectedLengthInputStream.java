package com.bellavia;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fails at end of stream when fewer bytes than expectedLength were read.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    public final void onBytesRead(int i) throws IOException {
        // A negative count means end of stream; reading short of expectedLength then throws, while
        // reading past it is allowed.
        if (i >= 0) {
            this.bytesRead += i;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException(ReflectionAndParcelHelpers.newBuilderWithLong("Failed to read all expected data, expected: ", ", but read: ", this.expectedLength).append(this.bytesRead).toString());
        }
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, for example 100 expected and 40 read gives at
        // least 60.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int i = super.read();
        // Single-byte reads count as 1 so totals match the bulk read path.
        onBytesRead(i >= 0 ? 1 : -1);
        return i;
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int i3 = super.read(bArr, i, i2);
        onBytesRead(i3);
        return i3;
    }
}
