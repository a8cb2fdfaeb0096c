/*
 * Wraps an input stream in one of two modes chosen by the constructor. The one-argument form caps
 * reading at 1048577 bytes: remaining counts down on each read or skip, and reads return -1 once
 * it reaches zero. In that form mark and reset save and restore the count together with the inner
 * stream's mark. The form taking a BufferedInputStream and a long does not cap reads; it adds
 * every byte count read to markPosition.
 */
package com.bellavia;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    // 0: reads are capped by remaining; 1: counts the bytes read in markPosition
    public final int variant;
    public long markPosition;
    public long remaining;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.variant = 0;
        // A markPosition of -1 means no mark has been set, and reset checks for it.
        this.markPosition = -1L;
        // One byte more than 1 MiB (1048576).
        this.remaining = 1048577L;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        switch (this.variant) {
            case 0:
                // Never reports more than the budget allows: 4096 bytes available with 100
                // remaining reports 100.
                return (int) Math.min(this.in.available(), this.remaining);
            default:
                return super.available();
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public void mark(int readLimit) {
        switch (this.variant) {
            case 0:
                // Synchronized with reset, so the saved count and the inner mark stay paired.
                synchronized (this) {
                    this.in.mark(readLimit);
                    // Saves the budget, not an offset; after reset, reread bytes consume the
                    // budget again.
                    this.markPosition = this.remaining;
                }
                break;
            default:
                super.mark(readLimit);
                break;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        switch (this.variant) {
            case 0:
                long left = this.remaining;
                if (left == 0) {
                    return -1;
                }
                int value = this.in.read();
                if (value != -1) {
                    // Only an actual byte consumes budget, so end of stream leaves remaining
                    // unchanged.
                    this.remaining--;
                }
                return value;
            default:
                int read = super.read();
                if (read != -1) {
                    // In this mode markPosition starts at 0, because the second constructor does
                    // not set it, and it grows by one for each byte read.
                    this.markPosition++;
                }
                return read;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public void reset() throws IOException {
        switch (this.variant) {
            case 0:
                synchronized (this) {
                    // Reset fails if the inner stream cannot mark or if mark was never called.
                    if (!this.in.markSupported()) {
                        throw new IOException("Mark not supported");
                    }
                    if (this.markPosition == -1) {
                        throw new IOException("Mark not set");
                    }
                    this.in.reset();
                    this.remaining = this.markPosition;
                }
                break;
            default:
                super.reset();
                break;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long count) throws IOException {
        switch (this.variant) {
            case 0:
                // A skip cannot pass the budget: skip(500) with 200 remaining asks the inner
                // stream for 200 and subtracts what it actually skipped.
                long toSkip = Math.min(count, this.remaining);
                long skipped = this.in.skip(toSkip);
                this.remaining -= skipped;
                return skipped;
            default:
                return super.skip(count);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.variant) {
            case 0:
                long left = this.remaining;
                if (left == 0) {
                    return -1;
                }
                // The requested length is clamped to the budget; the minimum never exceeds length,
                // so the int cast keeps the value.
                int readCount = this.in.read(buffer, offset, (int) Math.min(length, left));
                if (readCount != -1) {
                    this.remaining -= readCount;
                }
                return readCount;
            default:
                // Skipped bytes go through super.skip and are never added to markPosition; only
                // bytes read are counted.
                int read = super.read(buffer, offset, length);
                if (read != -1) {
                    this.markPosition += read;
                }
                return read;
        }
    }

    public LimitedInputStream(BufferedInputStream bufferedInputStream, long remaining) {
        super(bufferedInputStream);
        this.variant = 1;
        this.remaining = remaining;
    }
}
