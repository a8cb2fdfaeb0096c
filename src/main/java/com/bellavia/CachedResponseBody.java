/*
 * A response body read from a cached file. source() opens the file through the FileAccess on its
 * first call and returns that same buffered source on later calls. close() sets the closed flag
 * and quietly closes both the open source and the snapshot, after which source() throws
 * IllegalStateException. Both methods are synchronized, so they share one lock over closed and
 * bufferedSource.
 */
package com.bellavia;

import java.io.Closeable;

import okio.BufferedSource;
import okio.Okio;

public final class CachedResponseBody extends ContentSource {
    public OkioBufferedSource bufferedSource;
    public boolean closed;
    public final String contentType;
    public final CanonicalFile file;
    public final FileAccess fileSystem;
    public final Closeable snapshot;

    public CachedResponseBody(CanonicalFile file, FileAccess fileSystem, String str, Closeable closeable) {
        this.file = file;
        this.fileSystem = fileSystem;
        this.contentType = str;
        this.snapshot = closeable;
    }

    @Override
    public final AddressComponentsHelper getContentType() {
        return null;
    }

    @Override
    public final synchronized BufferedSource source() {
        OkioBufferedSource okioBufferedSource;
        if (!this.closed) {
            okioBufferedSource = this.bufferedSource;
            if (okioBufferedSource == null) {
                // Opened lazily, so a body that is never read never opens the file.
                okioBufferedSource = Okio.a(this.fileSystem.source(this.file));
                this.bufferedSource = okioBufferedSource;
            }
        } else {
            throw new IllegalStateException("closed");
        }
        return okioBufferedSource;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        OkioBufferedSource okioBufferedSource = this.bufferedSource;
        if (okioBufferedSource != null) {
            DefaultHeaders.closeQuietly(okioBufferedSource);
        }
        Closeable closeable = this.snapshot;
        if (closeable != null) {
            DefaultHeaders.closeQuietly(closeable);
        }
    }
}
