package com.bellavia;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
