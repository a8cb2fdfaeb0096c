/*
 * Contract for loading a file into a callback and saving a payload to a file.
 */
package com.bellavia;

import java.io.File;

public interface FileStore2 {
    void loadFile(File file, FileCallback callback);

    void saveFile(File file, FilePayload payload, int i);
}
