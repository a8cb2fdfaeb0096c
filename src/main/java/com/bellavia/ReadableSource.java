/*
 * A source of bytes that can be opened as a stream and reports its size as an int.
 */
package com.bellavia;

import java.io.IOException;
import java.io.InputStream;

public interface ReadableSource extends EncodableValue, MemoryRepresentable {
   InputStream openStream() throws IOException;

   int size();
}
