/*
 * Exception that carries a Payload, returned by getPayload. The field is transient, so the payload
 * is not written if the exception is serialized.
 */
package com.bellavia;

public final class SerializableStateWrapper extends ProcessorException {
   public final transient Payload payload;

   public SerializableStateWrapper(String message, Payload payload) {
      super(message, null, null);
      this.payload = payload;
   }

   @Override
   public final Object getPayload() {
      return this.payload;
   }
}
