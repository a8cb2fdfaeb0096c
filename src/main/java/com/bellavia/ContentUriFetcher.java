/*
 * Opens a content Uri through a ContentResolver and reports the outcome to a callback, leaving the
 * actual opening and closing to subclasses. d opens the resource, stores it in data and hands it
 * to callback.h. A FileNotFoundException is logged when debug logging is enabled for the
 * LocalUriFetcher tag, then passed to callback.c. b later closes whatever data holds and ignores
 * IOException; cancel does nothing, so an open in progress runs to completion.
 */
package com.bellavia;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.fullstory.FS;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ContentUriFetcher implements qz3 {
    public Object data;
    public final ContentResolver contentResolver;
    public final Uri uri;
    public final boolean enabled;

    public ContentUriFetcher(ContentResolver contentResolver, Uri uri, boolean enabled) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.enabled = enabled;
    }

    @Override
    public final void b() {
        Object obj = this.data;
        if (obj != null) {
            try {
                close(obj);
            } catch (IOException ignored) {
                // Failures while closing are ignored.
            }
        }
    }

    public abstract void close(Object obj) throws IOException;

    @Override
    public final void cancel() {
    }

    @Override
    public final void d(wnb priority, pz3 callback) {
        try {
            Object openResource = openResource(this.uri, this.contentResolver);
            // Stored before the callback runs, so b can close it afterwards.
            this.data = openResource;
            callback.h(openResource);
        } catch (FileNotFoundException e) {
            // Level 3 is Android's Log.DEBUG.
            if (Log.isLoggable("LocalUriFetcher", 3)) {
                FS.log_d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.c(e);
        }
    }

    @Override
    public final i04 e() {
        return i04.LOCAL;
    }

    /**
     * Must throw FileNotFoundException when the Uri cannot be opened, since d catches only that
     * type.
     */
    public abstract Object openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
}
