/*
 * Reads bytes behind a Uri through an asset file descriptor from the content resolver, in the
 * order open, repeated read, close. open resolves the descriptor, skips to the requested position
 * and sets bytesRemaining. read lowers bytesRemaining and reports each chunk to the inherited
 * transfer tracking. close releases the stream and descriptor and ends the transfer. Failures
 * surface as DataSourceException with an int code: 2008 when the position is outside the data,
 * 2005 for a missing file, and 2000 otherwise.
 */
package com.bellavia;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentDataSource extends TransferTracker {

    public final ContentResolver contentResolver;

    public Uri uri;

    public AssetFileDescriptor assetFileDescriptor;

    public FileInputStream fileInputStream;

    /**
     * Bytes left to read, or -1 when the length is unknown; 0 makes read report end of data.
     */
    public long bytesRemaining;

    /**
     * Set only after open succeeds, so close calls transferEnd only when a matching transferStart
     * ran.
     */
    public boolean opened;


    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }


    @Override
    public final void close() throws DataSourceException {
        // The nested finally blocks still clear both fields and end the transfer when closing the
        // stream or descriptor throws, so a repeated close does no further work.
        this.uri = null;
        try {
            FileInputStream fileInputStream = this.fileInputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        } finally {
            this.fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new DataSourceException(e, 2000);
            } finally {
                this.assetFileDescriptor = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnd();
                }
            }
        }
    }


    @Override
    public final Uri getUri() {
        return this.uri;
    }


    @Override
    public final int read(byte[] buffer, int offset, int length) throws DataSourceException {
        // A zero-length request returns 0 before the end-of-data check, even when nothing is left.
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        // Caps the request at what is left: with 100 bytes remaining and length 4096, at most 100
        // are read.
        if (remaining != -1) {
            length = (int) Math.min(remaining, length);
        }
        int read;
        try {
            String str = ArrayBinarySearch.TAG;
            read = this.fileInputStream.read(buffer, offset, length);
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        }
        if (read == -1) {
            return -1;
        }
        long current = this.bytesRemaining;
        // An unknown length stays -1 instead of being counted down into negative values.
        if (current != -1) {
            this.bytesRemaining = current - ((long) read);
        }
        addBytes(read);
        return read;
    }


    @Override
    public final long open(DataSpec dataSpec) throws DataSourceException {
        try {
            Uri uri = dataSpec.uri;
            long requestedLength = dataSpec.length;
            long position = dataSpec.position;
            Uri normalizeScheme = uri.normalizeScheme();
            this.uri = normalizeScheme;
            checkSources();
            // For content Uris, the typed descriptor is requested with the extra asking for the
            // original media format; every other scheme gets a plain read-only descriptor.
            boolean equals = Objects.equals(normalizeScheme.getScheme(), "content");
            ContentResolver contentResolver = this.contentResolver;
            if (equals) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                this.assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(normalizeScheme, "*/*", bundle);
            } else {
                this.assetFileDescriptor = contentResolver.openAssetFileDescriptor(normalizeScheme, "r");
            }
            AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
            if (assetFileDescriptor == null) {
                throw new DataSourceException(new IOException("Could not open file descriptor for: " + normalizeScheme), 2000);
            }
            long length = assetFileDescriptor.getLength();
            FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
            FileInputStream fileInputStream = new FileInputStream(fileDescriptor);
            this.fileInputStream = fileInputStream;
            // A position past a known length fails with 2008 before any skipping.
            if (length != -1 && position > length) {
                throw new DataSourceException(null, 2008);
            }
            long startOffset = assetFileDescriptor.getStartOffset();
            // Skips the start offset plus the position, then subtracts the offset so skip counts
            // bytes within the data. With offset 500 and position 100, 600 are skipped and skip
            // becomes 100, which matches position.
            long skip = fileInputStream.skip(position + startOffset) - startOffset;
            // A short skip means the position could not be reached.
            if (skip != position) {
                throw new DataSourceException(null, 2008);
            } else if (length == -1) {
                // Without a declared length, the channel size decides. A size of 0 is treated as
                // unknown (-1); otherwise what remains after the channel's current position is
                // used.
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                if (size == 0) {
                    this.bytesRemaining = -1;
                } else {
                    long remaining = size - channel.position();
                    this.bytesRemaining = remaining;
                    if (remaining < 0) {
                        throw new DataSourceException(null, 2008);
                    }
                }
            } else {
                // With a known length of 1000 and position 100, 900 bytes remain.
                long remaining = length - skip;
                this.bytesRemaining = remaining;
                if (remaining < 0) {
                    throw new DataSourceException(null, 2008);
                }
            }
            // A requested length limits the count: 1000 remaining and 300 requested gives 300, and
            // an unknown count becomes the requested length.
            if (requestedLength != -1) {
                long current = this.bytesRemaining;
                if (current == -1) {
                    current = requestedLength;
                } else {
                    current = Math.min(current, requestedLength);
                }
                this.bytesRemaining = current;
            }
            this.opened = true;
            transferStart(dataSpec);
            // Returns the caller's requested length when given; otherwise bytesRemaining, which
            // may be -1.
            if (requestedLength != -1) {
                return requestedLength;
            }
            return this.bytesRemaining;
        } catch (DataSourceException e) {
            throw e;
        } catch (IOException e) {
            // Any other IOException maps to 2000, except FileNotFoundException, which maps to
            // 2005.
            int i = 2000;
            if (e instanceof FileNotFoundException) {
                i = 2005;
            }
            throw new DataSourceException(e, i);
        }
    }
}
