/*
 * A growable char buffer that holds its text in one of three forms: a slice of a caller's array
 * (sharedOffset >= 0), a current buffer plus a list of earlier full segments, or a cached String
 * or char[] result. Appends copy into the current buffer and start a new, larger segment when it
 * fills; appending to a shared slice first copies the slice into an owned buffer. buildString and
 * copyChars join the segments and cache the result, and each append or reset clears those caches.
 * clearAndGetBuffer and recycle reset the state, and recycle also hands the buffer back to the
 * pool.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Arrays;

public final class ChunkedCharBuilder {
    public static final char[] EMPTY = new char[0];
    /**
     * Cached results; each append or reset clears both, and either one can be used to build the
     * other.
     */
    public String cachedString;
    /**
     * Source of new buffers; null when the builder is made from an array, in which case plain
     * arrays of at least 500 chars are allocated.
     */
    public final BufferPool pool;
    public char[] buffer;
    public char[] cachedChars;
    /**
     * Earlier full buffers in order; each one counts in full toward segmentsLength.
     */
    public ArrayList segments;
    public boolean segmented;
    /**
     * Number of chars used in the current buffer.
     */
    public int position;
    public int segmentsLength;
    public char[] sharedBuffer;
    public int sharedLength;
    // -1 while the builder owns its content, otherwise the start of the shared slice
    public int sharedOffset;

    /**
     * sharedOffset starts at 0, so the new builder reads as an empty shared slice, and the first
     * append goes through unshare, which allocates the buffer.
     */
    public ChunkedCharBuilder(BufferPool pool) {
        this.pool = pool;
    }

    /**
     * Adopts the given array as owned content without copying, so the builder starts full: length
     * equals chars.length, and the next append starts a new segment.
     */
    public ChunkedCharBuilder(char[] chars) {
        this.pool = null;
        this.buffer = chars;
        this.position = chars.length;
        this.sharedOffset = -1;
    }

    public final void appendString(int offset, int length, String text) {
        // A shared slice has to become an owned buffer before writing, and unshare reserves room
        // for this append.
        if (this.sharedOffset >= 0) {
            unshare(length);
        }
        this.cachedString = null;
        this.cachedChars = null;
        int bufRemaining = this.buffer.length - this.position;
        // Fast path: the whole text fits in the current buffer.
        if (bufRemaining >= length) {
            text.getChars(offset, offset + length, this.buffer, this.position);
            this.position += length;
            return;
        }
        // Otherwise the free space is filled first and the rest goes into fresh segments. For
        // example, with 10 free chars and 30 to append, 10 go here and startNewSegment takes the
        // other 20.
        if (bufRemaining > 0) {
            int end = offset + bufRemaining;
            text.getChars(offset, end, this.buffer, this.position);
            length -= bufRemaining;
            offset = end;
        }
        while (true) {
            startNewSegment();
            // A new buffer holds between 500 and 65536 chars, so longer text loops through further
            // segments.
            int amount = Math.min(this.buffer.length, length);
            int end = offset + amount;
            text.getChars(offset, end, this.buffer, 0);
            this.position += amount;
            length -= amount;
            if (length <= 0) {
                return;
            }
            offset = end;
        }
    }

    public final void appendChars(char[] chars, int offset, int length) {
        int remaining;
        if (this.sharedOffset >= 0) {
            unshare(length);
        }
        this.cachedString = null;
        this.cachedChars = null;
        int bufRemaining = this.buffer.length - this.position;
        if (bufRemaining >= length) {
            System.arraycopy(chars, offset, this.buffer, this.position, length);
            this.position += length;
            return;
        }
        if (bufRemaining > 0) {
            System.arraycopy(chars, offset, this.buffer, this.position, bufRemaining);
            offset += bufRemaining;
            length -= bufRemaining;
        }
        // A do-while loop is correct here because reaching this point means more chars remain than
        // the buffer had free, so at least one segment is needed.
        do {
            startNewSegment();
            remaining = Math.min(this.buffer.length, length);
            System.arraycopy(chars, offset, this.buffer, 0, remaining);
            this.position += remaining;
            offset += remaining;
            length -= remaining;
        } while (length > 0);
    }

    public final char[] allocate(int size) {
        BufferPool bufferPool = this.pool;
        if (bufferPool != null) {
            // Uses pool index 2, the same index that recycle stores the buffer back into.
            return bufferPool.obtain(2, size);
        }
        // Without a pool, at least 500 chars are allocated, so allocate(0) still returns a usable
        // buffer.
        return new char[Math.max(size, 500)];
    }

    /**
     * Empties the segment list but keeps the current buffer, which later writes reuse from index
     * 0.
     */
    public final void reset() {
        this.segmented = false;
        this.segments.clear();
        this.segmentsLength = 0;
        this.position = 0;
    }

    /**
     * When nothing is cached, builds a new array from the cached String, from the shared slice, or
     * from all segments followed by the used part of the current buffer; the array is cached, so
     * later calls return the same one.
     */
    public final char[] copyChars() {
        char[] chars = this.cachedChars;
        if (chars == null) {
            String str = this.cachedString;
            if (str != null) {
                chars = str.toCharArray();
            } else if (this.sharedOffset >= 0) {
                int length = this.sharedLength;
                if (length < 1) {
                    chars = EMPTY;
                } else {
                    // With a zero offset, copyOf copies the prefix; otherwise copyOfRange copies
                    // from offset to offset + length.
                    chars = this.sharedOffset == 0 ? Arrays.copyOf(this.sharedBuffer, length) : Arrays.copyOfRange(this.sharedBuffer, this.sharedOffset, length + this.sharedOffset);
                }
            } else {
                // For example, segments of 500 and 750 chars plus position 20 give 1270 chars,
                // copied in that order.
                int totalLength = length();
                if (totalLength < 1) {
                    chars = EMPTY;
                } else {
                    chars = new char[totalLength];
                    int pos = 0;
                    if (this.segments != null) {
                        int segmentCount = this.segments.size();
                        int pos2 = 0;
                        for (int i = 0; i < segmentCount; i++) {
                            char[] segment = (char[]) this.segments.get(i);
                            int segmentLength = segment.length;
                            System.arraycopy(segment, 0, chars, pos2, segmentLength);
                            pos2 += segmentLength;
                        }
                        pos = pos2;
                    }
                    System.arraycopy(this.buffer, 0, chars, pos, this.position);
                }
            }
            this.cachedChars = chars;
        }
        return chars;
    }

    // When negative, the leading sign character is skipped and the result negated
    public final int parseInteger(boolean value) {
        // Reads the shared slice when one is set and has an array, and otherwise reads only the
        // first position chars of the current buffer; earlier segments are never included.
        if (this.sharedOffset >= 0 && this.sharedBuffer != null) {
            if (!value) {
                return CharHashUtils.computeHash(this.sharedBuffer, this.sharedOffset, this.sharedLength);
            }
            return -CharHashUtils.computeHash(this.sharedBuffer, this.sharedOffset + 1, this.sharedLength - 1);
        }
        if (!value) {
            return CharHashUtils.computeHash(this.buffer, 0, this.position);
        }
        return -CharHashUtils.computeHash(this.buffer, 1, this.position - 1);
    }

    /**
     * Prefers the cached String, then the cached chars, then the shared slice, and finally joins
     * the segments with the current buffer; the result stays cached until the next change.
     */
    public final String buildString() {
        String buffer;
        String str = this.cachedString;
        if (str == null) {
            char[] chars = this.cachedChars;
            if (chars != null) {
                str = new String(chars);
            } else if (this.sharedOffset >= 0) {
                if (this.sharedLength < 1) {
                    str = "";
                } else {
                    str = new String(this.sharedBuffer, this.sharedOffset, this.sharedLength);
                }
            } else {
                int segLen = this.segmentsLength;
                int bufLen = this.position;
                if (segLen == 0) {
                    if (bufLen == 0) {
                        buffer = "";
                    } else {
                        buffer = new String(this.buffer, 0, bufLen);
                    }
                    str = buffer;
                } else {
                    // Capacity is exact: the segment total plus the used part of the current
                    // buffer.
                    StringBuilder sb = new StringBuilder(segLen + bufLen);
                    if (this.segments != null) {
                        int segmentCount = this.segments.size();
                        for (int i = 0; i < segmentCount; i++) {
                            char[] segment = (char[]) this.segments.get(i);
                            sb.append(segment, 0, segment.length);
                        }
                    }
                    sb.append(this.buffer, 0, this.position);
                    str = sb.toString();
                }
            }
            this.cachedString = str;
        }
        return str;
    }

    /**
     * Returns the builder to an empty owned state and hands back its current buffer for direct
     * writing from index 0, allocating a buffer if none exists.
     */
    public final char[] clearAndGetBuffer() {
        this.sharedOffset = -1;
        this.position = 0;
        this.sharedLength = 0;
        this.sharedBuffer = null;
        this.cachedString = null;
        this.cachedChars = null;
        if (this.segmented) {
            reset();
        }
        char[] buffer = this.buffer;
        if (buffer == null) {
            char[] allocate = allocate(0);
            this.buffer = allocate;
            return allocate;
        }
        return buffer;
    }

    // Moves the full buffer into the segment list; the next one is 1.5x larger, kept within 500..65536
    public final void startNewSegment() {
        int newBufSize;
        if (this.segments == null) {
            this.segments = new ArrayList();
        }
        char[] current = this.buffer;
        // segmented tells the resetting methods that the segment list must be cleared.
        this.segmented = true;
        this.segments.add(current);
        this.segmentsLength += current.length;
        this.position = 0;
        // For example, 500 + 250 = 750, then 1125; a 50000-char buffer would give 75000, which is
        // capped at 65536.
        int newBufSize2 = current.length + (current.length >> 1);
        if (newBufSize2 < 500) {
            newBufSize = 500;
        } else if (newBufSize2 <= 65536) {
            newBufSize = newBufSize2;
        } else {
            newBufSize = 65536;
        }
        this.buffer = new char[newBufSize];
    }

    /**
     * Grows the same way as startNewSegment, but returns the new empty buffer so the caller can
     * write into it directly.
     */
    public final char[] nextBuffer() {
        int newBufSize;
        if (this.segments == null) {
            this.segments = new ArrayList();
        }
        this.segmented = true;
        this.segments.add(this.buffer);
        this.segmentsLength += this.buffer.length;
        this.position = 0;
        int newBufSize2 = this.buffer.length + (this.buffer.length >> 1);
        if (newBufSize2 < 500) {
            newBufSize = 500;
        } else if (newBufSize2 <= 65536) {
            newBufSize = newBufSize2;
        } else {
            newBufSize = 65536;
        }
        char[] newBuffer = new char[newBufSize];
        this.buffer = newBuffer;
        return newBuffer;
    }

    /**
     * Returns a buffer with at least one free slot at position: a shared slice is copied out with
     * room for one more char, a missing buffer is allocated, and a full buffer is moved into the
     * segments.
     */
    public final char[] reserveBuffer() {
        if (this.sharedOffset >= 0) {
            unshare(1);
        } else if (this.buffer == null) {
            this.buffer = allocate(0);
        } else if (this.position >= this.buffer.length) {
            startNewSegment();
        }
        return this.buffer;
    }

    /**
     * May return an internal array longer than the content, such as the whole shared array or the
     * current buffer, so callers need length() and, for shared content, sharedOffset; only
     * segmented content is copied.
     */
    public final char[] getChars() {
        if (this.sharedOffset >= 0) {
            return this.sharedBuffer;
        }
        if (this.cachedChars != null) {
            return this.cachedChars;
        }
        if (this.cachedString != null) {
            char[] data = this.cachedString.toCharArray();
            this.cachedChars = data;
            return data;
        }
        if (!this.segmented) {
            // Unsegmented owned content starts at index 0 of buffer, so no copy is needed.
            return this.buffer == null ? EMPTY : this.buffer;
        }
        return copyChars();
    }

    /**
     * Works like clearAndGetBuffer, but stores the buffer back in the pool and drops the
     * reference; with no pool, the builder keeps its buffer.
     */
    public final void recycle() {
        this.sharedOffset = -1;
        this.position = 0;
        this.sharedLength = 0;
        this.sharedBuffer = null;
        this.cachedString = null;
        this.cachedChars = null;
        if (this.segmented) {
            reset();
        }
        if (this.pool != null && this.buffer != null) {
            char[] chars = this.buffer;
            this.buffer = null;
            this.pool.buffers.set(2, chars);
        }
    }

    /**
     * References the caller's array without copying it, and the owned buffer is kept for reuse
     * once an append calls unshare.
     */
    public final void setShared(char[] chars, int start, int length) {
        this.cachedString = null;
        this.cachedChars = null;
        this.sharedBuffer = chars;
        this.sharedOffset = start;
        this.sharedLength = length;
        if (this.segmented) {
            reset();
        }
    }

    /**
     * The branch order follows the representation in use: the shared slice first, then the caches,
     * then the segment total plus position.
     */
    public final int length() {
        if (this.sharedOffset >= 0) {
            return this.sharedLength;
        }
        if (this.cachedChars != null) {
            return this.cachedChars.length;
        }
        if (this.cachedString != null) {
            return this.cachedString.length();
        }
        return this.segmentsLength + this.position;
    }

    // Copies the shared slice into an owned buffer with room for the given number of extra chars
    public final void unshare(int estimatedMoreChars) {
        // The shared fields are cleared before copying, so the builder is back in owned mode even
        // when the slice is empty.
        int sharedLen = this.sharedLength;
        this.sharedLength = 0;
        char[] sharedBuf = this.sharedBuffer;
        this.sharedBuffer = null;
        int sharedOffs = this.sharedOffset;
        this.sharedOffset = -1;
        // For example, a 40-char slice with 10 more chars expected needs 50; the buffer is
        // replaced only when it is missing or shorter than that.
        int needed = sharedLen + estimatedMoreChars;
        if (this.buffer == null || needed > this.buffer.length) {
            this.buffer = allocate(needed);
        }
        if (sharedLen > 0) {
            System.arraycopy(sharedBuf, sharedOffs, this.buffer, 0, sharedLen);
        }
        // The slice becomes the only content, starting at index 0 of buffer.
        this.segmentsLength = 0;
        this.position = sharedLen;
    }

    @Override
    public final String toString() {
        return buildString();
    }
}
