/*
 * Runs ExtensionRegistryFactory.initialize once, when this class is first initialized.
 */
package com.bellavia;

public final class LibraryInitializer implements ProtoSchemaMarker {
   static {
      ExtensionRegistryFactory.initialize();
   }
}
