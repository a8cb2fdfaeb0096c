/*
 * Input stream that serves the bytes of a prefix array first and then continues with the wrapped
 * source stream.
 */
package com.bellavia;

import java.io.IOException;
import java.io.InputStream;

public final class PrefixedInputStream extends InputStream {
    public final InputStream source;
    public final byte[] prefix;
    public boolean inPrefix;
    public int position;

    @Override
    public final int read() throws IOException {
        if (this.inPrefix) {
            if (this.position < this.prefix.length) {
                ++this.position;
                // The mask returns bytes as 0 to 255, so a stored -1 reads as 255 and is not taken
                // for end of stream.
                return this.prefix[position - 1] & 0xFF;
            }
            // Reached once the prefix is used up, or on the first read for an empty prefix; later
            // reads go straight to the source.
            this.inPrefix = false;
        }
        return this.source.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.inPrefix ? super.read(buffer) : this.source.read(buffer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return this.inPrefix ? super.read(buffer, offset, length) : this.source.read(buffer, offset, length);
    }

    public PrefixedInputStream(InputStream source, byte[] prefix1) {
        super();
        this.prefix = prefix1;
        this.source = source;
        this.inPrefix = true;
    }
}
