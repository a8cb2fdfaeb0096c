/*
 * Supplies a SuppliedValue. FACTORY is one shared MultiModeHandler created when the interface
 * initializes.
 */
package com.bellavia;

public interface ValueSupplier3 {
   MultiModeHandler FACTORY = new MultiModeHandler(22);

   SuppliedValue get();
}
