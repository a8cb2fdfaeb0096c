/*
 * kotlinx.serialization serializer for Short values, shared through INSTANCE, with one primitive
 * descriptor named kotlin.Short.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements KSerializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();
   public static final PrimitiveSerialDescriptor DESCRIPTOR;

   static {
      PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);
      DESCRIPTOR = descriptor;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Accepts any Number and narrows it with shortValue, so an Int of 70000 is written as 70000
      // - 65536 = 4464.
      encoder.encodeShort(((Number) value).shortValue());
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      // The decoded short is boxed on return because deserialize returns Object.
      return decoder.decodeShort();
   }
}
