/*
 * Supplies a cache directory and a files directory, and maps one File to another.
 */
package com.bellavia;

import java.io.File;

public interface FileLocator {
    File getCacheDirectory();

    File resolveFile(File file);

    File getFilesDirectory();
}
