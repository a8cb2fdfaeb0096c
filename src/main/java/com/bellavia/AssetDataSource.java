/*
 * Streams bytes from an app's bundled assets for a DataSpec. open turns the URI path into an asset
 * name, opens it through the AssetManager, skips to the requested position and records how many
 * bytes may be read. read then hands out chunks capped by that count until close releases the
 * stream. bytesRemaining is shared by open and read, with -1 meaning the length is unknown. open
 * must come before read, and close ends the transfer on the inherited tracker only if open
 * succeeded.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends TransferTracker {
    public final AssetManager assets;
    public Uri uri;
    public InputStream inputStream;
    /**
     * Bytes still allowed to be read, or -1 when unbounded; open sets it and read lowers it.
     */
    public long bytesRemaining;
    /**
     * True only between a successful open and the next close, so transferEnd fires at most once
     * per open.
     */
    public boolean opened;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override // com.bellavia.DataSource
    public final void close() throws WrappedException {
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new WrappedException(e, 2000);
        } finally {
            // Runs even when closing the stream throws, so a failed close still drops the stream
            // and ends the transfer.
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnd();
            }
        }
    }

    @Override // com.bellavia.DataSource
    public final Uri getUri() {
        return this.uri;
    }

    @Override // com.bellavia.DataSource
    public final int read(byte[] bArr, int i, int i2) throws WrappedException {
        // A zero-length request returns 0 without touching the stream, and a source with no bytes
        // left returns -1 for end of input.
        if (i2 != 0) {
            long j = this.bytesRemaining;
            if (j != 0) {
                int read;
                try {
                    if (j != -1) {
                        // Caps the request at what is left: with 100 bytes left and i2 = 4096, at
                        // most 100 bytes are read.
                        i2 = (int) Math.min(j, i2);
                    }
                    String deviceInfo = MediaUtil.deviceInfo;
                    read = this.inputStream.read(bArr, i, i2);
                } catch (IOException e) {
                    throw new WrappedException(e, 2000);
                }
                // End of the underlying stream is passed on as -1 without changing the counters.
                if (read == -1) {
                    return -1;
                }
                long j2 = this.bytesRemaining;
                // Only a known length counts down; -1 stays -1.
                if (j2 != -1) {
                    this.bytesRemaining = j2 - read;
                }
                addBytes(read);
                return read;
            }
            return -1;
        }
        return 0;
    }

    @Override // com.bellavia.DataSource
    public final long open(DataSpec dataSpec) {
        try {
            try {
                Uri uri = dataSpec.uri;
                long j = dataSpec.position;
                this.uri = uri;
                String str = (String) uri.getPath();
                str.getClass();
                // Strips the /android_asset/ prefix (15 characters) or a single leading slash, so
                // /android_asset/sounds/a.mp3 and /sounds/a.mp3 both open sounds/a.mp3.
                if (str.startsWith("/android_asset/")) {
                    str = str.substring(15);
                } else if (str.startsWith("/")) {
                    str = str.substring(1);
                }
                checkSources();
                InputStream open = this.assets.open(str, 1);
                this.inputStream = open;
                // A short skip means the position lies past the end of the asset, reported as code
                // 2008; the stream already stored in the field is still closed by close.
                if (open.skip(j) < j) {
                    throw new WrappedException(null, 2008);
                }
                long j2 = dataSpec.length;
                // A DataSpec length wins; otherwise available() gives the length, except that
                // Integer.MAX_VALUE is read as unknown and stored as -1.
                if (j2 != -1) {
                    this.bytesRemaining = j2;
                } else {
                    long available = this.inputStream.available();
                    this.bytesRemaining = available;
                    if (available == 2147483647L) {
                        this.bytesRemaining = -1L;
                    }
                }
            } catch (WrappedException e) {
                throw e;
            } catch (IOException e2) {
                // FileNotFoundException maps to code 2005, any other I/O failure to 2000.
                throw new WrappedException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
            }
            // Marked opened only after every step has succeeded, so a failed open never triggers
            // transferEnd in close.
            this.opened = true;
            transferStart(dataSpec);
            return this.bytesRemaining;
        } catch (Throwable th) {
            // open declares no checked exceptions, so WrappedException is rethrown unchecked here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
