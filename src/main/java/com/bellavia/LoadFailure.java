/*
 * Pairs the Uri that failed to load with the LoadException raised for it.
 */
package com.bellavia;

import android.net.Uri;

public final class LoadFailure {
    public final Exception error;
    public final Uri uri;

    public LoadFailure(Uri uri, LoadException exception) {
        this.uri = uri;
        this.error = exception;
    }
}
