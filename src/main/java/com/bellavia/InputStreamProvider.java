package com.bellavia;

import java.io.InputStream;

/**
 * Combines ResourceHandle and ContentSource with a method that opens an InputStream.
 */
public interface InputStreamProvider extends ResourceHandle, ContentSource {

    InputStream openStream();
}
