/*
 * ApiException2 made from a status code, an IOException and a message.
 */
package com.bellavia;

import java.io.IOException;

public final class IoFailureException extends ApiException2 {
   public IoFailureException(int statusCode, IOException exception, String message) {
      super(statusCode, exception, message);
   }
}
