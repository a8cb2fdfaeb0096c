/*
 * A ByteCodec built with a fixed second argument of 4 that also carries a ParsableByteArray
 * reader.
 */
package com.bellavia;

import androidx.media3.common.util.ParsableByteArray;

public final class ByteCodecWithReader extends ByteCodec {
   public final ParsableByteArray reader;

   public ByteCodecWithReader(int value, ParsableByteArray reader) {
      super(value, 4);
      this.reader = reader;
   }
}
