package com.bellavia;

/**
 * Hands out the shared PayloadSerializer instance, not a new serializer per call.
 */
public final class PayloadSerializerProvider {
   public final KSerializer2 serializer() {
      return PayloadSerializer.INSTANCE;
   }
}
