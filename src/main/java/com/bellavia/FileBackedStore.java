/*
 * Adds no behavior and passes the file and stream parser straight to FileBackedStore2.
 */
package com.bellavia;

import java.io.File;

public final class FileBackedStore extends FileBackedStore2 {
    public FileBackedStore(File file, StreamParser streamParser) {
        super(file, streamParser);
    }
}
