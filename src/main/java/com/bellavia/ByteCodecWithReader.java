package com.bellavia;

public final class ByteCodecWithReader extends ByteCodec {
   public final ByteReader reader;

   public ByteCodecWithReader(int value, ByteReader reader) {
      super(value, 4);
      this.reader = reader;
   }
}
