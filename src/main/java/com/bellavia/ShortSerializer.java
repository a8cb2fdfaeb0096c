package com.bellavia;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ShortSerializer implements ValueSerializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();
   public static final PrimitiveDescriptor DESCRIPTOR;

   static {
      PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", ShortKind.INSTANCE);
      DESCRIPTOR = descriptor;
   }

   @Override
   public final TypeMetadata getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      encoder.encodeShort(((Number) value).shortValue());
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeShort();
   }
}
