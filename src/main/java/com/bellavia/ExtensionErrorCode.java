/*
 * Enumerates six extension error codes, including Unknown and None.
 */
package com.bellavia;

public enum ExtensionErrorCode {

   InvalidExtensionName,
   DuplicateExtensionName,
   ExtensionInitializationFailure,
   ExtensionNotRegistered,
   Unknown,
   None


}
