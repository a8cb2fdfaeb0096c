/*
 * Presents either a ByteBuffer or another InputStream as an InputStream; the constructor records
 * which in mode (0 for a buffer, 1 for a stream). Buffer mode reads, skips, marks and resets by
 * moving the buffer's position. Stream mode forwards reads, skip and close to the wrapped stream
 * and keeps only a rough available() estimate.
 */
package com.bellavia;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class WrappingInputStream extends InputStream {
    public final Object source;
    // Mark position for buffers; estimated available bytes for streams.
    public int markPosition;
    public final int mode;

    public WrappingInputStream(InputStream stream) {
        super();
        mode = 1;
        source = stream;
        // Stream mode starts with an available() estimate of 1073741824, which drops to 0 once any
        // read reports end of stream.
        markPosition = 1073741824;
    }

    public WrappingInputStream(ByteBuffer buffer) {
        super();
        mode = 0;
        // -1 means no mark has been set, so reset fails until mark is called.
        markPosition = -1;
        source = buffer;
    }

    @Override
    public final int available() {
        return switch (mode) {
            case 0 -> ((ByteBuffer) source).remaining();
            // Stream mode returns the stored estimate rather than asking the wrapped stream.
            default -> markPosition;
        };
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            case 1 -> ((InputStream) source).close();
            // Buffer mode inherits InputStream's close, which leaves the buffer untouched.
            default -> super.close();
        }
    }

    @Override
    public void mark(final int readLimit) {
        switch (mode) {
            case 0 -> {
                synchronized (this) {
                    markPosition = ((ByteBuffer) source).position();
                }
            }
            // Stream mode keeps InputStream's defaults, so marking is unsupported there and reset
            // throws.
            default -> super.mark(readLimit);
        }
    }

    @Override
    public boolean markSupported() {
        return switch (mode) {
            case 0 -> true;
            default -> super.markSupported();
        };
    }

    @Override
    public final int read() throws IOException {
        switch (mode) {
            case 0 -> {
                final ByteBuffer buffer = (ByteBuffer) source;
                int result = -1;
                if (buffer.hasRemaining()) {
                    // Masking with 0xFF turns the signed byte into the range 0-255, which keeps -1
                    // free as the end marker.
                    result = buffer.get() & 0xFF;
                }
                return result;
            }
            default -> {
                int result = ((InputStream) source).read();
                if (result == -1) {
                    markPosition = 0;
                }
                return result;
            }
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return switch (mode) {
            case 1 -> {
                int bytes = ((InputStream) source).read(buffer);
                if (bytes == -1) {
                    markPosition = 0;
                }
                yield bytes;
            }
            // Buffer mode falls through to InputStream.read(byte[]), which calls the
            // three-argument read below with the whole array.
            default -> super.read(buffer);
        };
    }

    @Override
    public final int read(final byte[] buffer, final int offset, final int length) throws IOException {
        switch (mode) {
            case 0 -> {
                final ByteBuffer buffer2 = (ByteBuffer) source;
                int bytesRead = -1;
                if (buffer2.hasRemaining()) {
                    // Copies no more than what is left: with 3 bytes remaining and a length of 10,
                    // 3 bytes are copied and 3 is returned.
                    bytesRead = Math.min(length, buffer2.remaining());
                    buffer2.get(buffer, offset, bytesRead);
                }
                return bytesRead;
            }
            default -> {
                int bytes = ((InputStream) source).read(buffer, offset, length);
                if (bytes == -1) {
                    markPosition = 0;
                }
                return bytes;
            }
        }
    }

    @Override
    public void reset() throws IOException {
        switch (mode) {
            case 0 -> {
                synchronized (this) {
                    if (markPosition == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((Buffer) (ByteBuffer) source).position(markPosition);
                }
            }
            default -> super.reset();
        }
    }

    @Override
    public final long skip(final long n) throws IOException {
        switch (mode) {
            case 0 -> {
                long skipped;

                final ByteBuffer buffer = (ByteBuffer) source;
                // An empty buffer reports -1. Otherwise the skip is capped at the bytes left, so n
                // = 100 with 40 remaining moves the position by 40.
                if (!buffer.hasRemaining()) {
                    skipped = -1;
                } else {
                    skipped = Math.min(n, buffer.remaining());
                    ((Buffer) buffer).position((int) (buffer.position() + skipped));
                }

                return skipped;
            }
            default -> {
                return ((InputStream) source).skip(n);
            }
        }
    }
}
