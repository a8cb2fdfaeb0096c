/*
 * Contract for loading an object from a Uri with a LoadContext; the load may throw IOException.
 */
package com.bellavia;

import android.net.Uri;

import java.io.IOException;

public interface UriLoader {
    Object load(Uri uri, LoadContext context) throws IOException;
}
