/*
 * Exception that wraps another exception with an integer code, both passed to CodedException.
 */
package com.bellavia;

public final class WrappedException extends CodedException {
   public WrappedException(Exception cause, int code) {
      super(cause, code);
   }
}
