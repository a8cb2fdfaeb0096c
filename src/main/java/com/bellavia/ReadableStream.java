package com.bellavia;

import java.io.IOException;

/**
 * Declares two stream calls: raise any pending IOException, and skip data.
 */
public interface ReadableStream {
   void maybeThrowError() throws IOException;

   void skipData();
}
