/*
 * Reads a stream from a DataReader and lets callers look ahead without consuming bytes. Bytes
 * fetched by peeking sit in peekBuffer from index 0 to peekLength, and peekPosition is the
 * look-ahead cursor inside them; position is the stream offset of peekBuffer[0]. Read, skip and
 * readFully calls first take bytes from the front of that buffer, shift the rest down through
 * discardBuffer and reset the cursor, then ask the reader for the remainder. Peek calls grow the
 * buffer and append to it, and resetPeek moves the cursor back to the first unconsumed byte.
 */
package com.bellavia;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements ExtractorInput {

    public final DataReader reader;

    /**
     * Offset of the first unconsumed byte; it starts at the caller's value and advances only
     * through consuming reads and skips.
     */
    public long position;

    /**
     * Total length as given by the caller, returned unchanged by getLength.
     */
    public final long streamLength;

    public int peekPosition;

    public int peekLength;

    public byte[] peekBuffer;

    /**
     * Throwaway target for bytes that are skipped rather than kept.
     */
    public final byte[] scratch;

    static {
        LibraryLoader.load("media3.extractor");
    }

    public BufferedExtractorInput(final DataReader reader, final long position, final long streamLength) {
        this.reader = reader;
        this.position = position;
        this.streamLength = streamLength;
        this.peekBuffer = new byte[65536];
        this.scratch = new byte[4096];
    }

    /**
     * Makes sure length bytes after the cursor are buffered, reading more from the reader as
     * needed, then moves the cursor past them. With cursor 10, 14 bytes buffered and length 8,
     * only 4 are in hand, so readSource fills from index 14. Returns false only when end of input
     * is allowed and nothing was buffered past the cursor.
     */
    public final boolean advancePeekPosition(final int length, final boolean allowEndOfInput) {
        this.ensureCapacity(length);
        int available = this.peekLength - this.peekPosition;
        while (available < length) {
            available = this.readSource(this.peekBuffer, this.peekPosition, length, available, allowEndOfInput);
            if (available == -1) {
                return false;
            }
            this.peekLength = this.peekPosition + available;
        }
        this.peekPosition += length;
        return true;
    }

    @Override
    public final void readFullyBuffered(final int offset, final int length, final byte[] target) {
        this.peekFully(target, offset, length, false);
    }

    public final void ensureCapacity(final int length) {
        final int required = this.peekPosition + length;
        final byte[] buffer = this.peekBuffer;
        if (required > buffer.length) {
            // Grows to a size chosen by computeBufferSize from double the current length and the
            // values required + 65536 and required + 524288, keeping the existing bytes.
            final int newSize = ArrayBinarySearch.computeBufferSize(buffer.length * 2, 65536 + required, required + 524288);
            this.peekBuffer = Arrays.copyOf(this.peekBuffer, newSize);
        }
    }

    /**
     * Reads into target at offset + bytesAlreadyRead and returns the running total. Returns -1
     * only when nothing has been read yet and end of input is allowed; end of input after a
     * partial read, or when it is not allowed, throws EOFException. Thread.interrupted clears the
     * interrupt flag before InterruptedIOException is thrown.
     */
    public final int readSource(final byte[] target, final int offset, final int length, final int bytesAlreadyRead, final boolean allowEndOfInput) {
        try {
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            final int read = this.reader.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
            if (read == -1) {
                if (bytesAlreadyRead != 0 || !allowEndOfInput) {
                    throw new EOFException();
                }
                return -1;
            }
            return bytesAlreadyRead + read;
        }
        catch (final Throwable thrown) {
            // rethrows checked I/O exceptions without declaring them
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Drops the first length buffered bytes, moves the rest to index 0 and resets the cursor. The
     * array is swapped for one of remaining + 65536 bytes only when it is more than 524288 bytes
     * larger than needed, so a 1048576-byte buffer keeping 100 bytes shrinks to 65636.
     */
    public final void discardBuffer(final int length) {
        final int remaining = this.peekLength - length;
        this.peekLength = remaining;
        this.peekPosition = 0;
        final byte[] buffer = this.peekBuffer;
        byte[] array;
        if (remaining < buffer.length - 524288) {
            array = new byte[65536 + remaining];
        }
        else {
            array = buffer;
        }
        System.arraycopy(buffer, length, array, 0, remaining);
        this.peekBuffer = array;
    }

    /**
     * Peeks up to length bytes at the cursor without consuming them. Buffered bytes are returned
     * first, and only when none remain past the cursor does it make one reader call, returning -1
     * at end of input.
     */
    @Override
    public final int readBuffered(final int offset, final int length, final byte[] target) {
        this.ensureCapacity(length);
        final int peekLength = this.peekLength;
        final int peekPosition = this.peekPosition;
        final int available = peekLength - peekPosition;
        int count;
        if (available == 0) {
            count = this.readSource(this.peekBuffer, peekPosition, length, 0, true);
            if (count == -1) {
                return -1;
            }
            this.peekLength += count;
        }
        else {
            count = Math.min(length, available);
        }
        System.arraycopy(this.peekBuffer, this.peekPosition, target, offset, count);
        this.peekPosition += count;
        return count;
    }

    @Override
    public final boolean skipFullyAllowEof(final int length, final boolean allowEndOfInput) {
        // Buffered bytes count toward the skip first, and the rest is read into scratch. Every
        // read lands at index 0 and asks for at most 4096 bytes, so a 10000-byte skip reads 4096,
        // then with offset -4096 and length 8192 another 4096, then the last 1808.
        int skipped = Math.min(this.peekLength, length);
        this.discardBuffer(skipped);
        while (skipped < length && skipped != -1) {
            final byte[] scratch = this.scratch;
            // the negative offset makes every read land at the start of scratch
            skipped = this.readSource(scratch, -skipped, Math.min(length, scratch.length + skipped), skipped, allowEndOfInput);
        }
        // A -1 is only possible when no byte was skipped, because readSource throws once any bytes
        // have been counted.
        if (skipped != -1) {
            this.position += skipped;
        }
        return skipped != -1;
    }

    @Override
    public final long getLength() {
        return this.streamLength;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final boolean peekFully(final byte[] target, final int offset, final int length, final boolean allowEndOfInput) {
        if (!this.advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(this.peekBuffer, this.peekPosition - length, target, offset, length);
        return true;
    }

    @Override
    public final void resetPeek() {
        this.peekPosition = 0;
    }

    @Override
    public final boolean readFullyAllowEof(final byte[] target, final int offset, final int length, final boolean allowEndOfInput) {
        final int peekLength = this.peekLength;
        int count;
        // Copies the front of the buffer into target, then reads the rest straight into target.
        if (peekLength == 0) {
            count = 0;
        }
        else {
            count = Math.min(peekLength, length);
            System.arraycopy(this.peekBuffer, 0, target, offset, count);
            this.discardBuffer(count);
        }
        while (count < length && count != -1) {
            count = this.readSource(target, offset, length, count, allowEndOfInput);
        }
        if (count != -1) {
            this.position += count;
        }
        return count != -1;
    }

    @Override
    public final long getPeekPosition() {
        // Stream offset of the look-ahead cursor.
        return this.position + this.peekPosition;
    }

    @Override
    public final void advancePeekPosition(final int length) {
        this.advancePeekPosition(length, false);
    }

    @Override
    public final int readAtMost(final int length) {
        // Skips up to length bytes without a caller buffer: it drops buffered bytes if there are
        // any, otherwise it makes one reader call of at most 4096 bytes into scratch. Returns the
        // count, or -1 at end of input.
        int count = Math.min(this.peekLength, length);
        this.discardBuffer(count);
        if (count == 0) {
            final byte[] scratch = this.scratch;
            count = this.readSource(scratch, 0, Math.min(length, scratch.length), 0, true);
        }
        if (count != -1) {
            this.position += count;
        }
        return count;
    }

    @Override
    public final int read(final byte[] target, final int offset, final int length) {
        // Serves from the buffer when it holds bytes, otherwise makes a single reader call, so it
        // may return fewer than length bytes.
        final int peekLength = this.peekLength;
        int count = 0;
        if (peekLength != 0) {
            count = Math.min(peekLength, length);
            System.arraycopy(this.peekBuffer, 0, target, offset, count);
            this.discardBuffer(count);
        }
        if (count == 0) {
            count = this.readSource(target, offset, length, 0, true);
        }
        if (count != -1) {
            this.position += count;
        }
        return count;
    }

    @Override
    public final void readFully(final byte[] target, final int offset, final int length) {
        // Passes false so that end of input throws EOFException instead of returning.
        this.readFullyAllowEof(target, offset, length, false);
    }

    @Override
    public final void skipFully(final int length) {
        this.skipFullyAllowEof(length, false);
    }

    /**
     * Generic erasure makes the cast to T unchecked, so any throwable escapes as it is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
