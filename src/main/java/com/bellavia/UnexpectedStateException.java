/*
 * Unchecked exception carrying a message and, optionally, the cause that led to it.
 */
package com.bellavia;

public final class UnexpectedStateException extends RuntimeException {

   public UnexpectedStateException(String message) {
      super(message);
   }

   public UnexpectedStateException(String message, Throwable cause) {
      super(message, cause);
   }
}
