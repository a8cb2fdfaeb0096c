/*
 * MessageBase built from a schema; it returns the stored defaultInstance and implements clone
 * through copyMessage.
 */
package com.bellavia;

public final class MessageImpl extends MessageBase implements DefaultInstanceProvider {
   @Override
   public final Schema getDefaultInstance() {
      return this.defaultInstance;
   }

   @Override
   public final Object clone() {
      return this.copyMessage();
   }

   public MessageImpl(Schema schema) {
      super(schema);
   }
}
