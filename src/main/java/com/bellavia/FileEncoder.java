package com.bellavia;

import com.bumptech.glide.load.Options;
import java.io.File;

/**
 * Contract for writing a data object to a file using Glide Options, returning a boolean result.
 */
public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
