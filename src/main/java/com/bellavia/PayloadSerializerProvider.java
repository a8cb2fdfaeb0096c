/*
 * Returns the single shared PayloadSerializer instance as a KSerializer.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class PayloadSerializerProvider {
   public final KSerializer serializer() {
      return PayloadSerializer.INSTANCE;
   }
}
