/*
 * Message node whose clone returns copy() and whose getRegistry returns the registry field.
 */
package com.bellavia;

public final class CloneableNode3 extends MessageBase implements RegistryOwner {
   @Override
   public final Schema getRegistry() {
      return registry;
   }

   @Override
   public final Object clone() {
      return this.copy();
   }

   public CloneableNode3(Schema schema) {
      super(schema);
   }
}
