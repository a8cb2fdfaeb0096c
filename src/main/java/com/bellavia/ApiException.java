/*
 * Unchecked Gson JsonParseException subtype whose three constructors pass message, cause or both
 * straight to the superclass.
 */
package com.bellavia;

import com.google.gson.JsonParseException;

public final class ApiException extends JsonParseException {
   public ApiException(String message) {
      super(message);
   }

   public ApiException(String message, Throwable cause) {
      super(message, cause);
   }

   public ApiException(Throwable cause) {
      super(cause);
   }
}
